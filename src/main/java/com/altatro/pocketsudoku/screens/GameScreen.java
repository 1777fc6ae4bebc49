package com.altatro.pocketsudoku.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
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
import com.altatro.pocketsudoku.type.AdType;
import com.altatro.pocketsudoku.type.Difficulty;

/**
 * Game screen: draws the board over a gradient, refreshes a timer label, and maps strong
 * horizontal flings to redo/undo and vertical ones to restart/new-game confirmations.
 */
public final class GameScreen extends BaseScreen implements GestureDetector.GestureListener {

  Difficulty      difficulty;
  SudokuBoard     board;
  private Table   overlay;
  private Label   timerLabel;
  public float    clockTick;
  private long    startTime;
  
  private ShapeRenderer shapeRenderer;
  private Color topColor;
  private Color bottomColor;
  private int adOffset = 0;

  /**
   * Starts a puzzle without a fixed seed.
   */
  public GameScreen(SudokuGame game, Difficulty difficulty) {
    super(game);
    initView(difficulty);
    initBoard(0);
  }
  
  /**
   * Starts a puzzle from a given seed, as used by restart to replay the same board.
   */
  public GameScreen(SudokuGame game, Difficulty difficulty, long seed) {
    super(game);
    initView(difficulty);
    initBoard(seed);
  }
  
  /**
   * A seed of 0 counts as "no seed" and takes the unseeded board constructor.
   */
  private void initBoard(long seed) {
	// The handler reads screen.board only when it runs, so it can be built before board is
	// assigned.
	ResultHandler resultRunner = new ResultHandler(this);
    if (seed == 0) {
      board = new SudokuBoard(resultRunner);
    }
    else {
      board = new SudokuBoard(resultRunner, seed);
    }
    board.startNewGame(difficulty);
    // The timer counts from here, after the puzzle has been set up.
    startTime = TimeUtils.b();
  }

  /**
   * Must run before initBoard, which reads the difficulty field rather than a parameter.
   */
  private void initView(Difficulty difficulty) {
    this.difficulty = difficulty;
    // Starting above the 0.5 threshold makes the first rendered frame refresh the timer label at
    // once.
    clockTick = 500;
        
    shapeRenderer = new ShapeRenderer();
    topColor = Utils.rgbColor(14, 64, 113);
    bottomColor = Utils.rgbColor(34, 131, 177);
    
    if (SettingsStore.isAdsEnabled()) {
      AdType type = AdType.GAME;
      // Stays 0 when ads are off, leaving the full height for the stage.
      adOffset = SudokuGame.services.getResponseCode();
    }
    
    backAction = new BackPressAction(this);
  }
  
  @Override
  public void render (float delta) {    
    Gdx.g.glClearColor(0, 0, 0, 1);
    Gdx.g.glClear(GL20.GL_COLOR_BUFFER_BIT);
    
    // The label refreshes at most about twice a second. At 60 fps, 31 frames (about 0.517 s) pass
    // between refreshes.
    clockTick += delta;
    if (clockTick > 0.5f) {
      timerLabel.a(Utils.formatTime(TimeUtils.a(startTime) / 1000));
      clockTick = 0;
    }
    
    // The shape pass runs before the stage calls, so the stage is drawn over the gradient.
    shapeRenderer.a(ShapeRenderer.ShapeType.Filled);
    shapeRenderer.a(stage.g(), stage.h(), topColor, topColor, bottomColor, bottomColor);
    shapeRenderer.d();
    
    // The value passed to the stage is capped at 1/30 s, so a 0.5 s stall hands it only about
    // 0.033 s.
    stage.a(Math.min(delta, 1/30f));
    stage.a();
  }

  @Override
  public void resize(int width, int height) {
    // Height is reduced by the ad offset. For example, a 1920 px tall window with offset 150 gives
    // 1770.
    stage.f().a(width, height - adOffset);
    stage.f().a(stage.f().i());
    stage.f().a();
    // Runs on every resize so the shape renderer follows the stage after the size change.
    shapeRenderer.a(stage.i().f);
  }

