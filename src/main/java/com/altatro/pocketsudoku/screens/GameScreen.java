/*
 * Runs one sudoku game. The constructors store the difficulty, set up drawing, create a
 * SudokuBoard (seeded or not) and start the clock; show() then builds the stage with the board,
 * number buttons, timer and toolbar. render() paints a gradient, refreshes the timer label about
 * twice a second and draws the stage. Gestures pass through a GestureDetector placed ahead of the
 * stage: horizontal flings undo or redo, and vertical flings ask for a restart or a new game.
 * Confirmations go through showConfirm, whose dialog is named "DIALOG_YESNO" so that flings and
 * the back action can tell when one is already open.
 */
package com.altatro.pocketsudoku.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.altatro.pocketsudoku.Assets;
import com.altatro.pocketsudoku.SettingsStore;
import com.altatro.pocketsudoku.SudokuBoard;
import com.altatro.pocketsudoku.SudokuGame;
import com.altatro.pocketsudoku.Utils;
import com.altatro.pocketsudoku.type.Difficulty;

public final class GameScreen extends BaseScreen implements GestureDetector.GestureListener {

  /**
   * The difficulty given at construction, which the restart and new-game actions reuse to build
   * the next screen.
   */
  Difficulty      difficulty;
  /**
   * Shared with this package's listeners and actions, which call undo, redo, clearCell and getSeed
   * on it.
   */
  SudokuBoard     board;
  private Table   overlay;
  private Label   timerLabel;
  /**
   * Seconds since the timer label was last refreshed. It starts at 500 so that the first render
   * updates the label at once.
   */
  public float    clockTick;
  /**
   * Wall-clock time in milliseconds when the board started, used for the timer text.
   */
  private long    startTime;
  
  private ShapeRenderer shapeRenderer;
  private Color topColor;
  private Color bottomColor;
  /**
   * Ad banner height in screen pixels, or 0 when ads are off. resize() subtracts it from the
   * height, and show() scales it into world units.
   */
  private int adOffset = 0;

  /**
   * Builds a screen with a freshly generated, unseeded board.
   */
  public GameScreen(SudokuGame game, Difficulty difficulty) {
    super(game);
    initView(difficulty);
    initBoard(0);
  }
  
  /**
   * Builds a screen whose board is generated from the given seed, as RestartAction does with the
   * current board's seed.
   */
  public GameScreen(SudokuGame game, Difficulty difficulty, long seed) {
    super(game);
    initView(difficulty);
    initBoard(seed);
  }
  
  /**
   * A seed of 0 selects the constructor without a seed, so 0 cannot serve as a fixed seed. The
   * ResultHandler passed to the board opens the win screen when it is run.
   */
  private void initBoard(long seed) {
	ResultHandler resultRunner = new ResultHandler(this);
    if (seed == 0) {
      board = new SudokuBoard(resultRunner);
    }
    else {
      board = new SudokuBoard(resultRunner, seed);
    }
    board.startNewGame(difficulty);
    // startTime is taken after startNewGame returns, so the time spent generating the board is not
    // counted.
    startTime = TimeUtils.millis();
  }

  /**
   * Must run before initBoard, because initBoard reads the difficulty stored here.
   */
  private void initView(Difficulty difficulty) {
    this.difficulty = difficulty;
    // 500 is far above the 0.5 s threshold in render(), which forces an immediate refresh.
    clockTick = 500;
        
    shapeRenderer = new ShapeRenderer();
    topColor = Utils.rgbColor(14, 64, 113);
    bottomColor = Utils.rgbColor(34, 131, 177);
    
    if (SettingsStore.isAdsEnabled()) {
      adOffset = SudokuGame.services.getAdHeight();
    }
    
    // Back presses go to BackPressAction, which asks before leaving for the menu.
    backAction = new BackPressAction(this);
  }
  
  @Override
  public void render (float delta) {    
    Gdx.gl.glClearColor(0, 0, 0, 1);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    
    // Frame time accumulates here. Once it passes 0.5 s, the label shows whole seconds since
    // startTime (for example, 125400 ms becomes 125 for formatTime) and the count restarts at 0.
    clockTick += delta;
    if (clockTick > 0.5f) {
      timerLabel.setText(Utils.formatTime(TimeUtils.timeSinceMillis(startTime) / 1000));
      clockTick = 0;
    }
    
    shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
    // ShapeRenderer gives the first two colours to the bottom corners and the last two to the top
    // corners, so topColor fills the bottom edge and blends into bottomColor at the top across the
    // whole stage.
    shapeRenderer.rect(0, 0, stage.getWidth(), stage.getHeight(), topColor, topColor, bottomColor, bottomColor);
    shapeRenderer.end();
    
    // Caps each step at 1/30 s so that a long frame does not jump stage actions far ahead.
    stage.act(Math.min(delta, 1/30f));
    stage.draw();
  }

