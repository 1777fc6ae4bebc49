package com.altatro.pocketsudoku.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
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
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(Assets.Sounds.CLICK);
		// ABOUT opens an external link and changes no setting.
		if(settingType == SettingsType.ABOUT) Gdx.net.openURI("http://studio.example");
		else {
			// clicks on the row outside the checkbox also toggle it
			Actor hit = rowTable.hit(x, y, true);
			if (hit == null || hit != toggleButton) toggleButton.toggle();
			// A click on the checkbox has already toggled it, so the saved value is what it now shows.
			settingType.toggle(toggleButton.isChecked());
		}
	}
}
