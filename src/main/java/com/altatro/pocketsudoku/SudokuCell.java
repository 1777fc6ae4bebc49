/*
 * A grid square drawn as a Stack: a 3x3 table of small note labels for digits 1-9 sits under one
 * large value label. The label text is the state itself: the value label shows a placed digit,
 * note labels show pencil marks, and hasCandidates tells an empty cell from a marked one.
 * setValue, removeCandidate and takeCandidates change that state in ways SudokuMove can replay,
 * and getCandidateIndices reports it using 0-8 digit indices.
 */
package com.altatro.pocketsudoku;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.ArrayList;
import java.util.List;

public final class SudokuCell extends Stack {
  /**
   * Cleared by lockAsGiven; SudokuBoard.selectCell refuses to select a locked cell.
   */
  private boolean editable = true;
  /**
   * Becomes true once setValue marks anything; while it is false, getCandidateIndices reports an
   * empty cell whatever the labels hold.
   */
  private boolean hasCandidates = false;
  private final Label[] noteLabels = new Label[9];
  private final Label valueLabel;

  public SudokuCell(final LabelStyle valueStyle, final LabelStyle noteStyle) {

    final Table table = new Table();
    for (int i = 1; i < 10; i++) {
      final Label noteLabel = new Label("", noteStyle);
      noteLabel.setColor(Utils.rgbColor(59, 59, 59));
      table.add(noteLabel).padTop(37.0F).padRight(5.0F).expand().size(12 + 1/3.0f);
      noteLabels[i-1] = noteLabel;
      if (i % 3 == 0)  {
        table.row();
      }
    }
    addActor(table);

    valueLabel = new Label("", valueStyle);
    valueLabel.setColor(Utils.rgbColor(18, 78, 126));
    final Table wrapper = new Table();
    wrapper.add(valueLabel).expand();

    addActor(wrapper);
  }

  public final boolean isEditable() {
    return editable;
  }

  public final void lockAsGiven() {
    editable = false;
    // fixedStyle is a static field filled by the SudokuBoard constructor, which must run first.
    valueLabel.setStyle(SudokuBoard.fixedStyle);
    valueLabel.setColor(Utils.rgbColor(59, 59, 59));
  }

  /**
   * The result length encodes the state: 0 means empty, 1 holds the 0-8 index of a shown value,
   * and 9 holds one 0/1 flag per note digit.
   */
  public final int[] getCandidateIndices() {
    if (!hasCandidates) {
      return new int[0]; //no candidates
    }
    final boolean hasValue = valueLabel.getText().length > 0;
    if (hasValue) { //selected
      return new int[]{Character.digit(valueLabel.getText().charAt(0), 10) - 1};
    } else { //possibilities
      final int[] values = new int[9];
      for (int i = 0; i < noteLabels.length; i++) {
        values[i] = noteLabels[i].getText().length > 0 ? 1 : 0;
      }
      return values;
    }
  }

  public final void setValue(final int value) {
    // Adding to a shown value turns both into notes: the value is cleared, re-added as a note,
    // then the new digit is noted. E.g. with 5 shown, setValue(2) leaves notes 5 and 3.
    if (valueLabel.getText().length > 0) {
      int digit = getCandidateIndices()[0];
      valueLabel.setText("");
      setValue(digit);
      setValue(value);
    } else {
      final int[] candidateIndices = getCandidateIndices();
      if (candidateIndices.length == 0) {
        valueLabel.setText("" + (value + 1));
      } else {
        noteLabels[value].setText("" + (value + 1));
      }
    }
    hasCandidates = true;
  }

  //takes a digit and removes the candidate for that digit
  public final void removeCandidate(final int value) {
    // On a cell showing a value with no notes, count stays 0, so this also clears that value.
    noteLabels[value].setText("");
    int count = 0;
    //iterate over the possible values of candidates to find the single value
    for (int i = 0; i < noteLabels.length; i++) {
      if (noteLabels[i].getText().length > 0) {
        count++;
        if (count == 1) {
          valueLabel.setText("" +(i + 1));
        } else {
          valueLabel.setText("");
        }
      }
    }
    //a single remaining candidate becomes the value
    if (count == 1) {
      // The loop already put the last remaining digit into valueLabel, so getCandidateIndices
      // returns it and its note is cleared. E.g. notes 2 and 7, minus 7, leave value 2.
      final int[] candidateIndices = getCandidateIndices();
      noteLabels[candidateIndices[0]].setText("");
    } else if (count == 0) { //no more possibilities
      valueLabel.setText("");
      hasCandidates = false;
    }
  }

  public final void setValueColor(final Color color) {
    valueLabel.setColor(color);
  }

  /**
   * Returns null when the cell is empty. Otherwise it lists the value or note indices, empties the
   * cell and marks it blank.
   */
  public final List<Integer> takeCandidates() {
    final int[] candidates = getCandidateIndices();
    if (candidates.length == 0) return null;
    final List<Integer> list = new ArrayList<>();
    if (candidates.length == 1) {
      valueLabel.setText("");
      list.add(candidates[0]);
    } else {
      for (int i = 0; i < 9; i++) {
        if (candidates[i] == 1) {
          noteLabels[i].setText("");
          list.add(i);
        }
      }
    }

    hasCandidates = false;

    return list;
  }
}
