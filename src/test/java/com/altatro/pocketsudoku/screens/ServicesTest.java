/*
 * Checks the Android-side services behind the main-screen buttons on a Robolectric device, using
 * the Phone's billing helper: buying and already owning ad removal, signing in before achievements
 * and leaderboards, achievement unlocks, an unbound billing service, and per-screen analytics with
 * banner-sized viewports. The banner and game helper are read from private activity fields, and
 * analytics hits from the newest tracker.
 */
package com.altatro.pocketsudoku.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.view.View;

import com.altatro.pocketsudoku.AppTest;
import com.altatro.pocketsudoku.SaveManager;
import com.altatro.pocketsudoku.SettingsStore;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class ServicesTest extends AppTest {
    private View banner() {
        return ReflectionHelpers.getField(phone.activity, "adView");
    }

    private Tracker tracker() {
        List<Tracker> trackers = GoogleAnalytics.getInstance(phone.activity).trackers;
        return trackers.get(trackers.size() - 1);
    }

    private void addAccount(String name) {
        // Adds a Google-type account to the shadow AccountManager; without one, the goals tap
        // opens nothing.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(name, "com.google"));
    }

    @Test
    public void removeAdsIsBoughtThroughBillingAndRebuildsTheMainScreenWithoutAds() throws Exception {
        launch();
        MainScreen before = (MainScreen) phone.screen();
        phone.tap(phone.find(RemoveAdsClickListener.class));
        Intent purchase = shadowOf(phone.activity).getNextStartedActivity();
        // The purchase goes out as an activity intent carrying the SKU "ads" in its sku extra.
        assertEquals("ads", purchase.getStringExtra("sku"));
        phone.idle();
        // Until the activity result comes back, ads stay on.
        assertTrue(SettingsStore.isAdsEnabled());

        // The result is fed back through onActivityResult, then a frame runs so the done
        // callback's setting change and screen switch are in place before the checks.
        shadowOf(phone.activity).callOnActivityResult(1001, Activity.RESULT_OK, phone.billing.completePurchase(purchase));
        phone.frame();
        assertFalse(SettingsStore.isAdsEnabled());
        assertEquals(View.GONE, banner().getVisibility());
        assertNotSame(before, phone.screen());
        // The rebuilt main screen has no remove-ads button, and the viewport regains the full 1920
        // height.
        assertNull(phone.find(RemoveAdsClickListener.class));
        assertEquals(1920, phone.stage().getViewport().getScreenHeight());
        List<String> events = new ArrayList<>();
        for (Map<String, String> hit : tracker().hits) if ("event".equals(hit.get("&t"))) events.add(hit.get("&ec"));
        // Exactly one analytics event is sent, with category "Purchase ads".
        assertEquals(Arrays.asList("Purchase ads"), events);
    }

    @Test
    public void anOwnedRemoveAdsAtLaunchStartsWithoutAds() {
        // Marking "ads" as owned before launch makes startup turn ads off without any purchase
        // flow.
        phone.billing.owned.add("ads");
        launch();
        assertFalse(SettingsStore.isAdsEnabled());
        assertEquals(View.GONE, banner().getVisibility());
        assertNull(phone.find(RemoveAdsClickListener.class));
        // With no banner the viewport starts at y 0 and fills the full 1920 height.
        assertEquals(0, phone.stage().getViewport().getScreenY());
        assertEquals(1920, phone.stage().getViewport().getScreenHeight());
    }

    @Test
    public void goalsAndScoreSignInFirstThenOpenAchievementsAndLeaderboards() {
        launch();
        phone.tap(phone.find(GoalsClickListener.class));
        phone.idle();
        // With no account on the device, tapping goals opens nothing.
        assertNull(shadowOf(phone.activity).getNextStartedActivity());

        addAccount("Zoë Šťastná");
        phone.tap(phone.find(GoalsClickListener.class));
        phone.idle();
        // With an account the same tap leads to achievements after idling, and the score button
        // then opens leaderboards without a further idle.
        assertEquals(Games.ACTION_SHOW_ACHIEVEMENTS, shadowOf(phone.activity).getNextStartedActivity().getAction());
        phone.tap(phone.find(ScoreClickListener.class));
        assertEquals(Games.ACTION_SHOW_LEADERBOARDS, shadowOf(phone.activity).getNextStartedActivity().getAction());

        phone.tap(phone.find(StartClickListener.class));
        // The player name on the choose screen is the account name with its accents removed.
        assertEquals("Zoe Stastna", phone.texts().get(1));
    }

    @Test
    public void achievementsUnlockWhenTheirTargetsAreMet() {
        addAccount("Ann");
        launch();
        phone.tap(phone.find(ScoreClickListener.class));
        phone.idle();
        SaveManager.stats.values.put("gamesMedium", 10);
        SaveManager.stats.values.put("timeEasy", 9);
        SaveManager.stats.values.put("timeMedium", 15);
        // Values are set so that three targets are met; the unlocked ids must match in order,
        // because ArrayLists compare element by element.
        SaveManager.checkAchievements();
        GoogleApiClient client = ReflectionHelpers.<GameHelper>getField(phone.activity, "gameHelper").getApiClient();
        assertEquals(new ArrayList<>(Arrays.asList("CgkI9KyU3PcGEAIQAw", "CgkI9KyU3PcGEAIQBA", "CgkI9KyU3PcGEAIQCQ")),
                new ArrayList<>(client.unlockedAchievements));
    }

    @Test
    public void purchaseDoesNothingWhileBillingIsUnbound() {
        launch();
        for (ServiceConnection connection : shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()) {
            // Each bound service connection is told it disconnected, leaving billing unbound.
            connection.onServiceDisconnected(new ComponentName("com.android.vending", "InAppBillingService"));
        }
        phone.tap(phone.find(RemoveAdsClickListener.class));
        assertNull(shadowOf(phone.activity).getNextStartedActivity());
        assertTrue(SettingsStore.isAdsEnabled());
    }

    @Test
    public void eachScreenReportsItsNameToAnalyticsAndLeavesTheBannerItsHeight() {
        launch();
        List<Integer> heights = new ArrayList<>();
        phone.tap(phone.find(StartClickListener.class));
        heights.add(phone.stage().getViewport().getScreenHeight());
        phone.tap(phone.find(EasyClickListener.class));
        heights.add(phone.stage().getViewport().getScreenHeight());
        Boards.win(phone);
        heights.add(phone.stage().getViewport().getScreenHeight());
        phone.tap(phone.find(SettingsClickListener.class));
        heights.add(phone.stage().getViewport().getScreenHeight());
        int banner = ReflectionHelpers.<View>getField(phone.activity, "adView").getHeight();
        // The choose, game, win and settings screens all keep the viewport at 1920 less the
        // banner's actual height.
        assertEquals(Collections.nCopies(4, 1920 - banner), heights);

        List<String> screens = new ArrayList<>();
        for (Map<String, String> hit : tracker().hits) if ("screenview".equals(hit.get("&t"))) screens.add(hit.get("&cd"));
        // One screen view is sent per screen, in the order visited, starting with the main screen.
        assertEquals(Arrays.asList("Main Screen", "Choose Screen", "Game Screen", "Win Screen", "Settings Screen"), screens);
    }
}
