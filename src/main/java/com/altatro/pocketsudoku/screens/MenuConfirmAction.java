/*
 * When the player confirms from the in-game menu, it replaces the game with a new MainScreen,
 * reaching the game through the GameMenuClickListener it belongs to.
 */
package com.altatro.pocketsudoku.screens;

final class MenuConfirmAction implements Runnable {
	final GameMenuClickListener		parent;

	MenuConfirmAction (GameMenuClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		parent.screen.game.switchScreen(new MainScreen(parent.screen.game), true);
	}
}
