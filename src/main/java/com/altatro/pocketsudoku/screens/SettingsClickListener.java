/*
 * Click handler for the win screen's settings button: it plays the click sound and opens a
 * SettingsScreen, handing it the win screen's screen field. Unlike the other listeners here, it
 * passes false to switchScreen.
 */
package com.altatro.pocketsudoku.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.altatro.pocketsudoku.Assets;
import com.altatro.pocketsudoku.SoundPlayer;

final class SettingsClickListener extends ClickListener {
    final WinScreen winScreen;

    SettingsClickListener(WinScreen winScreen) {
        this.winScreen = winScreen;
    }

    @Override
    public void clicked (InputEvent event, float x, float y) {
        SoundPlayer.play(Assets.Sounds.CLICK);
        winScreen.game.switchScreen(new SettingsScreen(winScreen.game, winScreen.screen), false);
    }
}
