/*
 * Stand-in for the games sign-in helper. Sign-in uses the first Google account on the device
 * (android.accounts.AccountManager) and fails when there is none. It keeps the short member names
 * MainActivity calls: e() turns on debug logging, b() tells whether the player is signed in, c()
 * is the activity's stop, d() begins a sign-in the user asked for, a(int, int) takes an activity
 * result.
 */
package com.google.example.games.basegameutils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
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

    public void e() {
        debugLog = true;
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
    }

    public void onStart(Activity activity) {
        log("onStart");
    }

    public void c() {
        log("onStop");
    }

    public boolean b() {
        return client.isConnected();
    }

    /** Sign-in answers later on the main thread, as a connection to the services would. */
    public void d() {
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

    public void a(int requestCode, int resultCode) {
        log("activity result " + requestCode + " " + resultCode);
    }

    public GoogleApiClient getApiClient() {
        return client;
    }

    private void log(String message) {
        if (debugLog) Log.d(TAG, message);
    }
}
