/*
 * Stand-in for the games sign-in helper. Sign-in uses the first Google account on the device
 * (android.accounts.AccountManager) and fails when there is none.
 */
package com.google.example.games.basegameutils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private static final String TAG = "GameHelper";

    private final Activity activity;
    private final int clientFlags;
    private final GoogleApiClient client = new GoogleApiClient();
    private GameHelperListener listener;
    private boolean debugLog;

    public GameHelper(Activity activity, int clientFlags) {
        this.activity = activity;
        this.clientFlags = clientFlags;
    }

    public void enableDebugLog(boolean enabled) {
        debugLog = enabled;
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
    }

    /**
     * Only logs, while the real helper connects here, so this client connects only through
     * beginUserInitiatedSignIn.
     */
    public void onStart(Activity activity) {
        log("onStart");
    }

    /**
     * Only logs and leaves the client connected, where the real helper disconnects.
     */
    public void onStop() {
        log("onStop");
    }

    public boolean isSignedIn() {
        return client.isConnected();
    }

    /** Sign-in answers later on the main thread, as a connection to the services would. */
    public void beginUserInitiatedSignIn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Account[] accounts = AccountManager.get(activity).getAccountsByType("com.google");
                if (accounts.length == 0) {
                    log("sign-in failed: no account");
                    listener.onSignInFailed();
                    return;
                }
                client.connect(accounts[0].name);
                log("signed in as " + accounts[0].name);
                listener.onSignInSucceeded();
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("activity result " + requestCode + " " + resultCode);
    }

    public GoogleApiClient getApiClient() {
        return client;
    }

    private void log(String message) {
        if (debugLog) Log.d(TAG, message);
    }
}
