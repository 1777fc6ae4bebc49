/*
 * Back action for the settings screen: run asks the owner's game to switch to the screen captured
 * at construction, passing true.
 */
package com.altatro.pocketsudoku.screens;

import com.badlogic.gdx.Screen;

final class ScreenSwitchTask implements Runnable {
	final SettingsScreen owner;
	private final Screen screen;

	ScreenSwitchTask(SettingsScreen settingsScreen, Screen prevScreen) {
		owner = settingsScreen;
		screen = prevScreen;
	}

	@Override
	public final void run() {
		owner.game.switchScreen(screen, true);
	}
}
