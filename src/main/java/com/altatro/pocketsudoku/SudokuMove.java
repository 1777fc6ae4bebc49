/*
 * A reversible edit of one SudokuCell, held as two lists of 0-8 digit indices: setValues are
 * applied with setValue and clearValues with removeCandidate, and null or -1 means none. Each move
 * is built to reverse an edit already made, so MoveHistory's first toggle undoes it and the next
 * toggle redoes it.
 */
package com.altatro.pocketsudoku;

import java.util.ArrayList;
import java.util.List;

public final class SudokuMove {
  private List<Integer> setValues;
  private List<Integer> clearValues;
  private SudokuCell cell;

  public SudokuMove(final SudokuCell cell, final List<Integer> values) {
    this.cell = cell;
    setValues = values;
    clearValues = null;
  }

  public SudokuMove(final SudokuCell cell, final List<Integer> setValues, final int clearValue) {
    this.cell = cell;
    this.setValues = setValues;
    if (clearValue != -1) {
      clearValues = new ArrayList<>();
      clearValues.add(clearValue);
    }
  }

  public SudokuMove(final SudokuCell cell, final int setValue, final int clearValue) {
    if (setValue != -1) {
      setValues = new ArrayList<>();
      setValues.add(setValue);
    }
    if (clearValue != -1) {
      clearValues = new ArrayList<>();
      clearValues.add(clearValue);
    }
    this.cell = cell;
  }

  public final void toggle() {
    if (setValues != null) {
      for (final Integer value : setValues) {
        cell.setValue(value);
      }
    }
    if (clearValues != null) {
      for (final Integer value : clearValues) {
        cell.removeCandidate(value);
      }
    }
    //swap values
    final List<Integer> swap = setValues;
    setValues = clearValues;
    clearValues = swap;
  }
}
