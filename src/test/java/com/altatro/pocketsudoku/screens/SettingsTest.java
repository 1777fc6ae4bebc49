/*
 * Drives the settings screen, where each SettingsType has one row with a toggle listener and a
 * checkbox. Clicking either the row title or the checkbox flips both the stored value and the box,
 * and music, sounds and gestures take effect at once. It also checks the about row, and that
 * settings opened from a game return to that game with candidates in effect.
 */
package com.altatro.pocketsudoku.screens;

import static com.altatro.pocketsudoku.screens.Boards.enter;
import static com.altatro.pocketsudoku.screens.Boards.firstHole;
import static com.altatro.pocketsudoku.screens.Boards.touchDigit;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.altatro.pocketsudoku.AppTest;
import com.altatro.pocketsudoku.Assets;
import com.altatro.pocketsudoku.SoundPlayer;
import com.altatro.pocketsudoku.type.SettingsType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.List;

import org.junit.Test;

public class SettingsTest extends AppTest {
    private Table row(SettingsType type) {
        // Rows are found in stage order and matched to SettingsType by ordinal, so the screen must
        // build one row per type in enum order.
        List<Actor> rows = phone.findAll(SettingsToggleListener.class);
        assertEquals(SettingsType.values().length, rows.size());
        return (Table) rows.get(type.ordinal());
    }

    private Button checkbox(SettingsType type) {
        // The first Button child of the row is taken as its checkbox.
        for (Actor child : row(type).getChildren()) if (child instanceof Button) return (Button) child;
        throw new AssertionError();
    }

    /** Clicks the row away from its checkbox, on its title. */
    private void clickRow(SettingsType type) {
        // Child 0 of a row is its title, so tapping it clicks the row without touching the
        // checkbox.
        phone.tap(row(type).getChildren().get(0));
    }

    @Test
    public void eachRowSavesWhatItsCheckboxShowsAndTakesEffectAtOnce() {
        launch();
        MainScreen main = (MainScreen) phone.screen();
        phone.tap(phone.find(MainSettingsClickListener.class));
        for (SettingsType type : new SettingsType[] {SettingsType.HIGHLIGHTING, SettingsType.CANDIDATES,
                SettingsType.GESTURES, SettingsType.MUSIC, SettingsType.SOUNDS}) {
            // Each setting is flipped once by row and back once by checkbox, so it ends where it
            // started.
            boolean before = type.isSet();
            assertEquals(before, checkbox(type).isChecked());
            clickRow(type);
            assertEquals(!before, type.isSet());
            assertEquals(!before, checkbox(type).isChecked());
            phone.tap(checkbox(type));
            assertEquals(before, type.isSet());
            assertEquals(before, checkbox(type).isChecked());
        }

        // After the loop every setting is back at its default, so this turns music off and the row
        // click turns it back on.
        phone.tap(checkbox(SettingsType.MUSIC));
        assertFalse(Assets.getMusic(Assets.Music.BACKGROUND).isPlaying());
        clickRow(SettingsType.MUSIC);
        assertTrue(Assets.getMusic(Assets.Music.BACKGROUND).isPlaying());
        clickRow(SettingsType.SOUNDS);
        // play returns -2 once sounds are off.
        assertEquals(-2, SoundPlayer.play(Assets.Sounds.CLICK));
        clickRow(SettingsType.GESTURES);

        // Back returns to the same MainScreen, and reopening settings shows the changes were kept:
        // sounds off, gestures on, music on.
        phone.key(KeyEvent.KEYCODE_BACK);
        assertSame(main, phone.screen());
        phone.tap(phone.find(MainSettingsClickListener.class));
        assertFalse(checkbox(SettingsType.SOUNDS).isChecked());
        assertTrue(checkbox(SettingsType.GESTURES).isChecked());
        assertTrue(checkbox(SettingsType.MUSIC).isChecked());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheStudioLink() {
        launch();
        phone.tap(phone.find(MainSettingsClickListener.class));
        assertTrue(phone.texts().contains(SettingsType.ABOUT.getText()));
        assertTrue(SettingsType.ABOUT.getText().endsWith("Version 1.0"));
        // Clicking the about row starts an ACTION_VIEW intent.
        clickRow(SettingsType.ABOUT);
        Intent link = shadowOf(phone.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://studio.example", link.getDataString());
    }

    @Test
    public void settingsOpenedFromAGameReturnToItWithCandidatesInEffect() {
        launch();
        phone.tap(phone.find(StartClickListener.class));
        phone.tap(phone.find(EasyClickListener.class));
        GameScreen game = (GameScreen) phone.screen();
        phone.tap(phone.find(GameSettingsClickListener.class));
        clickRow(SettingsType.CANDIDATES);
        // Back from settings opened in a game returns to that same GameScreen, not to the main
        // screen.
        phone.key(KeyEvent.KEYCODE_BACK);
        assertSame(game, phone.screen());

        int[] hole = firstHole(Boards.grid(phone));
        enter(phone, hole[0], hole[1], 3);
        // With notes now on, a second digit turns the 3 into notes together with 7, flagged at
        // indices 2 and 6.
        touchDigit(phone, 7);
        assertArrayEquals(new int[] {0, 0, 1, 0, 0, 0, 1, 0, 0}, Boards.cell(phone, hole[0], hole[1]).getCandidateIndices());
    }
}
