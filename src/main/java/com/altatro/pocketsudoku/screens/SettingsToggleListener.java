package com.altatro.pocketsudoku.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.altatro.pocketsudoku.Assets;
import com.altatro.pocketsudoku.SoundPlayer;
import com.altatro.pocketsudoku.type.SettingsType;

final class SettingsToggleListener extends ClickListener {
	final SettingsScreen owner;
	private final SettingsType settingType;
	private final Button toggleButton;
	/**
	 * Used to hit-test the click coordinates against the checkbox.
	 */
	private final Table rowTable;

	SettingsToggleListener(SettingsScreen settingsScreen, SettingsType type, Button settingButton, Table settingTable) {
		owner = settingsScreen;
		settingType = type;
		toggleButton = settingButton;
		rowTable = settingTable;
	}

	@Override
	public final void a(float x, float y) {
		SoundPlayer.play(Assets.Sounds.CLICK);
		// ABOUT opens an external link and changes no setting.
		if(settingType == SettingsType.ABOUT) Gdx.net.openURI("http://studio.example");
		else {
			// Passes the negation of b_() as read before a_() runs below, so this line must stay
			// first.
			settingType.toggle(!toggleButton.b_());
			// clicks on the row outside the checkbox also toggle it
			Actor hit = rowTable.a(x, y, true);
			if (hit == null || hit != toggleButton) toggleButton.a_();
		}
	}
}