  @Override
  public void show() {
    // Called on every show, labelled with this screen's name.
    SudokuGame.services.consumePurchase("Game Screen");

    GestureDetector gestureDetector = new GestureDetector(this);
    // The detector is first, so it sees touches before the stage. All its handlers return false,
    // so events still reach the stage.
    InputMultiplexer inputMultiplexer = new InputMultiplexer(gestureDetector, stage);
    Gdx.d.setInputProcessor(inputMultiplexer);

    // This local shadows the field and scales the raw offset by 1080 / screen width. For example,
    // width 720 and offset 100 give 150, so the viewport gets 1920 - 150 = 1770.
    float adOffset = 0;
    if (this.adOffset != 0) {
      float ratio = 1080f / Gdx.b.getWidth();
      adOffset = ratio * this.adOffset;
    }
    ExtendViewport viewport = new ExtendViewport(1280f * 1.5f - (adOffset));
    stage.a(viewport);
    stage.c();
    stage.f().a(Gdx.b.getWidth(), Gdx.b.getHeight());
    
    // The stack layers the background table under the overlay.
    Stack stack = new Stack();
    stack.ac();
    
    Table table = new Table();
    table.ac();
    Image bg = new Image(Assets.getDrawable(Assets.Regions.BACKGROUND_SUDOKU));
    bg.a(Scaling.fillX);
    table.X().e(bg).l().f().c(60);
    stack.e(table);
    
    overlay = new Table();
    overlay.ac();
    overlay.X();
    stack.e(overlay);

    overlay.e(Utils.buildStatsTable()).l().f().b(126).m();
    
    Table overlayTop = new Table();
    overlayTop.e(new Image(Assets.getDrawable(Assets.Regions.LOGO_SMALL)));
    overlayTop.e(new Image(Assets.getDrawable(Assets.Regions.TIMER))).d(20);
    
    Table timerTable = new Table();
    LabelStyle labelStyle = new LabelStyle();
    labelStyle.a = Assets.getFont(Assets.Fonts.GULIM60);
    // Uses the same elapsed-time formula as render, so the label shows a value before the first
    // refresh.
    timerLabel = new Label(Utils.formatTime(TimeUtils.a(startTime)/1000), labelStyle);
    timerTable.e(timerLabel).g().m();
    
    // Capitalises only the first letter: "HARD" becomes "Hard".
    Label label = new Label(difficulty.name().substring(0, 1) + difficulty.name().substring(1).toLowerCase(), labelStyle);
    label.h(0.8f);
    timerTable.e(label).g();
    overlayTop.e(timerTable).d(20);
    
    ImageButton settingsButton = new ImageButton(
        Assets.getDrawable(Assets.Regions.BTN_SETTINGS), 
        Assets.getTintedDrawable(Assets.Regions.BTN_SETTINGS, Color.h));
    settingsButton.a(new GameSettingsClickListener(this));
    
    overlayTop.e(settingsButton).l().j().m();
    overlay.e(overlayTop).l().f().d().m();
    
    overlay.e(board).m();

    Table numbers = new Table();
    // One cell per number button, in the order the board returns them.
    for (Button button : board.getNumberButtons()) {
      numbers.e(button);
    }
    overlay.e(numbers).l().f().c(20).d(10).f(10).m();
    
    {
      Table menuTable = new Table();
      
      ImageButton menuButton = new ImageButton(
          Assets.getDrawable(Assets.Regions.BTN_MENU), 
          Assets.getTintedDrawable(Assets.Regions.BTN_MENU, Color.h));
      menuButton.a(new MenuClickListener2(this));
      menuTable.e(menuButton);
      
      Table undoTable = new Table();
      
      ImageButton undoButton = new ImageButton(
          Assets.getDrawable(Assets.Regions.BTN_UNDO), 
          Assets.getTintedDrawable(Assets.Regions.BTN_UNDO, Color.h));
      undoButton.a(new UndoClickListener(this));
      
      ImageButton redoButton = new ImageButton(
          Assets.getDrawable(Assets.Regions.BTN_REDO),
          Assets.getTintedDrawable(Assets.Regions.BTN_REDO, Color.h));
      redoButton.a(new RedoClickListener(this));
      
      undoTable.e(undoButton);
      undoTable.e(redoButton);
      
      menuTable.e(undoTable).l();
      
      ImageButton eraserButton = new ImageButton(
          Assets.getDrawable(Assets.Regions.BTN_ERASER), 
          Assets.getTintedDrawable(Assets.Regions.BTN_ERASER, Color.h));
      eraserButton.a(new EraserClickListener(this));
      menuTable.e(eraserButton);
      
      overlay.e(menuTable).l().f().d(30).c(30).f(30).m();
    }
    
    // The stack is added only after the whole layout is built.
    stage.a(stack);
    
    // Runs on every show, not only when the puzzle first starts.
    board.checkWin();
    
    // Applied at the end so the ad offset is in effect before the first frame.
    resize(Gdx.b.getWidth(), Gdx.b.getHeight());
  }
  
