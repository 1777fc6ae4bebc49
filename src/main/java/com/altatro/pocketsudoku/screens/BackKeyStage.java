package com.altatro.pocketsudoku.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Stage;

final class BackKeyStage extends Stage {
    final BaseScreen screen;

    BackKeyStage(BaseScreen screen) {
        this.screen = screen;
    }

    // Runs the screen's back action on Escape or the Android back key
    @Override
    public boolean keyDown (int keyCode) {
        // With backAction still null, Escape and Back do nothing here.
        if ((keyCode == Input.Keys.ESCAPE || keyCode == Input.Keys.BACK) && screen.backAction != null) {
            screen.backAction.run();
        }
        // Always false, so the key is reported unhandled even after backAction ran.
        return false;
    }
}
