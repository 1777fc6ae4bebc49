/*
 * Replaces the game with a new GameScreen built from the current difficulty and the current
 * board's seed, so the board is regenerated from that seed.
 */
package com.altatro.pocketsudoku.screens;

final class RestartAction implements Runnable {
	final GameScreen		screen;

	RestartAction (GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		screen.game.switchScreen(new GameScreen(screen.game, screen.difficulty, screen.board.getSeed()), true);
	}
}
