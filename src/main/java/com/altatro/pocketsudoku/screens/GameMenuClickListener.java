/*
 * Handles the in-game menu button by playing the click sound and asking its GameScreen for a
 * yes/no confirm, with a MenuConfirmAction built from this listener. In the tests a yes returns to
 * the main screen and a no leaves the game as it was.
 */
package com.altatro.pocketsudoku.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.altatro.pocketsudoku.Assets;
import com.altatro.pocketsudoku.SoundPlayer;

final class GameMenuClickListener extends ClickListener {
	final GameScreen		screen;

	GameMenuClickListener (GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked (InputEvent event, float x, float y) {
		SoundPlayer.play(Assets.Sounds.CLICK);
		// Opens the same question as the back press, but without checking for an already open
		// dialog.
		screen.showConfirm("Go back to menu?", new MenuConfirmAction(this));
	}
}
