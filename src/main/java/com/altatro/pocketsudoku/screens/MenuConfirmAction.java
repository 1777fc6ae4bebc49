package com.altatro.pocketsudoku.screens;

final class MenuConfirmAction implements Runnable {
	final MenuClickListener2		parent;

	MenuConfirmAction (MenuClickListener2 parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		// Replaces the game screen with a new MainScreen after confirmation.
		parent.screen.game.switchScreen(new MainScreen(parent.screen.game), true);
	}
}
