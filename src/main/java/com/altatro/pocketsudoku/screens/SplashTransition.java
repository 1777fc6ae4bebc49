/*
 * Runnable that SplashScreen queues once loading finishes; it switches the game to a new
 * MainScreen.
 */
package com.altatro.pocketsudoku.screens;

final class SplashTransition implements Runnable {
    final SplashScreen splashScreen;

    SplashTransition(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run () {
        splashScreen.game.switchScreen(new MainScreen(splashScreen.game), true);
    }
}
