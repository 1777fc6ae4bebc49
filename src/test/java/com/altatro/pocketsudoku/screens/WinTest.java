/*
 * Robolectric tests of finishing a game, driving the app through the Phone harness (the phone
 * field and launch come from AppTest) by tapping the actors found by their click-listener type.
 * The first test plays an easy board down to its last cell and checks that a wrong digit keeps the
 * game going while the right one opens the win screen. It then checks the recorded stats, the Play
 * Games achievement and leaderboard submissions, and the saved preferences, and that the stats
 * survive a relaunch. The second test walks the win screen's settings, new game, menu and back
 * paths.
 */
package com.altatro.pocketsudoku.screens;

import static com.altatro.pocketsudoku.screens.Boards.enter;
import static com.altatro.pocketsudoku.screens.Boards.touchDigit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.view.KeyEvent;

import com.altatro.pocketsudoku.AppTest;
import com.altatro.pocketsudoku.GameStats;
import com.altatro.pocketsudoku.SaveManager;
import com.altatro.pocketsudoku.SettingsStore;
import com.altatro.pocketsudoku.Utils;
import com.altatro.pocketsudoku.host.Phone;
import com.altatro.pocketsudoku.type.Difficulty;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.example.games.basegameutils.GameHelper;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class WinTest extends AppTest {
    /**
     * Taps start and then easy; each button is looked up by listener type, so it must be shown on
     * the current stage, or find gives null.
     */
    private void startEasy() {
        phone.tap(phone.find(StartClickListener.class));
        phone.tap(phone.find(EasyClickListener.class));
    }

    @Test
    public void aCorrectGridWinsScoresAndKeepsTheStatsAcrossLaunches() throws InterruptedException {
        // Registers a Google account on the shadow AccountManager before launch, so the app starts
        // with one present.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
                .addAccount(new Account("Ann", "com.google"));
        launch();
        phone.tap(phone.find(ScoreClickListener.class));
        // Drains the main looper so that whatever the score tap posted runs before the game
        // starts.
        phone.idle();
        startEasy();

        int[] last = Boards.solveAllButOne(phone);
        // last[2] % 9 + 1 is always a digit in 1–9 other than the answer (9 gives 1, 4 gives 5),
        // so the grid stays wrong and the game screen stays.
        enter(phone, last[0], last[1], last[2] % 9 + 1);
        assertTrue(phone.screen() instanceof GameScreen);
        touchDigit(phone, last[2]);
        assertTrue(phone.screen() instanceof WinScreen);

        // The score is derived from the recorded time: a time value of 120 gives 500 − 120 = 380.
        int time = SaveManager.stats.values.get("timeEasy");
        int score = 500 - time;
        assertEquals(1, (int) SaveManager.stats.values.get("gamesEasy"));
        assertEquals(score, (int) SaveManager.stats.values.get("scoreTotalEasy"));
        // The win screen must show both the formatted time and the digit-grouped score among its
        // labels.
        assertTrue(phone.texts().containsAll(Arrays.asList(Utils.formatTime(time), Utils.groupDigits(score))));

        GoogleApiClient client = ReflectionHelpers.<GameHelper>getField(phone.activity, "gameHelper").getApiClient();
        // This win must unlock the first achievement id and leave the second locked.
        assertTrue(client.unlockedAchievements.contains("CgkI9KyU3PcGEAIQAA"));
        assertFalse(client.unlockedAchievements.contains("CgkI9KyU3PcGEAIQAQ"));
        // Each leaderboard, the easy one keyed by Difficulty.EASY.ID and the total one, gets
        // exactly one submission, equal to the score.
        assertEquals(Collections.singletonList((long) score), client.submittedScores.get(Difficulty.EASY.ID));
        assertEquals(Collections.singletonList((long) score), client.submittedScores.get("YOUR_TOTAL_SCORE_LEADERBOARD_ID"));

        String saved = "";
        // Polls up to 100 times, 20 ms apart (about 2 s), until the save appears under
        // SettingsStore.dataKey.
        for (int i = 0; i < 100 && saved.isEmpty(); i++, Thread.sleep(20)) {
            saved = phone.activity.getSharedPreferences("PocketSudoku", Context.MODE_PRIVATE).getString(SettingsStore.dataKey, "");
        }
        assertFalse(saved.isEmpty());
        // The stored text must not hold the stat name in plain form.
        assertFalse(saved.contains("gamesEasy"));

        phone.finish();
        phone = new Phone().start();
        // Clears the in-memory stats, so the relaunched app can show them only by reading them
        // back from storage.
        SaveManager.stats = new GameStats();
        phone.loadPastSplash();
        // The main screen's labels, in layout order, must be exactly the games count, "Guest" and
        // the score.
        assertEquals(Arrays.asList("1", "Guest", "" + score), phone.texts());
    }

    @Test
    public void winScreenLeadsToSettingsNewGameAndMenu() {
        launch();
        startEasy();
        Boards.win(phone);
        WinScreen win = (WinScreen) phone.screen();
        phone.tap(phone.find(SettingsClickListener.class));
        assertTrue(phone.screen() instanceof SettingsScreen);
        phone.key(KeyEvent.KEYCODE_BACK);
        // Back from settings must return the very same win screen instance, not a new one.
        assertSame(win, phone.screen());

        phone.tap(phone.find(NewGameClickListener.class));
        // New game keeps the difficulty of the game just won.
        assertSame(Difficulty.EASY, ((GameScreen) phone.screen()).difficulty);
        Boards.win(phone);
        // A second win builds a fresh WinScreen rather than reusing the first.
        assertNotSame(win, phone.screen());
        phone.tap(phone.find(MenuClickListener.class));
        assertTrue(phone.screen() instanceof MainScreen);

        startEasy();
        Boards.win(phone);
        // The back key on the win screen leads to the main menu.
        phone.key(KeyEvent.KEYCODE_BACK);
        assertTrue(phone.screen() instanceof MainScreen);
    }
}