  /**
   * Builds a yes/no dialog named "DIALOG_YESNO". The fling handler and back press look up that
   * name and do nothing while one is open.
   */
  public void showConfirm(String question, final Runnable action) {
    final WindowStyle dialogStyle = new WindowStyle();
    dialogStyle.a = Assets.getDrawable(Assets.Regions.DIALOG_BACKGROUND);
    BitmapFont bitmapFont = new BitmapFont();
    dialogStyle.b = bitmapFont;
    dialogStyle.c = Color.b;
      
    LabelStyle labelStyle = new LabelStyle();
    labelStyle.a = Assets.getFont(Assets.Fonts.GULIM60);
    
    final Dialog confirmDialog = new Dialog("", dialogStyle);
    // This name must match the lookups in the fling handler and BackPressAction.
    confirmDialog.a("DIALOG_YESNO");
    confirmDialog.K().e(new Label(question, labelStyle));
    
    Table buttonsTab = confirmDialog.L();
    
    Button yesButton = new Button(
        Assets.getDrawable(Assets.Regions.BTN_YES),
        Assets.getTintedDrawable(Assets.Regions.BTN_YES, Color.h));
    yesButton.a(new YesClickListener(this, action, confirmDialog));
    buttonsTab.e(yesButton);
    
    Button noButton = new Button(
        Assets.getDrawable(Assets.Regions.BTN_NO),
        Assets.getTintedDrawable(Assets.Regions.BTN_NO, Color.h));
    noButton.a(new NoClickListener(this, confirmDialog));
    buttonsTab.e(noButton);
    
    confirmDialog.b(stage);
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

  @Override
  public boolean k_() {
    return false;
  }

  @Override
  public boolean a(float x, float y) {
    return false;
  }

  @Override
  public boolean b(float x, float y) {
    return false;
  }

  /**
   * Ignored when gestures are off or a confirm dialog is open. Speeds must exceed 1000 in
   * magnitude. Horizontal is checked first, so vx 1200 with vy 1500 redoes instead of restarting.
   * Always returns false.
   */
  @Override
  public boolean c(float vx, float vy) {
    if (SettingsStore.isGestures()) {
      if (stage.j().b("DIALOG_YESNO") == null) {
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
  public boolean a(float x, float y, float deltaX, float deltaY) {
    return false;
  }

  @Override
  public boolean b() {
    return false;
  }

  @Override
  public boolean d(float x, float y) {
    return false;
  }

  @Override
  public boolean a(Vector2 pointer1, Vector2 pointer2, Vector2 pointer3, Vector2 pointer4) {
    return false;
  }
}
