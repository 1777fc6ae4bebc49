package com.altatro.pocketsudoku.screens;

import com.altatro.pocketsudoku.SettingsStore;
import com.altatro.pocketsudoku.SudokuGame;
import com.altatro.pocketsudoku.DoneCallback;
import com.altatro.pocketsudoku.type.AdType;

final class AdFinishedCallback implements DoneCallback {
	final StartGameClickListener parent;

	AdFinishedCallback(StartGameClickListener startGameClickListener) {
		parent = startGameClickListener;
	}

	@Override
	public final void onDone() {
		SettingsStore.setAdsEnabled(false);
		SudokuGame.services.hideAd(AdType.GAME);
		parent.owner.game.switchScreen(new MainScreen(parent.owner.game), true);
	}
}
