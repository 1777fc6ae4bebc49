/*
 * Turns a click on the board, given in board-local coordinates, into a row and column and passes
 * them to SudokuBoard.selectCell.
 */
package com.altatro.pocketsudoku;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BoardClickListener extends ClickListener {
  final SudokuBoard board;

  BoardClickListener(final SudokuBoard board) {
    this.board = board;
  }

  @Override
  public final void clicked(final InputEvent event, final float x, final float y) {
    final int column = (int)(x / board.cellSize);
    // y grows upward, so the row is flipped; e.g. y = 2.5 cells gives row 8 - 2 = 6.
    final int row = 8 - (int)(y / board.cellSize);
    board.selectCell(row, column);
  }
}
