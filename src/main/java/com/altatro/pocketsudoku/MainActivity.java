/*
 * Android host for the game. It lays out the libGDX view with a bottom-centred banner ad, binds
 * the in-app billing service, and, when Play services are present, sets up sign-in through
 * GameHelper and an Analytics tracker. It implements GameServices so game code can hide ads, buy
 * and list products, submit scores, unlock achievements and track screens. A purchase started by
 * purchase returns through onActivityResult under request code 1001 and is reported to the stored
 * callback. Leaderboard and achievement requests made while signed out start sign-in, and two
 * pending flags replay them from onSignInSucceeded.
 */
package com.altatro.pocketsudoku;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.android.vending.billing.IInAppBillingService;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.google.example.games.basegameutils.GameHelper;
import com.google.example.games.basegameutils.GameHelper.GameHelperListener;
import com.altatro.pocketsudoku.type.AdType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AndroidApplication implements GameHelperListener, GameServices {

	private AdView adView;
	private int adHeight;

    /**
     * Package-visible and not assigned in this class; onDestroy unbinds only when it is non-null.
     */
    IInAppBillingService billingService;
	/**
	 * Holds the callback of the most recent purchase call; a newer purchase replaces it before the
	 * earlier result arrives.
	 */
	private DoneCallback purchaseListener;

	private Tracker tracker;
	private GameHelper gameHelper;
    /**
     * At most one flag is true at a time. A flag is set when its view is requested while signed
     * out, so onSignInSucceeded knows which view to open.
     */
    private boolean pendingLeaderboards = false;
    private boolean pendingAchievements = false;
	private ServiceConnection billingConnection = new BillingServiceConnection(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This must run before setContentView, which is called later in this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The explicit package is set because newer Android releases reject bindService with an
        // implicit intent.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		intent.setPackage("com.android.vending");
		bindService(intent, billingConnection, Context.BIND_AUTO_CREATE);
		
		RelativeLayout layout = new RelativeLayout(this);
		// Create the adView.
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adView.setAdSize(AdSize.BANNER);
		adView.setBackgroundColor(Color.TRANSPARENT);
		// The banner's pixel height on this screen, exposed through getAdHeight so the game can
		// leave room for the ad.
		adHeight = AdSize.BANNER.getHeightInPixels(this);
		
		// Initiate a generic request to load it with an ad.
		AdRequest.Builder builder = new AdRequest.Builder();
		AdRequest adRequest = builder.build();
		adView.loadAd(adRequest);

		// Both children sit in a RelativeLayout, so the ad overlays the bottom of the game view
		// rather than shrinking it.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Runs SudokuGame with this activity passed in as its services.
		View v = initializeForView(new SudokuGame(this), cfg);
		v.setKeepScreenOn(true);
		layout.addView(v);
		layout.addView(adView, params);

		setContentView(layout);
		
		// Sign-in and analytics exist only when Play services report SUCCESS. Otherwise gameHelper
		// and tracker stay null, and every method that checks them does nothing.
		boolean servicesAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext()) == ConnectionResult.SUCCESS;
		if (servicesAvailable) {
			// client flags
			gameHelper = new GameHelper(this, 3);
			gameHelper.enableDebugLog(true);
			gameHelper.setup(this);
			
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			// Analytics hits are batched and dispatched every 1800 seconds.
			analytics.setLocalDispatchPeriod(1800);
			tracker = analytics.newTracker("UA-XXXXXXXX-X");
			tracker.enableExceptionReporting(true);
			tracker.enableAutoActivityTracking(true);
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// The Analytics start report is gated on gameHelper as well, because both are created only
		// when Play services are available.
		if (gameHelper != null) {
			gameHelper.onStart(this);
			GoogleAnalytics.getInstance(this).reportActivityStart(this);
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		if (gameHelper != null) {
			gameHelper.onStop();
			GoogleAnalytics.getInstance(this).reportActivityStop(this);
		}
	}

	@Override
	protected void onActivityResult(int request, int response, Intent data) {
		super.onActivityResult(request, response, data);
		if (gameHelper != null)
			gameHelper.onActivityResult(request, response, data);
		
		// 1001 matches the request code passed by purchase. The purchase JSON is read only when
		// the billing RESPONSE_CODE is 0, the activity result is RESULT_OK, and purchase data is
		// present.
		if (request == 1001) {
			int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");

			if (purchaseData != null && responseCode == 0 && response == RESULT_OK) {
				try {
					// A missing field throws JSONException, which skips both the tracking event
					// and the callback.
					JSONObject jo = new JSONObject(purchaseData);
					String orderId = jo.getString("orderId");
					String sku = jo.getString("productId");
					String dev = jo.getString("developerPayload");
					String token = jo.getString("purchaseToken");

					// The event's category is Purchase followed by the product id, and its action
					// is the purchase token.
					String event = "Purchase " + sku;
					if (tracker != null)
						tracker.send(new HitBuilders.EventBuilder(event, token).build());

					purchaseListener.onDone();
				} catch (JSONException e) {
					e.printStackTrace();
                }
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (billingService != null)
			unbindService(billingConnection);
	}

	@Override
	public final void hideAd(final AdType type) {
		final AdView view;
		// Only GAME maps to the banner; every other type passes a null view to AdVisibilityTask.
		switch (type) {
			case GAME:
				view = adView;
				break;
			default:
				view = null;
				break;
		}

		// Android views may only be changed on the UI thread, so the visibility change is posted
		// there.
		runOnUiThread(new AdVisibilityTask(this, view));
	}

	@Override
	public final int getAdHeight() {
		return adHeight;
	}

	@Override
	public final void purchase(ProductInfo info, DoneCallback callback) {
		purchaseListener = callback;
		try {

			// Uses billing API version 3 with product type inapp. The developer payload is
			// sku;price, so product pro at 1.99 gives pro;1.99. Any failure is only printed, and
			// the callback then never fires.
			Bundle buyIntentBundle = billingService.getBuyIntent(3, getPackageName(), info.getSku(), "inapp", info.getSku() + ";" + info.getPrice());
			if (buyIntentBundle.getInt("RESPONSE_CODE") == 0) {
				PendingIntent intent = buyIntentBundle.getParcelable("BUY_INTENT");
				// Opens the purchase screen; its result comes back to onActivityResult under
				// request code 1001.
				startIntentSenderForResult(intent.getIntentSender(), 1001, new Intent(), 0, 0, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
    public final String getPlayerName() {
		// Returns null when Play services are absent or the player is not signed in.
		return (gameHelper != null && gameHelper.isSignedIn()) ? Plus.PeopleApi.getCurrentPerson(gameHelper.getApiClient()).getDisplayName() : null;
	}
	
	@Override
	public final void unlockAchievement(String achievementId) {
		if (gameHelper != null && gameHelper.isSignedIn())
			Games.Achievements.unlock(gameHelper.getApiClient(), achievementId);
	}

	@Override
	public final void submitScore(String leaderboardId, long score) {
		if (gameHelper != null && gameHelper.isSignedIn())
			Games.Leaderboards.submitScore(gameHelper.getApiClient(), leaderboardId, score);
	}

	@Override
	public final void showLeaderboards() {
		if (gameHelper == null)
            return;

        if (!gameHelper.isSignedIn()) {
            gameHelper.beginUserInitiatedSignIn();
            pendingLeaderboards = true;
            // Clearing the other flag makes the latest request the one opened after sign-in.
            pendingAchievements = false;
        } else {
            // Request code 105 results are handled only by gameHelper in onActivityResult.
            startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(gameHelper.getApiClient()), 105);
            pendingLeaderboards = false;
        }
    }

	@Override
	public final void showAchievements() {
        if (gameHelper == null)
            return;

        if (!gameHelper.isSignedIn()) {
            gameHelper.beginUserInitiatedSignIn();
            pendingAchievements = true;
            pendingLeaderboards = false;
        } else {
            startActivityForResult(Games.Achievements.getAchievementsIntent(gameHelper.getApiClient()), 105);
            pendingAchievements = false;
        }
    }

	@Override
	public final void trackScreen(String screenName) {
		if (tracker != null) {
			tracker.setScreenName(screenName);
			tracker.send(new HitBuilders.AppViewBuilder().build());
		}
	}

	/**
	 * Pending flags stay set here, so a later successful sign-in still opens the requested view.
	 */
	@Override
	public final void onSignInFailed() {
	}

	@Override
	public final void onSignInSucceeded() {
        // Each show method clears its own flag once signed in, so the request is opened only once.
        if (pendingLeaderboards)
            showLeaderboards();
        else if (pendingAchievements)
            showAchievements();
	}

	@Override
	public final String getVersionName() {
		// Returns null if the package lookup fails.
		String version = null;
		try {
	        PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
	        version = packageInfo.versionName;
	    } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
		
		return version;
	}
	
	@Override	
	@SuppressWarnings("unchecked")
	public final List<String> getOwnedSkus() {
		// Returns an empty list on any failure; on success it returns the bundle's list of owned
		// product ids as-is.
		List<String> purchased = new ArrayList<String>();
		Bundle query = null;
		try {
			query = billingService.getPurchases(3, getPackageName(), "inapp", null);
			purchased = (List<String>) query.get("INAPP_PURCHASE_ITEM_LIST");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return purchased;
	}
}
