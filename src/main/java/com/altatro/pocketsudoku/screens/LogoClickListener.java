/*
 * Counts taps on the win screen's logo and spins the logo one full turn on every third tap.
 */
package com.altatro.pocketsudoku.screens;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class LogoClickListener extends ClickListener {
  final WinScreen winScreen;
  private final Image logoImage;

  LogoClickListener(WinScreen winScreen, Image logoImage) {
    this.winScreen = winScreen;
    this.logoImage = logoImage;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    // The count is stored on WinScreen and never reset, so taps 3, 6, 9 and so on each start a
    // spin.
    winScreen.logoTapCount++;

    // Every third tap animates the logo
    if (winScreen.logoTapCount % 3 == 0) {
      // rotateBy is relative to the current angle, so a tap that lands during a spin adds one more
      // turn. WinScreen centers the logo's origin, so it turns in place.
      logoImage.addAction(Actions.rotateBy(360f, 1f, Interpolation.swing));
    }
  }
}
