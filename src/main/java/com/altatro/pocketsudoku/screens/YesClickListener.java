/*
 * Handles the dialog's Yes button: it plays a click, runs the confirmed action passed to
 * showConfirm, then hides the dialog.
 */
package com.altatro.pocketsudoku.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.altatro.pocketsudoku.Assets;
import com.altatro.pocketsudoku.SoundPlayer;

final class YesClickListener extends ChangeListener {
	final GameScreen		screen;
	private final Runnable	action;
	private final Dialog	dialog;

	YesClickListener (GameScreen screen, Runnable action, Dialog dialog) {
		this.screen = screen;
		this.action = action;
		this.dialog = dialog;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		SoundPlayer.play(Assets.Sounds.CLICK);
		// The action runs before hide(), while the dialog named "DIALOG_YESNO" is still on the
		// stage.
		action.run();
		dialog.hide();
	}
}
