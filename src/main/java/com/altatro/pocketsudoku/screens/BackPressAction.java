/*
 * Asks the player to confirm a return to the menu when back is pressed, but only if no yes/no
 * dialog is already open.
 */
package com.altatro.pocketsudoku.screens;

final class BackPressAction implements Runnable {
	final GameScreen		screen;

	BackPressAction (GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		if (screen.stage.getRoot().findActor("DIALOG_YESNO") == null) {
			screen.showConfirm("Go back to menu?", new ConfirmMenuAction(this));
		}
	}
}
