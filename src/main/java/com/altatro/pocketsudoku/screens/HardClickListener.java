/*
 * Click handler for the hard difficulty button: it plays the click sound, then switches the game
 * to a new GameScreen at HARD difficulty. It reaches the game through the menu screen passed to
 * its constructor.
 */
package com.altatro.pocketsudoku.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.altatro.pocketsudoku.Assets;
import com.altatro.pocketsudoku.SoundPlayer;
import com.altatro.pocketsudoku.type.Difficulty;

final class HardClickListener extends ClickListener {
    final MainMenuScreen difficultyScreen;

    HardClickListener(MainMenuScreen difficultyScreen) {
        this.difficultyScreen = difficultyScreen;
    }

    @Override
    public void clicked (InputEvent event, float x, float y) {
        SoundPlayer.play(Assets.Sounds.CLICK);
        difficultyScreen.game.switchScreen(new GameScreen(difficultyScreen.game, Difficulty.HARD), true);
    }
}
