/*
 * A 9x9 scene2d Table of SudokuCell actors that builds a puzzle, tracks the selected cell, and
 * detects a win. startNewGame fills values with a random complete grid by backtracking, blanks
 * cells by difficulty, and locks the rest as givens. Clicks reach selectCell through
 * BoardClickListener, and the number buttons edit selectedCell and push SudokuMove records into
 * history. Button edits, undo, redo and clearCell all end in checkWin, which rebuilds values from
 * the cells, scores a solved board and refreshes highlighting. values is null until startNewGame
 * runs, so startNewGame must come before any of these.
 */
package com.altatro.pocketsudoku;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.TimeUtils;
import com.altatro.pocketsudoku.type.Difficulty;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class SudokuBoard extends Table {
  /**
   * Recreated by each constructor and shared statically; SudokuCell.lockAsGiven reads fixedStyle.
   */
  public static LabelStyle valueStyle;
  public static LabelStyle noteStyle;
  public static LabelStyle fixedStyle;

  SudokuCell selectedCell;
  private int selectedCol;
  private int selectedRow;
  private int score;
  private int elapsedSeconds;
  private Difficulty difficulty;
  /**
   * values[row][col] holds 1-9, or 0 for empty. startNewGame fills it with the puzzle, checkWin
   * rewrites it from the cells, and highlightDigit reads it.
   */
  private int[][] values;
  /**
   * Stops punchHoles from blanking cells twice in one game; startNewGame resets it.
   */
  private boolean removalsDone = false;
  private Runnable onWin;
  private long seed;
  private Random random;
  private SudokuCell[][] cells;
  /**
   * history and selectedCell are package-private because NumberButtonListener edits the selected
   * cell and pushes moves itself.
   */
  MoveHistory history;
  private long startTime;
  float cellSize;
  final float highlightOffset;
  final Image highlightImage;
  private Button[] numberButtons;

  public SudokuBoard(final Runnable onWin) {
    this.onWin = onWin;
    seed = System.currentTimeMillis();
    random = new Random(seed);

    valueStyle = new LabelStyle();
    valueStyle.font = Assets.getFont(Assets.Fonts.MISTRAL60);
    noteStyle = new LabelStyle();
    noteStyle.font = Assets.getFont(Assets.Fonts.MALGUN_BOLD34);
    fixedStyle = new LabelStyle();
    fixedStyle.font = Assets.getFont(Assets.Fonts.MALGUN_BOLD60);

    background(Assets.getDrawable(Assets.Regions.GAME_BACKGROUND));
    cells = new SudokuCell[9][9];
    history = new MoveHistory();
    startTime = TimeUtils.millis();
    for (int row = 0; row < 9; row++) {
      for (int col = 0; col < 9; col++) {
        SudokuCell cell = new SudokuCell(valueStyle, noteStyle);
        cells[row][col] = cell;
        add(cell).expand().fill().size(111.0F);
      }
      row();
    }
    pack();
    final float margin = 5;
    // Table defaults to children-only touches; enabling the table itself lets BoardClickListener
    // receive clicks anywhere on the board.
    setTouchable(Touchable.enabled);
    // Subtracts a 5-unit margin on each side; e.g. a packed width of 1000 gives (1000 - 10) / 9 =
    // 110 per cell.
    cellSize = (getWidth() - 2 * margin) / 9;
    final Drawable selectedImage = Assets.getDrawable(Assets.Regions.BOARD_SELECTED);
    highlightOffset = -21.0F;
    highlightImage = new Image(selectedImage);
    // Added as a plain child outside the table layout, so selectCell positions it by hand.
    addActor(highlightImage);
    addListener(new BoardClickListener(this));

    numberButtons = new Button[9];
    // The button for digit i sits at index i-1, matching SudokuCell's 0-8 indices. Region names
    // are built for valueOf, which throws IllegalArgumentException for a name not in
    // Assets.Regions. The checked drawable reuses the down image.
    for (int i = 1; i < 10; i++) {
      final Drawable upImage = Assets.getDrawable(Assets.Regions.valueOf("N_OFF" + i));
      final Drawable downImage = Assets.getDrawable(Assets.Regions.valueOf("N_ON" + i));
      final Button button = new Button(upImage, downImage, downImage);
      button.setName("NUM_" + i);
      button.addListener(new NumberButtonListener(this, button, i));
      numberButtons[i-1] = button;
    }
  }

  /**
   * Replaces the clock-seeded Random, so the same seed and difficulty reproduce the grid and holes
   * of startNewGame.
   */
  public SudokuBoard(final Runnable onWin, final long seed) {
    this(onWin);
    random = new Random(seed);
    this.seed = seed;
  }

  public final void checkWin() {
    // Re-selecting the current cell resyncs the number buttons with its edited contents.
    selectCell(selectedRow, selectedCol);
    // A cell counts as a digit only when it shows a single value; cells with only notes, or empty
    // cells, become 0.
    for (int x = 0; x < 9; x++) {
      for (int y = 0; y < 9; y++) {
        final int[] candidates = cells[x][y].getCandidateIndices();
        if (candidates.length == 1) {
          values[x][y] = candidates[0] + 1;
        } else {
          values[x][y] = 0;
        }
      }
    }

    //check if all cells are filled
    boolean full = true;
    for (int x = 0; x < 9; x++) {
      for (int y = 0; y < 9; y++) {
        if (values[x][y] == 0) {
          full = false;
          break;
        }
      }
    }

    //if they are, check for duplicates
    if (full) {
      boolean dups = false;
      for (int x = 0; x < 9; x++) {
        for (int y = 0; y < 9; y++) {
          // isValidPlacement rejects any repeat in the cell's row, column or 3x3 box.
          if (values[x][y] == 0 || !isValidPlacement(x, y)) {
            dups = true;
            break;
          }
        }
      }
      //if no duplicates, we have a winner
      if (!dups) {
        // Whole seconds since startTime, which is set in the constructor; e.g. 125400 ms gives
        // 125.
        elapsedSeconds = (int) TimeUtils.timeSinceMillis(startTime) / 1000;

        // Score is 500, 1000 or 1500 minus the seconds, never below 0; e.g. a MEDIUM win at 125 s
        // scores 875. Game counts and score totals accumulate, while the time stat keeps only the
        // latest win.
        switch (difficulty) {
          case EASY:
            score = Math.max(0, 500 - elapsedSeconds);
            SaveManager.addToStat("gamesEasy", 1);
            SaveManager.addToStat("scoreTotalEasy", score);
            SaveManager.stats.values.put("timeEasy", elapsedSeconds);
            break;
          case MEDIUM:
            score = Math.max(0, 1000 - elapsedSeconds);
            SaveManager.addToStat("gamesMedium", 1);
            SaveManager.addToStat("scoreTotalMedium", score);
            SaveManager.stats.values.put("timeMedium", elapsedSeconds);
            break;
          case HARD:
            score = Math.max(0, 1500 - elapsedSeconds);
            SaveManager.addToStat("gamesHard", 1);
            SaveManager.addToStat("scoreTotalHard", score);
            SaveManager.stats.values.put("timeHard", elapsedSeconds);
            break;
          default:
            break;
        }
        SaveManager.checkAchievements();
        SudokuGame.services.submitScore(difficulty.ID, score);

        // Summed after this win's score was added, so the total submitted includes it.
        int allScore = SaveManager.stats.values.get("scoreTotalEasy") + SaveManager.stats.values.get("scoreTotalMedium");
        allScore += SaveManager.stats.values.get("scoreTotalHard");
        SudokuGame.services.submitScore("YOUR_TOTAL_SCORE_LEADERBOARD_ID", allScore);

        onWin.run();
      }
    }
    highlightMatches();
  }

  public final int getScore() {
    return score;
  }

  public final int getElapsedSeconds() {
    return elapsedSeconds;
  }

  /**
   * Resets all colours, then highlights the selected cell's digit if it shows a single value. This
   * needs selectedCell to have been set by selectCell.
   */
  private void highlightMatches() {
    final int[] candidates = selectedCell.getCandidateIndices();
    highlightDigit(0);
    if (candidates.length == 1 && candidates[0] + 1 != 0) {
        highlightDigit(candidates[0] + 1);
    }
  }

  public final void selectCell(final int row, final int col) {
    final float x = col * cellSize;
    // Rows count down from the top while y grows upward: row 0 sits at y = 8 * cellSize.
    final float y = (8 - row) * cellSize;
    // Clicks past the grid are ignored, e.g. a click in the right margin that yields column 9.
    if (col > 8 || row > 8 || col < 0 || row < 0) return;
    selectedCell = cells[row][col];

    //if current cell is given, go back to previous
    if (!selectedCell.isEditable()) {
      selectedCell = cells[selectedRow][selectedCol];
    } else {
      selectedRow = row;
      selectedCol = col;
      highlightImage.setPosition(x + highlightOffset, y + highlightOffset);
      //reset all buttons
      for (int i = 0; i < 9; i++) {
        numberButtons[i].setChecked(false);
      }
      //mark the cell's current numbers on the buttons
      highlightMatches();
      final int[] candidates = selectedCell.getCandidateIndices();
      if (candidates.length == 0) {
        return;
      }
      // One entry is the index of a shown value; nine entries are 0/1 note flags.
      if (candidates.length == 1) {
        numberButtons[candidates[0]].setChecked(true);
      } else {
        for (int i = 0; i < 9; i++) {
          //1 marks a candidate noted in the cell
          if (candidates[i] == 1) {
            numberButtons[i].setChecked(true);
          }
        }
      }
    }
  }

  public final Button[] getNumberButtons() {
    return numberButtons;
  }

  public final void undo() {
    history.undo();
    // checkWin refreshes buttons and highlights after the history change, and can also complete
    // the game.
    checkWin();
  }

  public final void redo() {
    history.redo();
    checkWin();
  }

  public final void clearCell() {
    // takeCandidates empties the cell, and the move keeps the removed digits for undo. On an empty
    // cell both lists are null, so the move does nothing.
    history.push(new SudokuMove(selectedCell, selectedCell.takeCandidates()));
    checkWin();
  }

  public final long getSeed() {
    return seed;
  }

  private void highlightDigit(int k) {
    // k is a digit 1-9, or 0 to restore only the base colours (blue for editable cells, grey for
    // givens). Turning highlighting off forces 0.
    if (!SettingsStore.isHighlighting()) k = 0;
    for (int x = 0; x < 9; x++) {
      for (int y = 0; y < 9; y++) {
        final SudokuCell cell = cells[x][y];
        if (cell.isEditable()) {
          cell.setValueColor(Utils.rgbColor(18, 78, 126));
        } else {
          cell.setValueColor(Utils.rgbColor(59, 59, 59));
        }
        // Matching digits turn orange, or red if the same digit appears elsewhere in the row,
        // column or box.
        if (k != 0 && values[x][y] == k) {
          cell.setValueColor(Color.ORANGE);
          boolean unique = true;
          //check for conflicts
          //if we find a conflict, stop
          for (int i = 0; i < 9; i++) {
            if (i != x && values[i][y] == k) {
              unique = false;
              break;
            }
            if (i != y && values[x][i] == k) {
              unique = false;
              break;
            }
          }
          //check square
          final int startX = x / 3 * 3;
          final int startY = y / 3 * 3;
          exit: for (int i = startX; i < startX + 3; i++) {
            for (int j = startY; j < startY + 3; j++) {
              // Cells sharing row x or column y were already checked above, so the box scan skips
              // them.
              if (i != x && j != y && values[i][j] == k) {
                unique = false;
                break exit;
              }
            }
          }
          if (!unique) {
            cell.setValueColor(Color.RED);
          }
        }
      }
    }
  }

  /**
   * Blanks difficulty.getAmount() distinct cells, drawn without repeats from the list 0-80, so the
   * amount must not exceed 81.
   */
  private void punchHoles(final Difficulty difficulty) {
    if (removalsDone) return;
    final int amount = difficulty.getAmount();

    final List<Integer> list = new ArrayList<>();
    for (int i = 0; i < 81; i++) {
      list.add(i);
    }
    for (int i = 0; i < amount; i++) {
      final int rand = list.remove((int) Math.floor(list.size() * random.nextDouble()));
      // rand decodes as x = rand / 9 and y = rand % 9, then values[y][x] is cleared; e.g. 13 gives
      // x 1, y 4 and blanks row 4, column 1.
      final int x = (int) Math.floor(rand / 9.0f);
      final int y = rand - (9 * x);
      values[y][x] = 0;
      selectCell(y, x);
    }
    //mark the removals as done
    removalsDone = true;
  }

  public final void startNewGame(final Difficulty difficulty) {
    removalsDone = false;
    values = new int[9][9];
    this.difficulty = difficulty;
    // possibles[i] holds the digits not yet tried for the i-th cell in fill order.
    final ArrayList<Integer>[] possibles = new ArrayList[81];
    for (int i = 0; i < 81; i++) {
      possibles[i] = new ArrayList<>();
      for (int j = 1; j < 10; j++) {
        possibles[i].add(j);
      }
    }
    for (int i = 0; i < 81; i++) {
      // Cell i is values[i % 9][i / 9], so the grid fills column by column from the top left.
      final int x = (int)Math.floor(i / 9.0f);
      final int y = i - (9 * x);
      boolean selected = false;
      while (!possibles[i].isEmpty()) {
        final int rand = (int)Math.floor(possibles[i].size() * random.nextDouble());
        final int num = possibles[i].remove(rand);
        values[y][x] = num;
        if (isValidPlacement(y, x)) {
          selected = true;
          break;
        } else {
          values[y][x] = 0;
          selected = false;
        }
      }
      //no value fits: reset this cell's options and step back to the previous cell
      if (!selected) {
        possibles[i] = new ArrayList<>();
        for (int j = 1; j < 10; j++) {
          possibles[i].add(j);
        }
        // Subtracting 2 offsets the loop's i++, so the previous cell retries its remaining digits.
        // E.g. a dead end at i = 10 resumes at i = 9, and that cell's old value is overwritten by
        // its next pick.
        i = i - 2;
      }
    }

    punchHoles(difficulty);

    for (int x = 0; x < 9; x++) {
      for (int y = 0; y < 9; y++) {
        // Holes are punched first, so only cells still holding a digit become locked givens;
        // setValue takes the 0-8 index, hence the - 1.
        if (values[x][y] != 0) {
          cells[x][y].setValue(values[x][y] - 1);
          cells[x][y].lockAsGiven();
        }
      }
    }
  }

  private boolean isValidPlacement(int row, int col) {
    int num = values[row][col];

    if (num == 0) return true;

    for (int i = 0; i < 9; i++) {
      //check columns
      if (i != row && values[i][col] == num) {
        return false;
      }
      //check rows
      if (i != col && values[row][i] == num) {
        return false;
      }
    }

    //calculate square
    final int startX = (int) Math.floor(col / 3.0f);
    final int startY = (int) Math.floor(row / 3.0f);
    final int endX = (startX + 1) * 3;
    final int endY = (startY + 1) * 3;

    //check square
    final List<Integer> check = new ArrayList<>();
    // Fails on any repeated digit in the box, not only on num, so a box that already holds a
    // duplicate rejects every cell in it.
    for (int x = startY * 3; x < endY; x++) {
      for (int y = startX * 3; y < endX; y++) {
        final int number = values[x][y];
        if (number == 0) continue;
        //look for duplicate in check
        final int i = check.indexOf(number);
        //if there's a duplicate, we fail
        if (i != -1) {
          return false;
        } else {
          check.add(number);
        }
      }
    }

    return true;
  }

  @Override
  public final String toString() {
    // Builds one line per row of comma-separated digits, with 0 for blanks; values must exist, so
    // startNewGame has to run first.
    String displayThis = "";
    for (int i = 0; i < values.length; i++) {
      final int[] row = values[i];
      for (int j = 0; j < row.length; j++) {
        displayThis += values[i][j] + (j == row.length - 1 ? "" : ", ");
      }
      displayThis += "\n";
    }
    return displayThis;
  }
}
