/*
 * Builds the screen shown after a win. A two-color gradient is drawn with a ShapeRenderer beneath
 * a stage holding a background image, the stats bar, a settings button, the logo, the time and
 * score, and new-game and menu buttons. The constructor stores the result and colors, and records
 * the ad height if ads are enabled. show rebuilds the UI on a new ExtendViewport, lays it out
 * through resize and plays a fanfare. The listener classes read game, difficulty, screen and
 * logoTapCount directly from this object.
 */
package com.altatro.pocketsudoku.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.altatro.pocketsudoku.Assets;
import com.altatro.pocketsudoku.SettingsStore;
import com.altatro.pocketsudoku.SoundPlayer;
import com.altatro.pocketsudoku.SudokuGame;
import com.altatro.pocketsudoku.Utils;
import com.altatro.pocketsudoku.type.Difficulty;

public final class WinScreen extends BaseScreen {
  /**
   * Ad height in screen pixels; it stays 0 when ads are disabled.
   */
  private int adOffset = 0;
  /**
   * Package-visible so LogoClickListener can count taps; show does not reset it.
   */
  int logoTapCount = 0;
  /**
   * Read by NewGameClickListener to restart at the same difficulty.
   */
  Difficulty difficulty;
  private int elapsedTime;
  private int score;
  private ShapeRenderer shapeRenderer;
  private Color topColor;
  private Color bottomColor;
  private Table menuTable;

  public WinScreen(SudokuGame game, Difficulty difficulty, int score,
      int elapsedTime) {
    super(game);

    this.elapsedTime = elapsedTime;
    this.score = score;
    this.difficulty = difficulty;

    shapeRenderer = new ShapeRenderer();
    topColor = Utils.rgbColor(14, 64, 113);
    bottomColor = Utils.rgbColor(34, 131, 177);

    // Height taken away from the stage while ads are shown
    if (SettingsStore.isAdsEnabled()) {
      // Read only here, while resize and show check isAdsEnabled again on each call.
      adOffset = SudokuGame.services.getAdHeight();
    }

    backAction = new WinToMenuAction(this);
  }

  @Override
  public void render(float delta) {
    Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

    // Drawn before stage.draw, so the gradient sits behind every actor. ShapeRenderer takes corner
    // colors in the order bottom-left, bottom-right, top-right, top-left, so topColor fills the
    // bottom edge and bottomColor the top edge.
    shapeRenderer.begin(ShapeType.Filled);
    shapeRenderer.rect(0, 0, stage.getWidth(), stage.getHeight(),
        topColor, topColor, bottomColor, bottomColor);
    shapeRenderer.end();
    stage.act(Math.min(delta, 1 / 30f));
    stage.draw();
  }

  @Override
  public void resize(int width, int height) {
    // The viewport fits into the window height minus the ad; for example, a 1920 px window with a
    // 150 px ad leaves 1770 px. Passing true centers the camera on the world.
    stage.getViewport().update(width, height - adOffset, true);
    if (SettingsStore.isAdsEnabled()) {
      // The top gutter is the strip left above the viewport, which is the ad height here. Moving
      // screenY up by it puts that strip at the bottom instead, so in the example above screenY
      // becomes 150. apply is needed because update already applied the old position.
      stage.getViewport().setScreenY(stage.getViewport().getTopGutterHeight());
      stage.getViewport().apply();
    }

    // Runs after each viewport change so the gradient uses the stage's current camera and covers
    // its full size.
    shapeRenderer.setProjectionMatrix(stage.getCamera().combined);
  }

  @Override
  public void show() {
    SudokuGame.services.trackScreen("Win Screen");
    Gdx.input.setInputProcessor(stage);

    // Converts the ad height from screen pixels to the 1080-wide world units. On a 720 px wide
    // screen, a 100 px ad becomes 150 units, which are taken off the 1920 minimum height.
    float offset =
      SettingsStore.isAdsEnabled() ? 1080f / Gdx.graphics.getWidth() * adOffset : 0f;

    stage.setViewport(new ExtendViewport(1080, 1920 - offset));
    // Removes the actors from any earlier show, so showing the screen again does not stack a
    // second copy of the UI.
    stage.clear();
    stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);

