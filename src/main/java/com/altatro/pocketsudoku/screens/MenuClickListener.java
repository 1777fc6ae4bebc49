/*
 * Click handler for the win screen's menu button: it plays the click sound and switches to a new
 * MainScreen. The target is the same as for WinToMenuAction, but this path also plays the sound.
 */
package com.altatro.pocketsudoku.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.altatro.pocketsudoku.Assets;
import com.altatro.pocketsudoku.SoundPlayer;

final class MenuClickListener extends ClickListener {
    final WinScreen winScreen;

    MenuClickListener(WinScreen winScreen) {
        this.winScreen = winScreen;
    }

    @Override
    public void clicked (InputEvent event, float x, float y) {
        SoundPlayer.play(Assets.Sounds.CLICK);
        winScreen.game.switchScreen(new MainScreen(winScreen.game), true);
    }
}
