/*
 * Base for the game's screens: each one gets a BackKeyStage bound to itself, keeps a reference to
 * the game, and may set a back action that the stage runs.
 */
package com.altatro.pocketsudoku.screens;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.altatro.pocketsudoku.Assets;
import com.altatro.pocketsudoku.SudokuGame;

public abstract class BaseScreen implements Screen {
  protected SudokuGame game;
  protected Stage stage;
  /**
   * Set to this object here; SettingsClickListener passes it on to SettingsScreen.
   */
  protected Screen screen;
  /**
   * Null unless a subclass sets it; while it is null, Escape and back do nothing.
   */
  protected Runnable backAction;

  public BaseScreen(SudokuGame game) {
    stage = new BackKeyStage(this);
    screen = this;

    this.game = game;
  }

  /**
   * Final, so every subclass calls Assets.finishLoading whenever it is hidden.
   */
  @Override
  public final void hide () {
    Assets.finishLoading();
  }
}
