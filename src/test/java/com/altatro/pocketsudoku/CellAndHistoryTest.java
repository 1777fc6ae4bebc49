/*
 * Checks SudokuCell's value and note rules and MoveHistory's undo, redo and size limit on bare
 * cells built from the loaded font, after a launch.
 */
package com.altatro.pocketsudoku;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import java.util.Arrays;

import org.junit.Test;

public class CellAndHistoryTest extends AppTest {
    private SudokuCell newCell() {
        LabelStyle style = new LabelStyle(Assets.getFont(Assets.Fonts.GULIM48), Color.WHITE);
        return new SudokuCell(style, style);
    }

    @Test
    public void aSecondDigitDemotesTheValueToNotesAndALastNoteBecomesTheValue() {
        launch();
        SudokuCell cell = newCell();
        // getCandidateIndices has three shapes here: empty for no entry, one element holding the
        // value, or nine 0/1 flags where index n marks digit n, so setting 4 then 6 flags indices
        // 4 and 6.
        assertEquals(0, cell.getCandidateIndices().length);
        cell.setValue(4);
        assertArrayEquals(new int[] {4}, cell.getCandidateIndices());
        cell.setValue(6);
        assertArrayEquals(new int[] {0, 0, 0, 0, 1, 0, 1, 0, 0}, cell.getCandidateIndices());
        cell.removeCandidate(6);
        assertArrayEquals(new int[] {4}, cell.getCandidateIndices());
        // takeCandidates hands over the remaining entry as a list and leaves the cell empty, so a
        // second call returns null.
        assertEquals(Arrays.asList(4), cell.takeCandidates());
        assertNull(cell.takeCandidates());
    }

    @Test
    public void historyUndoesToTheStartRedoesAndKeepsEightMovesOnceWrapped() {
        launch();
        SudokuCell[] cells = new SudokuCell[10];
        MoveHistory history = new MoveHistory();
        for (int i = 0; i < 3; i++) {
            cells[i] = newCell();
            // Each value is set on the cell directly and the move pushed afterwards, so history
            // starts with three filled cells.
            cells[i].setValue(i);
            history.push(new SudokuMove(cells[i], -1, i));
        }
        // Four undos against three moves: the extra one finds nothing left and changes nothing.
        for (int i = 0; i < 4; i++) history.undo();
        assertEquals(0, filled(cells, 3));
        history.redo();
        history.redo();
        assertEquals(2, filled(cells, 3));
        // Pushing after undos drops what was left to redo, so the redo that follows changes
        // nothing and the count stays 2.
        history.push(new SudokuMove(cells[2], 2, -1));
        history.redo();
        assertEquals(2, filled(cells, 3));

        history = new MoveHistory();
        for (int i = 0; i < 10; i++) {
            cells[i] = newCell();
            cells[i].setValue(i % 9);
            history.push(new SudokuMove(cells[i], -1, i % 9));
        }
        // Ten moves pushed and nine undone still leave cells 0 and 1 filled, so only the last
        // eight moves were kept.
        for (int i = 0; i < 9; i++) history.undo();
        assertEquals(2, filled(cells, 10));
    }

    private static int filled(SudokuCell[] cells, int count) {
        int filled = 0;
        for (int i = 0; i < count; i++) if (cells[i].getCandidateIndices().length > 0) filled++;
        return filled;
    }
}
