/*
 * Checks the main screen's logo tap counter and back key, the choose screen's score bars, and that
 * each difficulty button opens a GameScreen of that difficulty with that difficulty's number of
 * holes.
 */
package com.altatro.pocketsudoku.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.altatro.pocketsudoku.AppTest;
import com.altatro.pocketsudoku.SaveManager;
import com.altatro.pocketsudoku.type.Difficulty;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;

public class MainScreenAndMenuTest extends AppTest {
    @Test
    public void everyThirdLogoTapAnimatesAndBackLeavesTheApp() {
        launch();
        Actor logo = phone.find(MainLogoClickListener.class);
        phone.tap(logo);
        phone.tap(logo);
        // Two taps queue no action; the third adds the spin.
        assertEquals(0, logo.getActions().size);
        phone.tap(logo);
        assertEquals(1, logo.getActions().size);

        phone.key(KeyEvent.KEYCODE_BACK);
        // Back on the main screen leaves no current screen and finishes the activity, so AppTest's
        // cleanup skips finishing it again.
        assertEquals(null, phone.screen());
        assertTrue(phone.activity.isFinishing());
    }

    @Test
    public void menuBarsFollowEachScoreAndEachDifficultyStartsItsGame() {
        launch();
        // Scores are written straight into the in-memory stats after launch, before the choose
        // screen is opened.
        SaveManager.stats.values.put("scoreTotalEasy", 10000);
        SaveManager.stats.values.put("scoreTotalMedium", 2000);
        SaveManager.stats.values.put("scoreTotalHard", 40000);
        phone.tap(phone.find(StartClickListener.class));
        assertTrue(phone.screen() instanceof MainMenuScreen);
        // The label showing a score sits inside its bar, so the bar height is the label's parent
        // height; these three scores give 600, 200 and 1127.
        assertEquals(600, barHeight("10000"), 0.01);
        assertEquals(200, barHeight("2000"), 0.01);
        assertEquals(1127, barHeight("40000"), 0.01);

        phone.key(KeyEvent.KEYCODE_BACK);
        assertTrue(phone.screen() instanceof MainScreen);

        Class<?>[] buttons = {EasyClickListener.class, MediumClickListener.class, HardClickListener.class};
        // Buttons are paired with Difficulty.values() by position, so the enum must list easy,
        // medium and hard in that order.
        for (int i = 0; i < 3; i++) {
            phone.tap(phone.find(StartClickListener.class));
            phone.tap(phone.find(buttons[i]));
            GameScreen game = (GameScreen) phone.screen();
            assertSame(Difficulty.values()[i], game.difficulty);
            assertEquals(Difficulty.values()[i].getAmount(), Boards.holes(Boards.grid(phone)));
            phone.key(KeyEvent.KEYCODE_BACK);
            // Yes leads back to the main screen, where the next round finds the start button
            // again.
            phone.tap(phone.find(YesClickListener.class));
        }
    }

    private float barHeight(String score) {
        return findLabel(phone.stage().getRoot(), score).getParent().getHeight();
    }

    private static Label findLabel(Actor actor, String text) {
        // Depth-first search of the actor tree; the first label whose text matches exactly is
        // returned, or null if none does.
        if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) return (Label) actor;
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                Label found = findLabel(child, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
