/*
 * Set as the main screen's back action, it switches the game to no screen and then asks the
 * application to exit.
 */
package com.altatro.pocketsudoku.screens;

import com.badlogic.gdx.Gdx;

final class ExitAction implements Runnable {
	final MainScreen		parent;

	ExitAction (MainScreen parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		parent.game.switchScreen(null, true);
		Gdx.app.exit();
	}
}
