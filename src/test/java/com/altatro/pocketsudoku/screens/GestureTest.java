/*
 * Drives the game screen's fling gestures and its confirm dialogs through the Phone. Once the
 * gestures setting is on, horizontal flings step through history, and vertical ones ask before
 * restarting the same puzzle or dealing a new one of the same difficulty. The menu button and the
 * back key raise the leave question.
 */
package com.altatro.pocketsudoku.screens;

import static com.altatro.pocketsudoku.screens.Boards.enter;
import static com.altatro.pocketsudoku.screens.Boards.firstHole;
import static com.altatro.pocketsudoku.screens.Boards.grid;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.altatro.pocketsudoku.AppTest;
import com.altatro.pocketsudoku.SettingsStore;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

public class GestureTest extends AppTest {
    private GameScreen startEasy() {
        launch();
        phone.tap(phone.find(StartClickListener.class));
        phone.tap(phone.find(EasyClickListener.class));
        return (GameScreen) phone.screen();
    }

    private Actor dialog() {
        return phone.stage().getRoot().findActor("DIALOG_YESNO");
    }

    private void closeDialogWithNo() {
        phone.tap(phone.find(NoClickListener.class));
        // The dialog is not gone at once after No, so frames are stepped with short sleeps, up to
        // about two seconds, until the named dialog actor disappears.
        for (int i = 0; i < 200 && dialog() != null; i++) {
            phone.frame();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNull(dialog());
    }

    @Test
    public void flingsUndoRedoAndAskBeforeRestartingOrStartingANewGame() {
        GameScreen game = startEasy();
        SettingsStore.setGestures(true);
        int[][] puzzle = grid(phone);
        int[] hole = firstHole(puzzle);
        enter(phone, hole[0], hole[1], 5);
        // A fling from x 200 to 900 is redo: with nothing undone yet it leaves the 5 in place, and
        // after the leftward undo it brings the 5 back.
        phone.fling(200, 150, 900, 150);
        assertEquals(5, grid(phone)[hole[0]][hole[1]]);
        phone.fling(900, 150, 200, 150);
        assertEquals(0, grid(phone)[hole[0]][hole[1]]);
        phone.fling(200, 150, 900, 150);
        assertEquals(5, grid(phone)[hole[0]][hole[1]]);

        phone.fling(540, 150, 540, 700);
        assertTrue(phone.texts().contains("Restart game?"));
        // A fling and a back press while the question is open must not stack a second dialog,
        // hence exactly one Yes button afterwards.
        phone.fling(540, 700, 540, 150);
        phone.key(KeyEvent.KEYCODE_BACK);
        assertEquals(1, phone.findAll(YesClickListener.class).size());
        closeDialogWithNo();
        assertSame(game, phone.screen());

        phone.fling(540, 150, 540, 700);
        phone.tap(phone.find(YesClickListener.class));
        GameScreen restarted = (GameScreen) phone.screen();
        assertNotSame(game, restarted);
        // Restart keeps the puzzle but drops the entered 5, so the grid equals the one read before
        // any entry.
        assertArrayEquals(puzzle, grid(phone));

        phone.fling(540, 700, 540, 150);
        assertTrue(phone.texts().contains("Start new game?"));
        phone.tap(phone.find(YesClickListener.class));
        GameScreen fresh = (GameScreen) phone.screen();
        assertNotSame(restarted, fresh);
        // A new game keeps the same difficulty but deals different givens.
        assertSame(game.difficulty, fresh.difficulty);
        assertFalse(java.util.Arrays.deepEquals(puzzle, grid(phone)));
    }

    @Test
    public void flingsDoNothingWithGesturesOff() {
        startEasy();
        int[] hole = firstHole(grid(phone));
        enter(phone, hole[0], hole[1], 5);
        // Gestures are off on fresh storage, so neither the undo fling nor the restart fling has
        // any effect.
        phone.fling(900, 150, 200, 150);
        phone.fling(540, 150, 540, 700);
        assertEquals(5, grid(phone)[hole[0]][hole[1]]);
        assertNull(dialog());
    }

    @Test
    public void menuButtonAndBackKeyAskBeforeLeaving() {
        GameScreen game = startEasy();
        phone.tap(phone.find(GameMenuClickListener.class));
        assertTrue(phone.texts().contains("Go back to menu?"));
        closeDialogWithNo();
        assertSame(game, phone.screen());

        phone.key(KeyEvent.KEYCODE_BACK);
        assertNotNull(dialog());
        phone.tap(phone.find(YesClickListener.class));
        assertTrue(phone.screen() instanceof MainScreen);
    }
}
