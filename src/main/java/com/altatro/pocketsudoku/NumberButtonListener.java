/*
 * Click handler for one digit button (number 1-9). It adds or removes that digit on the board's
 * selected cell, records a SudokuMove in the board's history, then calls checkWin to refresh the
 * buttons, highlights and win state.
 */
package com.altatro.pocketsudoku;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class NumberButtonListener extends ClickListener {
    final SudokuBoard board;
    private final Button button;
    private final int number;

    NumberButtonListener(SudokuBoard board, Button button, int number) {
        this.board = board;
        this.button = button;
        this.number = number;
    }

    @Override
	public final void clicked(InputEvent event, float x, float y) {
        // Button's own click listener toggles the checked state first, so checked here means the
        // digit was just switched on.
        if (button.isChecked()) {
            SoundPlayer.play(Assets.Sounds.PENCIL);
            //candidates mode ON
            if (SettingsStore.isCandidates()) {
                //candidates are toggled on/off
                //so the values are not cleared in this case
                board.selectedCell.setValue(number - 1);
                board.history.push(new SudokuMove(board.selectedCell, -1, number - 1));
            } else { //candidates mode OFF
                // takeCandidates runs before setValue, so the move captures and empties the old
                // marks; undo restores them and removes the new digit. An empty cell yields null,
                // which SudokuMove treats as nothing to restore.
                board.history.push(new SudokuMove(board.selectedCell, board.selectedCell.takeCandidates(), number - 1));
                board.selectedCell.setValue(number - 1);
            }
        } else {
            board.selectedCell.removeCandidate(number - 1);
            board.history.push(new SudokuMove(board.selectedCell, number - 1, -1));
        }
        board.checkWin();
    }
}
