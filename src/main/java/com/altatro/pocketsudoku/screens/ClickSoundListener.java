package com.altatro.pocketsudoku.screens;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.altatro.pocketsudoku.Assets.Sounds;
import com.altatro.pocketsudoku.SoundPlayer;
import com.altatro.pocketsudoku.SudokuGame;

final class ClickSoundListener extends ClickListener {

    ClickSoundListener() {}

    /**
     * Each call of a plays the click sound, then asks the services to show an ad.
     */
    @Override
    public final void a(float x, float y) {
        SoundPlayer.play(Sounds.CLICK);
        SudokuGame.services.showAd();
    }
}
