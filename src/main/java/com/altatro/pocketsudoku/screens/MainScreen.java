/*
 * Shows the main menu. The constructor loads saved data, picks ExitAction for back and sets up the
 * gradient. show() builds a stack with an animated background under a table of stats, settings,
 * logo, and start, goals and score buttons, plus a remove-ads button when ads are on. render()
 * draws the gradient and then the stage, resize() fits the viewport above the ad banner, and
 * background music starts once the layout is built.
 */
package com.altatro.pocketsudoku.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.altatro.pocketsudoku.Assets;
import com.altatro.pocketsudoku.MusicPlayer;
import com.altatro.pocketsudoku.SaveManager;
import com.altatro.pocketsudoku.SettingsStore;
import com.altatro.pocketsudoku.SudokuGame;
import com.altatro.pocketsudoku.Utils;

public final class MainScreen extends BaseScreen {

  private Table menuTable;
  /**
   * Ad banner height in screen pixels, or 0 when ads are off.
   */
  private int adOffset = 0;
  int logoTapCount = 0;
  private ShapeRenderer shapeRenderer;
  private Color topColor;
  private Color bottomColor;
    
  public MainScreen(SudokuGame game) {
    super(game);

    shapeRenderer = new ShapeRenderer();
    topColor = Utils.rgbColor(14, 64, 113);
    bottomColor = Utils.rgbColor(34, 131, 177);
    
    if (SettingsStore.isAdsEnabled()) {
      adOffset = SudokuGame.services.getAdHeight();
    }
    // Runs on every construction, including each return from a game through the menu or back
    // actions.
    SaveManager.load();
    // Pressing back on this screen exits the app through ExitAction.
    backAction = new ExitAction(this);
  }
      
  @Override
  public void render (float delta) {    
    Gdx.gl.glClearColor(0, 0, 0, 1);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

    shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
    shapeRenderer.rect(0, 0, stage.getWidth(), stage.getHeight(), topColor, topColor, bottomColor, bottomColor);
    shapeRenderer.end();
    
    // Caps each step at 1/30 s so the background animation cannot jump far after a long frame.
    stage.act(Math.min(delta, 1/30f));
    stage.draw();
  }

  @Override
  public void resize(int width, int height) {
    // Unlike GameScreen, the screen Y shift here applies only while ads are enabled. With ads off,
    // adOffset is 0 and the viewport gets the full window.
    stage.getViewport().update(width, height - adOffset, true);
    if (SettingsStore.isAdsEnabled()) {
      stage.getViewport().setScreenY(stage.getViewport().getTopGutterHeight());
      stage.getViewport().apply();
    }
    shapeRenderer.setProjectionMatrix(stage.getCamera().combined);
  }

  @Override
  public void show() {
    SudokuGame.services.trackScreen("Main Screen");

    Gdx.input.setInputProcessor(stage);

    // Scales the ad height by 1080 over the screen width; for example, 1.5 × 100 = 150, which
    // gives a minimum world height of 1920 - 150 = 1770.
    float adOffset = 0;
    if (this.adOffset != 0) {
      float ratio = 1080f / Gdx.graphics.getWidth();
      adOffset = ratio * this.adOffset;
    }
    ExtendViewport viewport = new ExtendViewport(1080, 1280f * 1.5f - (adOffset));
    stage.setViewport(viewport);
    stage.clear();
    stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
    
    Stack stack = new Stack();
    stack.setFillParent(true);

    Image bg = new Image(Assets.getDrawable(Assets.Regions.MAIN_BACKGROUND));
    // Half of 15% of the image width, for example 81 for a 1080-wide image. Shrinking by 0.15
    // while moving up and right by this amount draws the image toward the centre, and the second
    // step reverses both, looping forever.
    float amount = bg.getWidth() * 0.15f / 2f;
    bg.addAction(
        Actions.forever(
            Actions.sequence(
                Actions.parallel(Actions.scaleBy(-0.15f, -0.15f), Actions.moveBy(amount, amount)), 
                Actions.parallel(Actions.scaleBy(0.15f, 0.15f), Actions.moveBy(-amount, -amount)))));
    bg.setScaling(Scaling.fillX);    
    
    stack.add(bg);
    
    menuTable = new Table();
    menuTable.setFillParent(true);
    stack.add(menuTable);

    menuTable.add(Utils.buildStatsTable()).expandX().fillX().height(126).row();
    
    ImageButton settingsButton = new ImageButton(
        Assets.getDrawable(Assets.Regions.BTN_SETTINGS), 
        Assets.getTintedDrawable(Assets.Regions.BTN_SETTINGS, Color.GRAY));
    settingsButton.addListener(new MainSettingsClickListener(this));
    menuTable.add(settingsButton).expandX().right().padRight(20).padTop(30).row();
    
    Table menuTab = new Table();
    Table buttonsTab = new Table();
    
    Image logo = new Image(Assets.getDrawable(Assets.Regions.LOGO));
    // A centre origin makes any scaling or rotation of the logo pivot on its middle.
    logo.setOrigin(Align.center);
    logo.addListener(new MainLogoClickListener(this, logo));
    menuTab.add(logo).row();
    menuTab.add(new Image(Assets.getDrawable(Assets.Regions.LBL_POCKET_SUDOKU))).row();

    ImageButton button = new ImageButton(
        Assets.getDrawable(Assets.Regions.BTN_START), 
        Assets.getTintedDrawable(Assets.Regions.BTN_START, Color.GRAY));
    button.addListener(new StartClickListener(this));
    // Start spans both columns so that goals and score sit side by side beneath it.
    buttonsTab.add(button).colspan(2);
    
    // The negative top pad pulls the goals and score row 50 units up toward the start button.
    buttonsTab.row().padTop(-50);
    
    ImageButton goalsButton = new ImageButton(
        Assets.getDrawable(Assets.Regions.BTN_GOALS), 
        Assets.getTintedDrawable(Assets.Regions.BTN_GOALS, Color.GRAY));
    goalsButton.addListener(new GoalsClickListener(this));
    buttonsTab.add(goalsButton);
    
    ImageButton scoreButton = new ImageButton(
        Assets.getDrawable(Assets.Regions.BTN_SCORE), 
        Assets.getTintedDrawable(Assets.Regions.BTN_SCORE, Color.GRAY));
    scoreButton.addListener(new ScoreClickListener(this));
    buttonsTab.add(scoreButton);
    
    menuTab.add(buttonsTab);
    menuTable.add(menuTab).expand().row();
    
    ImageButton removeAdsButton = new ImageButton(
        Assets.getDrawable(Assets.Regions.BTN_DISABLE), 
        Assets.getTintedDrawable(Assets.Regions.BTN_DISABLE, Color.GRAY));
    removeAdsButton.addListener(new RemoveAdsClickListener(this));
    // Without ads, an empty cell padded by 100 takes the button's place and keeps the bottom
    // spacing.
    if (SettingsStore.isAdsEnabled()) {
      menuTable.add(removeAdsButton).expandX().left().padLeft(20).padBottom(20);
    }
    else {
      menuTable.add().padBottom(100);
    }
    
    stage.addActor(stack);    
    // Applies the ad offset to the viewport created above.
    resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    
    MusicPlayer.playMusic(Assets.Music.BACKGROUND);
  }

  @Override
  public void resume() {
  }

  @Override
  public void pause() {
  }

  @Override
  public void dispose() {
    // Frees the stage and the shape renderer that this screen created.
    stage.dispose();
    shapeRenderer.dispose();
  }  
}
