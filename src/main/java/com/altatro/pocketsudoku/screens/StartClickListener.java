/*
 * Handles the start button on the main menu: it plays a click and switches to a new MainMenuScreen
 * for the game, passing true as the confirm actions do.
 */
package com.altatro.pocketsudoku.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.altatro.pocketsudoku.Assets;
import com.altatro.pocketsudoku.SoundPlayer;

final class StartClickListener extends ClickListener {
	final MainScreen		screen;

	StartClickListener (MainScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(Assets.Sounds.CLICK);
		screen.game.switchScreen(new MainMenuScreen(screen.game), true);
	}
}
