/*
 * Publishes the in-app billing service to MainActivity. On connect, the binder is wrapped as an
 * IInAppBillingService and stored in activity.billingService. On disconnect, the field is reset to
 * null, so any code using it must expect null.
 */
package com.altatro.pocketsudoku;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

final class BillingServiceConnection implements ServiceConnection {
    final MainActivity activity;

    BillingServiceConnection(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceDisconnected(final ComponentName name) {
        activity.billingService = null;
    }

    @Override
    public final void onServiceConnected(final ComponentName name, final IBinder service) {
        activity.billingService = IInAppBillingService.Stub.asInterface(service);
    }
}
