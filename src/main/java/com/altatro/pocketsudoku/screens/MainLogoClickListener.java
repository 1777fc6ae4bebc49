/*
 * Spins the main-screen logo one full turn over one second, with swing easing, on every third tap;
 * the tap count is kept on MainScreen rather than here.
 */
package com.altatro.pocketsudoku.screens;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class MainLogoClickListener extends ClickListener {
	final MainScreen	screen;
	private final Image	logo;

	MainLogoClickListener (MainScreen screen, Image logo) {
		this.screen = screen;
		this.logo = logo;
	}

	@Override
	public final void clicked (InputEvent event, float x, float y) {
		// The counter lives on MainScreen, so it starts over with each new MainScreen. The action
		// fires on taps 3, 6, 9 and so on.
		screen.logoTapCount += 1;
		if (screen.logoTapCount % 3 == 0) {
			// rotateBy turns relative to the current angle, so a spin started while another is
			// still running adds to it instead of restarting it.
			logo.addAction(Actions.rotateBy(360f, 1f, Interpolation.swing));
		}
	}
}
