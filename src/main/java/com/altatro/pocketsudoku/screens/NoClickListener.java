/*
 * Handles the dialog's No button: on change it plays a click and hides the dialog without running
 * any action.
 */
package com.altatro.pocketsudoku.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.altatro.pocketsudoku.Assets;
import com.altatro.pocketsudoku.SoundPlayer;

final class NoClickListener extends ChangeListener {
	final GameScreen		screen;
	private final Dialog	dialog;

	NoClickListener (GameScreen screen, Dialog dialog) {
		this.screen = screen;
		this.dialog = dialog;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		SoundPlayer.play(Assets.Sounds.CLICK);
		dialog.hide();
	}
}
