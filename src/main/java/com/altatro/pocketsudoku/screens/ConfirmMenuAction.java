/*
 * Once the player confirms, it replaces the game screen with a new MainScreen, reaching the game
 * through the BackPressAction that created it.
 */
package com.altatro.pocketsudoku.screens;

final class ConfirmMenuAction implements Runnable {
	final BackPressAction		parent;

	ConfirmMenuAction (BackPressAction parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		parent.screen.game.switchScreen(new MainScreen(parent.screen.game), true);
	}
}
