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
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.altatro.pocketsudoku.Assets;
import com.altatro.pocketsudoku.MusicPlayer;
import com.altatro.pocketsudoku.SaveManager;
import com.altatro.pocketsudoku.SettingsStore;
import com.altatro.pocketsudoku.SudokuGame;
import com.altatro.pocketsudoku.Utils;
import com.altatro.pocketsudoku.type.AdType;

/**
 * Title screen with a gradient, a looping background animation, a logo that reacts to taps, and
 * the menu buttons.
 */
public final class MainScreen extends BaseScreen {

  private Table menuTable;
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
      AdType type = AdType.GAME;
      // Stays 0 when ads are off, so resize then subtracts nothing.
      adOffset = SudokuGame.services.getResponseCode();
    }
    // Loads saved data once per MainScreen, before show builds the stats table.
    SaveManager.load();
    // On this screen, the back press exits the application.
    backAction = new ExitAction(this);
  }
      
  @Override
  public void render (float delta) {    
    Gdx.g.glClearColor(0, 0, 0, 1);
    Gdx.g.glClear(GL20.GL_COLOR_BUFFER_BIT);

    shapeRenderer.a(ShapeRenderer.ShapeType.Filled);
    shapeRenderer.a(stage.g(), stage.h(), topColor, topColor, bottomColor, bottomColor);
    shapeRenderer.d();
    
    // The value passed to the stage is capped at 1/30 s, as on the game screen.
    stage.a(Math.min(delta, 1/30f));
    stage.a();
  }

  @Override
  public void resize(int width, int height) {
    stage.f().a(width, height - adOffset);
    // Unlike GameScreen, the two follow-up calls run only when ads are enabled.
    if (SettingsStore.isAdsEnabled()) {
      stage.f().a(stage.f().i());
      stage.f().a();
    }
    shapeRenderer.a(stage.i().f);
  }

  @Override
  public void show() {
    SudokuGame.services.consumePurchase("Main Screen");

    // Only the stage receives input here; no gesture detector is installed.
    Gdx.d.setInputProcessor(stage);

    float adOffset = 0;
    if (this.adOffset != 0) {
      float ratio = 1080f / Gdx.b.getWidth();
      adOffset = ratio * this.adOffset;
    }
    // Same sizing as the game screen: 1920 minus the width-scaled ad offset.
    ExtendViewport viewport = new ExtendViewport(1280f * 1.5f - (adOffset));
    stage.a(viewport);
    stage.c();
    stage.f().a(Gdx.b.getWidth(), Gdx.b.getHeight());
    
    Stack stack = new Stack();
    stack.ac();

    Image bg = new Image(Assets.getDrawable(Assets.Regions.MAIN_BACKGROUND));
    // Half of 15% of bg.M(). For example, 2000 gives 150.
    float amount = bg.M() * 0.15f / 2f;
    // The second step uses the negated values of the first, so each loop ends where it started.
    bg.a(
        Actions.a(
            Actions.a(
                Actions.b(Actions.b(-0.15f, -0.15f), Actions.a(amount, amount)), 
                Actions.b(Actions.b(0.15f, 0.15f), Actions.a(-amount, -amount)))));
    bg.a(Scaling.fillX);    
    
    stack.e(bg);
    
    menuTable = new Table();
    menuTable.ac();
    stack.e(menuTable);

    menuTable.e(Utils.buildStatsTable()).l().f().b(126).m();
    
    ImageButton settingsButton = new ImageButton(
        Assets.getDrawable(Assets.Regions.BTN_SETTINGS), 
        Assets.getTintedDrawable(Assets.Regions.BTN_SETTINGS, Color.h));
    settingsButton.a(new MainSettingsClickListener(this));
    menuTable.e(settingsButton).l().j().f(20).c(30).m();
    
    Table menuTab = new Table();
    Table buttonsTab = new Table();
    
    Image logo = new Image(Assets.getDrawable(Assets.Regions.LOGO));
    logo.t();
    logo.a(new LogoClickListener2(this, logo));
    menuTab.e(logo).m();
    menuTab.e(new Image(Assets.getDrawable(Assets.Regions.LBL_POCKET_SUDOKU))).m();

    ImageButton button = new ImageButton(
        Assets.getDrawable(Assets.Regions.BTN_START), 
        Assets.getTintedDrawable(Assets.Regions.BTN_START, Color.h));
    button.a(new StartClickListener(this));
    buttonsTab.e(button).a(2);
    
    buttonsTab.U().c(-50);
    
    ImageButton goalsButton = new ImageButton(
        Assets.getDrawable(Assets.Regions.BTN_GOALS), 
        Assets.getTintedDrawable(Assets.Regions.BTN_GOALS, Color.h));
    goalsButton.a(new GoalsClickListener(this));
    buttonsTab.e(goalsButton);
    
    ImageButton scoreButton = new ImageButton(
        Assets.getDrawable(Assets.Regions.BTN_SCORE), 
        Assets.getTintedDrawable(Assets.Regions.BTN_SCORE, Color.h));
    scoreButton.a(new ClickSoundListener(this));
    buttonsTab.e(scoreButton);
    
    menuTab.e(buttonsTab);
    menuTable.e(menuTab).k().m();
    
    // Always built, but placed in the layout only when ads are enabled.
    ImageButton startButton = new ImageButton(
        Assets.getDrawable(Assets.Regions.BTN_DISABLE), 
        Assets.getTintedDrawable(Assets.Regions.BTN_DISABLE, Color.h));
    startButton.a(new StartGameClickListener(this));
    if (SettingsStore.isAdsEnabled()) {
      menuTable.e(startButton).l().g().d(20).e(20);
    }
    else {
      // Without ads, a filler row takes the button's place.
      menuTable.T().e(100);
    }
    
    stage.a(stack);    
    // Called after the stack is added so the ad offset applies before the first frame.
    resize(Gdx.b.getWidth(), Gdx.b.getHeight());
    
    // Music is requested on every show.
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
    stage.dispose();
    shapeRenderer.dispose();
  }  
}
