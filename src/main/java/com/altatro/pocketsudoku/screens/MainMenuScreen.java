package com.altatro.pocketsudoku.screens;

import static com.altatro.pocketsudoku.Utils.buildStatsTable;
import static com.altatro.pocketsudoku.Utils.rgbColor;
import static com.altatro.pocketsudoku.Utils.solidDrawable;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.altatro.pocketsudoku.Assets;
import com.altatro.pocketsudoku.SaveManager;
import com.altatro.pocketsudoku.SettingsStore;
import com.altatro.pocketsudoku.SudokuGame;
import com.altatro.pocketsudoku.type.AdType;

/**
 * Difficulty menu: stats header, one score bar per difficulty and three difficulty buttons, drawn
 * over a vertical gradient.
 */
public final class MainMenuScreen extends BaseScreen {
	private Table statsTable;
	private int insetOffset = 0;
	private ShapeRenderer shapeRenderer;
	private Color topColor;
	private Color bottomColor;

	public MainMenuScreen(SudokuGame game) {
		super(game);
		shapeRenderer = new ShapeRenderer();
		topColor = rgbColor(14, 64, 113);
		bottomColor = rgbColor(34, 131, 177);
		// insetOffset keeps the ad height read once at construction. Later changes to the ad
		// setting don't update it.
		if(SettingsStore.isAdsEnabled()) {
			AdType adType = AdType.GAME;
			insetOffset = SudokuGame.services.getAdHeight();
		}
		backAction = new MenuReturnRunnable(this);
	}

	@Override
	public final void render(float delta) {
		// The gradient is drawn before the stage so the widgets appear on top.
		Gdx.g.glClearColor(0, 0, 0, 1);
		Gdx.g.glClear(GL20.GL_COLOR_BUFFER_BIT);

		shapeRenderer.a(ShapeType.Filled);
		shapeRenderer.a(stage.g(), stage.h(), topColor, topColor, bottomColor, bottomColor);
		shapeRenderer.d();

		// Delta is capped at 1/30 s, so a 0.5 s stall advances the stage by only 0.033 s.
		stage.a(Math.min(delta, 1 / 30f));
		stage.a();
	}

	@Override
	public final void resize(int width, int height) {
		// The height passed excludes insetOffset, e.g. 1920 and 150 give 1770.
		stage.f().a(width, height - insetOffset);
		stage.f().a(stage.f().i());
		stage.f().a();
		shapeRenderer.a(stage.i().f);
	}

	@Override
	public final void show() {
		SudokuGame.services.consumePurchase("Choose Screen");
		Gdx.input.setInputProcessor(stage);
		// Scales insetOffset by 1080 over the screen width. Width 720 and inset 100 give 150, so
		// 1770 is passed instead of 1920.
		float offset = insetOffset != 0 ? 1080f / Gdx.graphics.getWidth() * insetOffset : 0;
		stage.a(new ExtendViewport(1920 - offset));
		stage.c();
		stage.f().a(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		statsTable = new Table();
		statsTable.ac();
		statsTable.e(buildStatsTable()).l().f().b(126).m();

		Table diffSelectTable = new Table();
		diffSelectTable.a(Assets.getDrawable(Assets.Regions.CHOOSE_BACKGROUND));
		statsTable.e(diffSelectTable).k().e().m();

		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = Assets.getFont(Assets.Fonts.GULIM60);
		labelStyle.fontColor = Color.c;

		Table costRewardsTable = new Table();
		int totalScoreEasy = SaveManager.stats.values.get("scoreTotalEasy");
		// Integer division: score 0 gives 100 and 10000 gives 600. The result is passed along with
		// 100 and 1127. The three difficulty blocks differ only in their key and must stay in
		// step.
		int stickerCost = (totalScoreEasy + 2000) / 20;
		Table easyDiffTable = new Table();
		easyDiffTable.e(new Image(solidDrawable(rgbColor(33, 128, 174)))).l().f().b(13).m();
		Label scoreLabel = new Label("" + totalScoreEasy, labelStyle);
		Table scoreTable = new Table();
		scoreTable.a(solidDrawable(rgbColor(222, 223, 226)));
		scoreTable.e(scoreLabel);
		easyDiffTable.e(scoreTable).l().f().b(MathUtils.a(stickerCost, 100, 1127));
		costRewardsTable.e(easyDiffTable).a().i();

		int totalScoreMedium = SaveManager.stats.values.get("scoreTotalMedium");
		stickerCost = (totalScoreMedium + 2000) / 20;
		Table mediumDiffTable = new Table();
		mediumDiffTable.e(new Image(solidDrawable(rgbColor(33, 128, 174)))).l().f().b(13).m();
		scoreLabel = new Label("" + totalScoreMedium, labelStyle);
		scoreTable = new Table();
		scoreTable.a(solidDrawable(rgbColor(222, 223, 226)));
		scoreTable.e(scoreLabel);
		mediumDiffTable.e(scoreTable).l().f().b(MathUtils.a(stickerCost, 100, 1127));
		costRewardsTable.e(mediumDiffTable).a().d(18).f(18).i();

		int totalScoreHard = SaveManager.stats.values.get("scoreTotalHard");
		stickerCost = (totalScoreHard + 2000) / 20;
		Table hardDiffTable = new Table();
		hardDiffTable.e(new Image(solidDrawable(rgbColor(33, 128, 174)))).l().f().b(13).m();
		scoreLabel = new Label("" + totalScoreHard, labelStyle);
		scoreTable = new Table();
		scoreTable.a(solidDrawable(rgbColor(222, 223, 226)));
		scoreTable.e(scoreLabel);
		hardDiffTable.e(scoreTable).l().f().b(MathUtils.a(stickerCost, 100, 1127));
		costRewardsTable.e(hardDiffTable).a().i();
		diffSelectTable.Y().e(costRewardsTable).l().f();

		Image divider = new Image(solidDrawable(rgbColor(30, 30, 30)));
		statsTable.e(divider).l().f().b(66).m();

		Table chooseDifficultyTable = new Table();

		ImageButton easyButton = new ImageButton(	Assets.getDrawable(Assets.Regions.BTN_DIFF_EASY),
				Assets.getTintedDrawable(Assets.Regions.BTN_DIFF_EASY, Color.h));
		easyButton.a(new EasyClickListener(this));
		chooseDifficultyTable.e(easyButton);

		ImageButton mediumButton = new ImageButton(	Assets.getDrawable(Assets.Regions.BTN_DIFF_MEDIUM),
				Assets.getTintedDrawable(Assets.Regions.BTN_DIFF_MEDIUM, Color.h));
		mediumButton.a(new MediumClickListener(this));
		chooseDifficultyTable.e(mediumButton);

		ImageButton hardButton = new ImageButton(	Assets.getDrawable(Assets.Regions.BTN_DIFF_HARD),
				Assets.getTintedDrawable(Assets.Regions.BTN_DIFF_HARD, Color.h));
		hardButton.a(new HardClickListener(this));
		chooseDifficultyTable.e(hardButton);

		statsTable.e(chooseDifficultyTable).l().f().e(-20).c(30);

		stage.a(statsTable);
		// Re-runs resize once all widgets exist, so the layout uses the current size.
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	@Override
	public final void resume() {
	}

	@Override
	public final void pause() {
	}

	@Override
	public final void dispose() {
		stage.dispose();
		// Releases the ShapeRenderer created in the constructor.
		shapeRenderer.dispose();
	}
}
