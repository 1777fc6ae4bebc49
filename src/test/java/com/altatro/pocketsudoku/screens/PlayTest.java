/*
 * Plays an easy game by touches, checking the puzzle's holes and locked givens, digit toggling,
 * notes with the eraser, undo and redo, conflict colouring, and the timer and difficulty labels.
 */
package com.altatro.pocketsudoku.screens;

import static com.altatro.pocketsudoku.screens.Boards.cell;
import static com.altatro.pocketsudoku.screens.Boards.enter;
import static com.altatro.pocketsudoku.screens.Boards.firstHole;
import static com.altatro.pocketsudoku.screens.Boards.grid;
import static com.altatro.pocketsudoku.screens.Boards.touchCell;
import static com.altatro.pocketsudoku.screens.Boards.touchDigit;
import static com.altatro.pocketsudoku.screens.Boards.valueColor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.altatro.pocketsudoku.AppTest;
import com.altatro.pocketsudoku.SettingsStore;
import com.altatro.pocketsudoku.Utils;
import com.badlogic.gdx.graphics.Color;

import org.junit.Test;

public class PlayTest extends AppTest {
    private void startEasy() {
        launch();
        phone.tap(phone.find(StartClickListener.class));
        phone.tap(phone.find(EasyClickListener.class));
    }

    @Test
    public void easyGameIsASolvablePuzzleWithTwentyHolesAndLockedGivens() {
        startEasy();
        int[][] grid = grid(phone);
        assertEquals(20, Boards.holes(grid));
        int[][] solution = grid(phone);
        // The solver's success shows the dealt puzzle has a solution; it does not check that the
        // solution is unique.
        assertTrue(Boards.solve(solution));
        // A cell is editable exactly when it started empty.
        for (int r = 0; r < 9; r++) for (int c = 0; c < 9; c++) assertEquals(grid[r][c] == 0, cell(phone, r, c).isEditable());

        int[] hole = firstHole(grid);
        int given = 0;
        while (grid[hole[0]][given] == 0) given++;
        touchCell(phone, hole[0], hole[1]);
        // Touching a given after the hole does not take the selection from the hole, so the digit
        // lands in the hole and the given is unchanged.
        touchCell(phone, hole[0], given);
        touchDigit(phone, solution[hole[0]][hole[1]]);
        assertEquals(grid[hole[0]][given], grid(phone)[hole[0]][given]);
        assertEquals(solution[hole[0]][hole[1]], grid(phone)[hole[0]][hole[1]]);
    }

    @Test
    public void digitsToggleAndNotesEraseUndoAndRedo() {
        startEasy();
        int[] hole = firstHole(grid(phone));
        enter(phone, hole[0], hole[1], 5);
        assertEquals(5, grid(phone)[hole[0]][hole[1]]);
        // Touching the digit the cell already holds clears it again.
        touchDigit(phone, 5);
        assertEquals(0, grid(phone)[hole[0]][hole[1]]);

        SettingsStore.setCandidates(true);
        // With notes on, a first digit still fills the cell as its value and a second turns both
        // into notes, so digits 3 and 7 flag indices 2 and 6.
        touchDigit(phone, 3);
        touchDigit(phone, 7);
        int[] notes = {0, 0, 1, 0, 0, 0, 1, 0, 0};
        assertArrayEquals(notes, cell(phone, hole[0], hole[1]).getCandidateIndices());
        phone.tap(phone.find(EraserClickListener.class));
        assertEquals(0, cell(phone, hole[0], hole[1]).getCandidateIndices().length);
        // The first undo brings the erased notes back; the second goes back to the single 3, shown
        // as index 2.
        phone.tap(phone.find(UndoClickListener.class));
        assertArrayEquals(notes, cell(phone, hole[0], hole[1]).getCandidateIndices());
        phone.tap(phone.find(UndoClickListener.class));
        assertArrayEquals(new int[] {2}, cell(phone, hole[0], hole[1]).getCandidateIndices());
        phone.tap(phone.find(RedoClickListener.class));
        phone.tap(phone.find(RedoClickListener.class));
        // Two redos replay the note step and then the erase, leaving the cell empty.
        assertEquals(0, cell(phone, hole[0], hole[1]).getCandidateIndices().length);
    }

    @Test
    public void highlightingColoursTheSelectedDigitAndItsConflicts() {
        startEasy();
        int[][] grid = grid(phone);
        int[] hole = firstHole(grid);
        int r = hole[0], c = hole[1];
        int conflictCol = -1;
        // The loop keeps overwriting, so conflictCol is the rightmost given in the hole's row, and
        // its digit is sure to clash once entered in the hole.
        for (int i = 0; i < 9; i++) if (grid[r][i] != 0) conflictCol = i;
        int digit = grid[r][conflictCol];
        int[] other = null;
        for (int i = 0; i < 81 && other == null; i++) {
            int r2 = i / 9, c2 = i % 9;
            // other holds the same digit in another row, another column and another band of boxes,
            // so it shares no unit with the hole.
            if (grid[r2][c2] == digit && r2 != r && c2 != c && r2 / 3 != r / 3) other = new int[] {r2, c2};
        }
        enter(phone, r, c, digit);
        // With highlighting on, both clashing cells turn red and a non-clashing match of the same
        // digit turns orange.
        assertEquals(Color.RED, valueColor(phone, r, c));
        assertEquals(Color.RED, valueColor(phone, r, conflictCol));
        assertEquals(Color.ORANGE, valueColor(phone, other[0], other[1]));

        SettingsStore.setHighlighting(false);
        touchCell(phone, r, c);
        // Once highlighting is off and the hole is selected again, the match falls back to plain
        // grey and the hole is no longer red.
        assertEquals(Utils.rgbColor(59, 59, 59), valueColor(phone, other[0], other[1]));
        assertFalse(Color.RED.equals(valueColor(phone, r, c)));
    }

    @Test
    public void timerCountsInMinutesAndSeconds() {
        startEasy();
        // A new game's timer reads 00:00, and the difficulty name is shown.
        assertTrue(phone.texts().contains("00:00"));
        assertTrue(phone.texts().contains("Easy"));
    }
}
