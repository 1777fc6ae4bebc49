/*
 * Switches the game from a MainMenuScreen to a new MainScreen without any sound. As a Runnable, it
 * fits BaseScreen.backAction.
 */
package com.altatro.pocketsudoku.screens;

final class MenuReturnRunnable implements Runnable {
    final MainMenuScreen difficultyScreen;

    MenuReturnRunnable(MainMenuScreen difficultyScreen) {
        this.difficultyScreen = difficultyScreen;
    }

    @Override
    public void run () {
        difficultyScreen.game.switchScreen(new MainScreen(difficultyScreen.game), true);
    }
}
