/*
 * Opens the leaderboards on each click, after the click sound; it holds no state, so every click
 * does the same thing and any sign-in is left to the services object.
 */
package com.altatro.pocketsudoku.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.altatro.pocketsudoku.Assets.Sounds;
import com.altatro.pocketsudoku.SoundPlayer;
import com.altatro.pocketsudoku.SudokuGame;

final class ScoreClickListener extends ClickListener {

    ScoreClickListener(MainScreen screen) {}

    /**
     * Each click plays the click sound, then opens the leaderboards, signing in first when needed.
     */
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        SoundPlayer.play(Sounds.CLICK);
        SudokuGame.services.showLeaderboards();
    }
}
