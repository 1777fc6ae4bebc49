/*
 * Starts the remove-ads purchase from the main screen. The callback handed to the purchase carries
 * this listener, so the finished purchase can reach the owning MainScreen and its game.
 */
package com.altatro.pocketsudoku.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.altatro.pocketsudoku.Assets;
import com.altatro.pocketsudoku.DoneCallback;
import com.altatro.pocketsudoku.SoundPlayer;
import com.altatro.pocketsudoku.SudokuGame;
import com.altatro.pocketsudoku.type.Products;

/**
 * Click plays a sound, then requests the removeAds purchase; AdsRemovedCallback runs once it
 * reports done.
 */
final class RemoveAdsClickListener extends ClickListener {
	/**
	 * Read by AdsRemovedCallback through parent.owner to reach the game and switch screens.
	 */
	final MainScreen owner;

	RemoveAdsClickListener(MainScreen mainScreen){
		owner = mainScreen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		DoneCallback callback = new AdsRemovedCallback(this);

		SoundPlayer.play(Assets.Sounds.CLICK);

		// With billing unbound, the tests expect no purchase screen to open and ads to stay on.
		SudokuGame.services.purchase(Products.removeAds, callback);
	}
}
