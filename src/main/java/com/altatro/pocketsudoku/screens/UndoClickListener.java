/*
 * Handles the undo button on the game screen: it plays a click and calls the board's undo, the
 * same call a leftward fling makes.
 */
package com.altatro.pocketsudoku.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.altatro.pocketsudoku.Assets;
import com.altatro.pocketsudoku.SoundPlayer;

final class UndoClickListener extends ClickListener {
	final GameScreen		screen;

	UndoClickListener (GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(Assets.Sounds.CLICK);
		screen.board.undo();
	}
}
