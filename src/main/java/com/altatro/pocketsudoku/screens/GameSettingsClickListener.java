/*
 * Opens the settings screen from a game, passing the game and the game screen's screen field and
 * switching with false; unlike the main menu's listener, it plays no click sound.
 */
package com.altatro.pocketsudoku.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class GameSettingsClickListener extends ClickListener {
	final GameScreen		screen;

	GameSettingsClickListener (GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		screen.game.switchScreen(new SettingsScreen(screen.game, screen.screen), false);
	}
}
