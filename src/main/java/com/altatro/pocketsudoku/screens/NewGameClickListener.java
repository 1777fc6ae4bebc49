/*
 * Click handler for the win screen's new-game button: it plays the click sound and starts a fresh
 * GameScreen at the difficulty the WinScreen was built with.
 */
package com.altatro.pocketsudoku.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.altatro.pocketsudoku.Assets;
import com.altatro.pocketsudoku.SoundPlayer;

final class NewGameClickListener extends ClickListener {
    final WinScreen winScreen;

    NewGameClickListener(WinScreen winScreen) {
        this.winScreen = winScreen;
    }

    @Override
    public void clicked (InputEvent event, float x, float y) {
        SoundPlayer.play(Assets.Sounds.CLICK);
        winScreen.game.switchScreen(new GameScreen(winScreen.game, winScreen.difficulty), true);
    }
}
