/*
 * Opens the settings screen from the main menu after a click sound, passing the game and this
 * screen's screen field and switching with false.
 */
package com.altatro.pocketsudoku.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.altatro.pocketsudoku.Assets;
import com.altatro.pocketsudoku.SoundPlayer;

final class MainSettingsClickListener extends ClickListener {
	final MainScreen		screen;

	MainSettingsClickListener (MainScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(Assets.Sounds.CLICK);
		screen.game.switchScreen(new SettingsScreen(screen.game, screen.screen), false);
	}
}
