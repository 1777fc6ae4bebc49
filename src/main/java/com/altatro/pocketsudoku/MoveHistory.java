package com.altatro.pocketsudoku;

/**
 * Ring buffer of nine moves. A push clears redo. Before wrapping, undo stops at index 0;
 * afterwards at most eight moves undo, since the ninth step back reaches undoLimit.
 */
public final class MoveHistory {
  //contains the current amount of redo steps available
  private int redoCount;
  //contains all the undo and redo steps available
  private SudokuMove[] moves = new SudokuMove[9];
  //indicates the head of the queue
  private int head = 0;
  //position at which undoing stops
  private int undoLimit = head;
  private boolean wrapped = false;

  public final void push(final SudokuMove move) {
    moves[head] = move;
    head++;
    if (head == moves.length) {
      head = 0;
      wrapped = true;
    }
    undoLimit = head;
    redoCount = 0;
  }

  public final void undo() {
    final int top = head;
    head--;
    if (head < 0) {
      if (!wrapped) {
        head = 0;
        return;
      } else {
        head = moves.length - 1;
      }
    }
    redoCount++;

    if (head == undoLimit) {
      head = top;
      redoCount--;
      return;
    }
    moves[head].toggle();
  }

  public final void redo() {
    if (redoCount != 0) {
      redoCount--;
      // Redo replays moves[head], then advances and wraps at the buffer end.
      moves[head].toggle();
      head++;
      if (head == moves.length) {
        head = 0;
      }
    }
  }

}
