/*
 * Replaces the game with a new, unseeded GameScreen at the same difficulty, so the board is
 * generated afresh.
 */
package com.altatro.pocketsudoku.screens;

final class NewGameAction implements Runnable {
	final GameScreen		screen;

	NewGameAction (GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		screen.game.switchScreen(new GameScreen(screen.game, screen.difficulty), true);
	}
}
