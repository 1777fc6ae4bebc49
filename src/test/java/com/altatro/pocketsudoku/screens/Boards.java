/*
 * Test helpers that read the GameScreen board by parsing its toString, solve a copy with a plain
 * backtracking search, and play moves by tapping cells and digit buttons through the Phone. The
 * tests therefore use the same input path as a user.
 */
package com.altatro.pocketsudoku.screens;

import com.altatro.pocketsudoku.SudokuBoard;
import com.altatro.pocketsudoku.SudokuCell;
import com.altatro.pocketsudoku.host.Phone;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/** Reads the game screen's board and plays it with touches. */
final class Boards {
    private Boards() {
    }

    static SudokuBoard board(Phone phone) {
        return ((GameScreen) phone.screen()).board;
    }

    /** The digits the board holds, [row][col], 0 for empty, as its toString prints them. */
    static int[][] grid(Phone phone) {
        // Expects nine lines, each with nine digits separated by comma and space; trim drops blank
        // lines at the ends before the split.
        String[] rows = board(phone).toString().trim().split("\n");
        int[][] grid = new int[9][9];
        for (int r = 0; r < 9; r++) {
            String[] cols = rows[r].split(", ");
            for (int c = 0; c < 9; c++) grid[r][c] = Integer.parseInt(cols[c].trim());
        }
        return grid;
    }

    static int holes(int[][] grid) {
        int holes = 0;
        for (int[] row : grid) for (int v : row) if (v == 0) holes++;
        return holes;
    }

    /** Fills the zeros by backtracking; false when no solution exists. */
    static boolean solve(int[][] grid) {
        // Each call rescans from cell 0 and works on the first zero it finds, so each level of
        // recursion fills exactly one more hole.
        for (int i = 0; i < 81; i++) {
            int r = i / 9, c = i % 9;
            if (grid[r][c] != 0) continue;
            for (int d = 1; d <= 9; d++) {
                if (fits(grid, r, c, d)) {
                    grid[r][c] = d;
                    if (solve(grid)) return true;
                }
            }
            // No digit fitted, so the cell is cleared before returning, letting the caller try its
            // next digit with this cell empty again.
            grid[r][c] = 0;
            return false;
        }
        return true;
    }

    static boolean fits(int[][] grid, int r, int c, int d) {
        for (int i = 0; i < 9; i++) {
            if ((i != c && grid[r][i] == d) || (i != r && grid[i][c] == d)) return false;
            // Walks the 3x3 box the cell lies in: for r=4, c=7 the box starts at row 3, column 6,
            // and i=5 gives row 4, column 8.
            int br = r / 3 * 3 + i / 3, bc = c / 3 * 3 + i % 3;
            // The cell itself is skipped in row, column and box, so fits also works for a cell
            // that already holds d.
            if ((br != r || bc != c) && grid[br][bc] == d) return false;
        }
        return true;
    }

    static SudokuCell cell(Phone phone, int row, int col) {
        int i = 0;
        for (Actor child : board(phone).getChildren()) {
            // i advances only on SudokuCell children, because && skips i++ otherwise, so other
            // actors on the board do not shift the count; cells are taken in row-major order.
            if (child instanceof SudokuCell && i++ == row * 9 + col) return (SudokuCell) child;
        }
        throw new IllegalArgumentException();
    }

    static Color valueColor(Phone phone, int row, int col) {
        // Relies on the cell's layout: child 1 is a Table wrapping the value label as its first
        // child.
        Table wrapper = (Table) cell(phone, row, col).getChildren().get(1);
        return ((Label) wrapper.getChildren().get(0)).getColor();
    }

    static void touchCell(Phone phone, int row, int col) {
        SudokuBoard board = board(phone);
        // Cell size is the board width less 10, divided by nine; rows are flipped because scene2d
        // y grows upward, so with width 910, row 0 col 0 is tapped at (50, 850).
        float size = (board.getWidth() - 10) / 9;
        phone.tap(board, col * size + size / 2, (8 - row) * size + size / 2);
    }

    static void touchDigit(Phone phone, int digit) {
        phone.tap(board(phone).getNumberButtons()[digit - 1]);
    }

    /** Puts the digit into the cell with touches. */
    static void enter(Phone phone, int row, int col, int digit) {
        touchCell(phone, row, col);
        touchDigit(phone, digit);
    }

    /** Solves the board with touches, leaving the last hole for the caller; returns {row, col, digit} of it. */
    static int[] solveAllButOne(Phone phone) {
        int[][] grid = grid(phone);
        int[][] solution = grid(phone);
        solve(solution);
        int[] last = null;
        for (int i = 0; i < 81; i++) {
            int r = i / 9, c = i % 9;
            if (grid[r][c] != 0) continue;
            // Entry lags one hole behind: each hole is typed only when a later hole is found, so
            // the last hole is returned untouched, and a board with no holes returns null.
            if (last != null) enter(phone, last[0], last[1], last[2]);
            last = new int[] {r, c, solution[r][c]};
        }
        return last;
    }

    /** Solves the board with touches. */
    static void win(Phone phone) {
        int[] last = solveAllButOne(phone);
        enter(phone, last[0], last[1], last[2]);
    }

    /** The first empty cell, as {row, col}. */
    static int[] firstHole(int[][] grid) {
        // Scans row-major, so the topmost row wins, then the leftmost column.
        for (int i = 0; i < 81; i++) if (grid[i / 9][i % 9] == 0) return new int[] {i / 9, i % 9};
        throw new IllegalStateException();
    }
}
