package com.altatro.pocketsudoku.screens;

/**
 * Run by the board. It reads the elapsed time and score at run time, then opens WinScreen.
 */
final class ResultHandler implements Runnable {
	final GameScreen		screen;

	ResultHandler (GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		int elapsedSeconds = screen.board.getElapsedSeconds();
		int score = screen.board.getScore();
		screen.game.switchScreen(new WinScreen(screen.game, screen.difficulty, score, elapsedSeconds), true);
	}
}
