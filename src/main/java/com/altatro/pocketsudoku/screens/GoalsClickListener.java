package com.altatro.pocketsudoku.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.altatro.pocketsudoku.Assets;
import com.altatro.pocketsudoku.SoundPlayer;
import com.altatro.pocketsudoku.SudokuGame;

final class GoalsClickListener extends ClickListener {
	final MainScreen		screen;

	GoalsClickListener (MainScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(Assets.Sounds.CLICK);
		// The goals button plays a click and then opens the achievements, signing in first when
		// needed.
		SudokuGame.services.showAchievements();
	}
}