  @Override
  public void resize(int width, int height) {
    // The viewport gets the window height minus the ad height in pixels (for example, 1920 - 150 =
    // 1770). Its screen Y is then set to the top gutter height and applied, and the shape renderer
    // takes the camera matrix so the gradient lines up with the stage.
    stage.getViewport().update(width, height - adOffset, true);
    stage.getViewport().setScreenY(stage.getViewport().getTopGutterHeight());
    stage.getViewport().apply();
    shapeRenderer.setProjectionMatrix(stage.getCamera().combined);
  }

  @Override
  public void show() {
    SudokuGame.services.trackScreen("Game Screen");

    // The gesture detector comes first in the multiplexer. Because every gesture method returns
    // false, the same input still reaches the stage's buttons.
    GestureDetector gestureDetector = new GestureDetector(this);
    InputMultiplexer inputMultiplexer = new InputMultiplexer(gestureDetector, stage);
    Gdx.input.setInputProcessor(inputMultiplexer);

    // Converts the pixel ad height into world units. On a 720-pixel-wide screen the ratio is
    // 1080/720 = 1.5, so a 100-pixel ad becomes 150 and the minimum world height is 1920 - 150 =
    // 1770.
    float adOffset = 0;
    if (this.adOffset != 0) {
      float ratio = 1080f / Gdx.graphics.getWidth();
      adOffset = ratio * this.adOffset;
    }
    ExtendViewport viewport = new ExtendViewport(1080, 1280f * 1.5f - (adOffset));
    stage.setViewport(viewport);
    // Clearing first means each show() rebuilds the layout instead of adding a second copy on top
    // of the first.
    stage.clear();
    stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
    
    // The stack places the background table under the overlay table, and both fill the stage.
    Stack stack = new Stack();
    stack.setFillParent(true);
    
    Table table = new Table();
    table.setFillParent(true);
    Image bg = new Image(Assets.getDrawable(Assets.Regions.BACKGROUND_SUDOKU));
    bg.setScaling(Scaling.fillX);
    table.top().add(bg).expandX().fillX().padTop(60);
    stack.add(table);
    
    overlay = new Table();
    overlay.setFillParent(true);
    overlay.top();
    stack.add(overlay);

    overlay.add(Utils.buildStatsTable()).expandX().fillX().height(126).row();
    
    Table overlayTop = new Table();
    overlayTop.add(new Image(Assets.getDrawable(Assets.Regions.LOGO_SMALL)));
    overlayTop.add(new Image(Assets.getDrawable(Assets.Regions.TIMER))).padLeft(20);
    
    Table timerTable = new Table();
    LabelStyle labelStyle = new LabelStyle();
    labelStyle.font = Assets.getFont(Assets.Fonts.GULIM60);
    // Starts with the time already elapsed since startTime, so the label is correct before the
    // first refresh.
    timerLabel = new Label(Utils.formatTime(TimeUtils.timeSinceMillis(startTime)/1000), labelStyle);
    timerTable.add(timerLabel).left().row();
    
    // Turns the enum name into title case; for example, EASY becomes Easy.
    Label label = new Label(difficulty.name().substring(0, 1) + difficulty.name().substring(1).toLowerCase(), labelStyle);
    label.setFontScale(0.8f);
    timerTable.add(label).left();
    overlayTop.add(timerTable).padLeft(20);
    
    ImageButton settingsButton = new ImageButton(
        Assets.getDrawable(Assets.Regions.BTN_SETTINGS), 
        Assets.getTintedDrawable(Assets.Regions.BTN_SETTINGS, Color.GRAY));
    settingsButton.addListener(new GameSettingsClickListener(this));
    
    overlayTop.add(settingsButton).expandX().right().row();
    overlay.add(overlayTop).expandX().fillX().top().row();
    
    // The board is laid out as an actor between the top bar and the row of number buttons.
    overlay.add(board).row();

    Table numbers = new Table();
    // Puts every number button the board supplies into one row, in the order it returns them.
    for (Button button : board.getNumberButtons()) {
      numbers.add(button);
    }
    overlay.add(numbers).expandX().fillX().padTop(20).padLeft(10).padRight(10).row();
    
    {
      Table menuTable = new Table();
      
      ImageButton menuButton = new ImageButton(
          Assets.getDrawable(Assets.Regions.BTN_MENU), 
          Assets.getTintedDrawable(Assets.Regions.BTN_MENU, Color.GRAY));
      menuButton.addListener(new GameMenuClickListener(this));
      menuTable.add(menuButton);
      
      Table undoTable = new Table();
      
      ImageButton undoButton = new ImageButton(
          Assets.getDrawable(Assets.Regions.BTN_UNDO), 
          Assets.getTintedDrawable(Assets.Regions.BTN_UNDO, Color.GRAY));
      undoButton.addListener(new UndoClickListener(this));
      
      ImageButton redoButton = new ImageButton(
          Assets.getDrawable(Assets.Regions.BTN_REDO),
          Assets.getTintedDrawable(Assets.Regions.BTN_REDO, Color.GRAY));
      redoButton.addListener(new RedoClickListener(this));
      
      undoTable.add(undoButton);
      undoTable.add(redoButton);
      
      menuTable.add(undoTable).expandX();
      
      ImageButton eraserButton = new ImageButton(
          Assets.getDrawable(Assets.Regions.BTN_ERASER), 
          Assets.getTintedDrawable(Assets.Regions.BTN_ERASER, Color.GRAY));
      eraserButton.addListener(new EraserClickListener(this));
      menuTable.add(eraserButton);
      
      overlay.add(menuTable).expandX().fillX().padLeft(30).padTop(30).padRight(30).row();
    }
    
    stage.addActor(stack);
    
    // Checks for a win only after the whole layout has been added to the stage.
    board.checkWin();
    
    // Applies the ad offset and the screen Y shift to the viewport created above.
    resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
  }
  
