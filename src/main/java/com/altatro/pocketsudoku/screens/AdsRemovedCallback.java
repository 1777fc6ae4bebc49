/*
 * Finishes ads removal once the purchase reports done. It saves ads as off, hides the game banner,
 * then swaps in a newly built MainScreen, which ServicesTest expects to have no remove-ads button.
 */
package com.altatro.pocketsudoku.screens;

import com.altatro.pocketsudoku.SettingsStore;
import com.altatro.pocketsudoku.SudokuGame;
import com.altatro.pocketsudoku.DoneCallback;
import com.altatro.pocketsudoku.type.AdType;

final class AdsRemovedCallback implements DoneCallback {
	final RemoveAdsClickListener parent;

	AdsRemovedCallback(RemoveAdsClickListener removeAdsClickListener) {
		parent = removeAdsClickListener;
	}

	@Override
	public final void onDone() {
		SettingsStore.setAdsEnabled(false);
		SudokuGame.services.hideAd(AdType.GAME);
		parent.owner.game.switchScreen(new MainScreen(parent.owner.game), true);
	}
}
