/*
 * Handles the eraser button on the game screen: it plays the long pencil sound, then asks the
 * board to clear a cell.
 */
package com.altatro.pocketsudoku.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.altatro.pocketsudoku.Assets;
import com.altatro.pocketsudoku.SoundPlayer;

final class EraserClickListener extends ClickListener {
	final GameScreen		screen;

	EraserClickListener (GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(Assets.Sounds.PENCIL_LONG);
		screen.board.clearCell();
	}
}