  /**
   * Builds a yes/no dialog showing the question. Yes runs the action and then hides the dialog; No
   * only hides it.
   */
  public void showConfirm(String question, final Runnable action) {
    final WindowStyle dialogStyle = new WindowStyle();
    dialogStyle.background = Assets.getDrawable(Assets.Regions.DIALOG_BACKGROUND);
    dialogStyle.titleFont = Assets.getFont(Assets.Fonts.GULIM60);
    dialogStyle.titleFontColor = Color.WHITE;
      
    LabelStyle labelStyle = new LabelStyle();
    labelStyle.font = Assets.getFont(Assets.Fonts.GULIM60);
    
    final Dialog confirmDialog = new Dialog("", dialogStyle);
    // BackPressAction and fling() look up this name to avoid opening a second dialog.
    confirmDialog.setName("DIALOG_YESNO");
    confirmDialog.getContentTable().add(new Label(question, labelStyle));
    
    Table buttonsTab = confirmDialog.getButtonTable();
    
    Button yesButton = new Button(
        Assets.getDrawable(Assets.Regions.BTN_YES),
        Assets.getTintedDrawable(Assets.Regions.BTN_YES, Color.GRAY));
    yesButton.addListener(new YesClickListener(this, action, confirmDialog));
    buttonsTab.add(yesButton);
    
    Button noButton = new Button(
        Assets.getDrawable(Assets.Regions.BTN_NO),
        Assets.getTintedDrawable(Assets.Regions.BTN_NO, Color.GRAY));
    noButton.addListener(new NoClickListener(this, confirmDialog));
    buttonsTab.add(noButton);
    
    confirmDialog.show(stage);
  }

  @Override
  public void resume() {
  }

  @Override
  public void pause() {
  }

  /**
   * Frees the stage and the shape renderer that this screen created.
   */
  @Override
  public void dispose() {
    stage.dispose();
    shapeRenderer.dispose();
  }

  @Override
  public boolean zoom(float initialDistance, float distance) {
    return false;
  }

  @Override
  public boolean touchDown(float x, float y, int pointer, int button) {
    return false;
  }

  @Override
  public boolean tap(float x, float y, int count, int button) {
    return false;
  }

  /**
   * Acts only when gestures are enabled and no dialog is open. A horizontal speed above 1000
   * redoes (rightward) and one below -1000 undoes (leftward). Otherwise a vertical speed above
   * 1000 asks to restart with the same seed, and one below -1000 asks for a new game. Horizontal
   * wins when both qualify, so vx 1200 with vy 1500 redoes. Returning false passes the event on.
   */
  @Override
  public boolean fling(float vx, float vy, int button) {
    if (SettingsStore.isGestures()) {
      if (stage.getRoot().findActor("DIALOG_YESNO") == null) {
        if (vx > 1000) {
          board.redo();
        }
        else if (vx < -1000) {
          board.undo();
        }
        else if (vy > 1000) {
          showConfirm("Restart game?", new RestartAction(this));
        }
        else if (vy < -1000) {
          showConfirm("Start new game?", new NewGameAction(this));
        }
      }
    }
    return false;
  }

  @Override
  public boolean pan(float x, float y, float deltaX, float deltaY) {
    return false;
  }

  @Override
  public boolean panStop(float x, float y, int pointer, int button) {
    return false;
  }

  @Override
  public boolean longPress(float x, float y) {
    return false;
  }

  @Override
  public boolean pinch(Vector2 pointer1, Vector2 pointer2, Vector2 pointer3, Vector2 pointer4) {
    return false;
  }

  @Override
  public void pinchStop() {
  }
}
