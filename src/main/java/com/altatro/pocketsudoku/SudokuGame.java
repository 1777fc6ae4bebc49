/*
 * libGDX Game entry point. The platform passes in its GameServices, which are stored statically so
 * board and screen code reach them through SudokuGame.services. create opens settings, turns ads
 * off when the remove-ads SKU is owned, initialises assets, loads the splash texture synchronously
 * and switches to the splash screen.
 */
package com.altatro.pocketsudoku;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.altatro.pocketsudoku.screens.SplashScreen;
import com.altatro.pocketsudoku.type.AdType;
import com.altatro.pocketsudoku.type.Products;

public final class SudokuGame extends Game {
  public static GameServices services;

  public SudokuGame(GameServices services) {
      SudokuGame.services = services;
  }

  @Override
  public final void create() {
    Gdx.input.setCatchBackKey(true);
    SettingsStore.open();
        SettingsStore.setAdsEnabled(!services.getOwnedSkus().contains(Products.removeAds.getSku()));
        if (!SettingsStore.isAdsEnabled()) services.hideAd(AdType.GAME);
        Assets.init();
    //load the splash screen texture before showing it
    Texture.setAssetManager(Assets.getManager());
    Assets.queueTexture(Assets.Textures.SPLASH);
    // finishLoading blocks until the queued splash texture is loaded, so it is ready before
    // SplashScreen is shown.
    Assets.finishLoading();

    switchScreen(new SplashScreen(this), false);
  }

    /**
     * Works like Game.setScreen, but sizes the new screen to the current window before show, and
     * disposes the old screen only when dispose is true; create passes false.
     */
    public final void switchScreen(Screen screen, boolean dispose) {
        Screen previousScreen = getScreen();
        if (this.screen != null) this.screen.hide();
        this.screen = screen;
        if (this.screen != null) {
            this.screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            this.screen.show();
        }
        if (dispose && previousScreen != null) previousScreen.dispose();
    }
}