    Stack rootStack = new Stack();
    rootStack.setFillParent(true);

    Image bg = new Image(Assets.getDrawable(Assets.Regions.MAIN_BACKGROUND));
    float size = 0.15f;
    // Half of the width lost by shrinking 15%, for example 75 units for a 1000-wide image. The
    // second step grows and moves back by the same amounts, so each pass of the loop ends where it
    // began.
    float sizeDelta = bg.getWidth() * size / 2;
    bg.addAction(Actions.forever(
        Actions.sequence(
            Actions.parallel(Actions.scaleBy(-size, -size), Actions.moveBy(sizeDelta, sizeDelta)),
            Actions.parallel(Actions.scaleBy(size, size), Actions.moveBy(-sizeDelta, -sizeDelta))
        )
    ));
    bg.setScaling(Scaling.fillX);

    rootStack.add(bg);

    menuTable = new Table();
    menuTable.setFillParent(true);
    rootStack.add(menuTable);

    // Fixed 126-unit row across the top for the stats table built by Utils.
    menuTable.add(Utils.buildStatsTable()).expandX().fillX().height(126f).row();

    ImageButton settings = new ImageButton(
        Assets.getDrawable(Assets.Regions.BTN_SETTINGS),
        Assets.getTintedDrawable(Assets.Regions.BTN_SETTINGS, Color.GRAY));
    settings.addListener(new SettingsClickListener(this));
    menuTable.add(settings).expandX().right().padRight(20f).padTop(30f).row();

    Table contentTable = new Table();
    Image logo = new Image(Assets.getDrawable(Assets.Regions.LOGO));
    // A centered origin makes the rotation started by LogoClickListener turn about the logo's
    // middle.
    logo.setOrigin(Align.center);
    logo.addListener(new LogoClickListener(this, logo));
    contentTable.add(logo).row();

    Image line = new Image(Assets.getDrawable(Assets.Regions.LBL_YOU_JUST_WON));
    contentTable.add(line).row();

    Label.LabelStyle style = new Label.LabelStyle();
    style.font = Assets.getFont(Assets.Fonts.GULIM60);

    Table timeTable = new Table();
    timeTable.background(Assets.getDrawable(Assets.Regions.WON_TIMER));
    contentTable.add(timeTable).row();
    Label label = new Label(Utils.formatTime(elapsedTime), style);
    timeTable.add(label).expandX().right().padRight(30f);

    Table scoreTable = new Table();
    scoreTable.background(Assets.getDrawable(Assets.Regions.WON_SCORE));
    contentTable.add(scoreTable).row();

    // Concatenating an empty string turns the result of groupDigits into the label's text.
    label = new Label(Utils.groupDigits(score) + "", style);
    scoreTable.add(label).expandX().left().padLeft(30f);

    ImageButton newGameButton = new ImageButton(
        Assets.getDrawable(Assets.Regions.BTN_NEW),
        Assets.getTintedDrawable(Assets.Regions.BTN_NEW, Color.GRAY));
    newGameButton.addListener(new NewGameClickListener(this));
    contentTable.add(newGameButton).padTop(10f);

    // row() returns the new row's cell defaults, so the negative top padding pulls the menu button
    // 50 units up toward the new-game button.
    contentTable.row().padTop(-50f);

    ImageButton menuButton = new ImageButton(
        Assets.getDrawable(Assets.Regions.BTN_MENU_BIG),
        Assets.getTintedDrawable(Assets.Regions.BTN_MENU_BIG, Color.GRAY));
    menuButton.addListener(new MenuClickListener(this));
    contentTable.add(menuButton);

    menuTable.add(contentTable).expand().row();

    stage.addActor(rootStack);

    // Called directly because the viewport was replaced above; it applies the ad shift and points
    // the gradient at the new camera.
    resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

    SoundPlayer.play(Assets.Sounds.FANFARE);
  }

  @Override
  public void pause() {
  }

  @Override
  public void resume() {
  }

  @Override
  public void dispose() {
    stage.dispose();
    // The ShapeRenderer is created by this screen, so it is disposed here along with the stage.
    shapeRenderer.dispose();
  }
}
