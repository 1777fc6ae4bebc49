/*
 * Handles the redo button on the game screen: it plays a click and calls the board's redo, the
 * same call a rightward fling makes.
 */
package com.altatro.pocketsudoku.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.altatro.pocketsudoku.Assets;
import com.altatro.pocketsudoku.SoundPlayer;

final class RedoClickListener extends ClickListener {
	final GameScreen		screen;

	RedoClickListener (GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(Assets.Sounds.CLICK);
		screen.board.redo();
	}
}
