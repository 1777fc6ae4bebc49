/*
 * Back action for WinScreen: it switches to a new MainScreen without playing a sound.
 */
package com.altatro.pocketsudoku.screens;

final class WinToMenuAction implements Runnable {
  final WinScreen winScreen;

  WinToMenuAction(WinScreen winScreen) {
    this.winScreen = winScreen;
  }

  @Override
  public void run() {
    winScreen.game.switchScreen(new MainScreen(winScreen.game), true);
  }
}
