/*
 * Main menu screen: a stats header, three score bars (one per difficulty) over a background image,
 * a divider and three difficulty buttons. show rebuilds the whole actor tree on each call and ends
 * with resize. resize fits the viewport to the window minus the ad inset and moves it up, so the
 * inset stays an empty band at the bottom. render clears the screen, fills it with a two-color
 * gradient through the ShapeRenderer, then acts and draws the stage; dispose frees both.
 */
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

public final class MainMenuScreen extends BaseScreen {
	private Table rootTable;
	/**
	 * Ad height in pixels if ads were enabled at construction, else 0.
	 */
	private int insetOffset = 0;
	private ShapeRenderer shapeRenderer;
	private Color topColor;
	private Color bottomColor;

	public MainMenuScreen(SudokuGame game) {
		super(game);
		shapeRenderer = new ShapeRenderer();
		topColor = rgbColor(14, 64, 113);
		bottomColor = rgbColor(34, 131, 177);
		if(SettingsStore.isAdsEnabled()) {
			insetOffset = SudokuGame.services.getAdHeight();
		}
		backAction = new MenuReturnRunnable(this);
	}

	@Override
	public final void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		shapeRenderer.begin(ShapeType.Filled);
		// ShapeRenderer takes corner colors as lower-left, lower-right, upper-right, upper-left,
		// so topColor fills the lower edge and bottomColor the upper edge.
		shapeRenderer.rect(0, 0, stage.getWidth(), stage.getHeight(), topColor, topColor, bottomColor, bottomColor);
		shapeRenderer.end();

		// Capping delta at 1/30 s keeps a long frame gap from jumping stage actions forward.
		stage.act(Math.min(delta, 1 / 30f));
		stage.draw();
	}

	@Override
	public final void resize(int width, int height) {
		stage.getViewport().update(width, height - insetOffset, true);
		// After the update the viewport starts at the bottom, and the gap between its top and the
		// window's top equals the inset. Setting screenY to that gap moves the viewport up,
		// leaving the empty band below it.
		stage.getViewport().setScreenY(stage.getViewport().getTopGutterHeight());
		stage.getViewport().apply();
		// The renderer must take the camera's new matrix, or the gradient would be drawn in the
		// old coordinates.
		shapeRenderer.setProjectionMatrix(stage.getCamera().combined);
	}

	@Override
	public final void show() {
		SudokuGame.services.trackScreen("Choose Screen");
		Gdx.input.setInputProcessor(stage);
		// Converts the inset from pixels to world units of a 1080-wide world. A 720-pixel-wide
		// window with a 100-pixel ad gives 150, so the minimum world height becomes 1770.
		float offset = insetOffset != 0 ? 1080f / Gdx.graphics.getWidth() * insetOffset : 0;
		stage.setViewport(new ExtendViewport(1080, 1920 - offset));
		// Removes the actors of an earlier show, so the rebuilt table doesn't land on top of them.
		stage.clear();
		stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);

		rootTable = new Table();
		rootTable.setFillParent(true);
		rootTable.add(buildStatsTable()).expandX().fillX().height(126).row();

		Table diffSelectTable = new Table();
		diffSelectTable.background(Assets.getDrawable(Assets.Regions.CHOOSE_BACKGROUND));
		rootTable.add(diffSelectTable).expand().fill().row();

		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = Assets.getFont(Assets.Fonts.GULIM60);
		labelStyle.fontColor = Color.BLACK;

		Table scoreBarsTable = new Table();
		int totalScoreEasy = SaveManager.stats.values.get("scoreTotalEasy");
		// Integer formula, clamped to 100..1127 below: score 0 gives 100, 10000 gives 600, and any
		// score from 20540 up gives 1127.
		int barHeight = (totalScoreEasy + 2000) / 20;
		Table easyDiffTable = new Table();
		easyDiffTable.add(new Image(solidDrawable(rgbColor(33, 128, 174)))).expandX().fillX().height(13).row();
		Label scoreLabel = new Label("" + totalScoreEasy, labelStyle);
		Table scoreTable = new Table();
		scoreTable.background(solidDrawable(rgbColor(222, 223, 226)));
		scoreTable.add(scoreLabel);
		easyDiffTable.add(scoreTable).expandX().fillX().height(MathUtils.clamp(barHeight, 100, 1127));
		// uniformX gives the three columns equal widths, and bottom lines up bars of different
		// heights on a common baseline.
		scoreBarsTable.add(easyDiffTable).bottom().uniformX();

		int totalScoreMedium = SaveManager.stats.values.get("scoreTotalMedium");
		barHeight = (totalScoreMedium + 2000) / 20;
		Table mediumDiffTable = new Table();
		mediumDiffTable.add(new Image(solidDrawable(rgbColor(33, 128, 174)))).expandX().fillX().height(13).row();
		scoreLabel = new Label("" + totalScoreMedium, labelStyle);
		scoreTable = new Table();
		scoreTable.background(solidDrawable(rgbColor(222, 223, 226)));
		scoreTable.add(scoreLabel);
		mediumDiffTable.add(scoreTable).expandX().fillX().height(MathUtils.clamp(barHeight, 100, 1127));
		scoreBarsTable.add(mediumDiffTable).bottom().padLeft(18).padRight(18).uniformX();

		int totalScoreHard = SaveManager.stats.values.get("scoreTotalHard");
		barHeight = (totalScoreHard + 2000) / 20;
		Table hardDiffTable = new Table();
		hardDiffTable.add(new Image(solidDrawable(rgbColor(33, 128, 174)))).expandX().fillX().height(13).row();
		scoreLabel = new Label("" + totalScoreHard, labelStyle);
		scoreTable = new Table();
		scoreTable.background(solidDrawable(rgbColor(222, 223, 226)));
		scoreTable.add(scoreLabel);
		hardDiffTable.add(scoreTable).expandX().fillX().height(MathUtils.clamp(barHeight, 100, 1127));
		scoreBarsTable.add(hardDiffTable).bottom().uniformX();
		// bottom() anchors the bar row to the lower edge of the background area.
		diffSelectTable.bottom().add(scoreBarsTable).expandX().fillX();

		Image divider = new Image(solidDrawable(rgbColor(30, 30, 30)));
		rootTable.add(divider).expandX().fillX().height(66).row();

		Table chooseDifficultyTable = new Table();

		ImageButton easyButton = new ImageButton(	Assets.getDrawable(Assets.Regions.BTN_DIFF_EASY),
				Assets.getTintedDrawable(Assets.Regions.BTN_DIFF_EASY, Color.GRAY));
		easyButton.addListener(new EasyClickListener(this));
		chooseDifficultyTable.add(easyButton);

		ImageButton mediumButton = new ImageButton(	Assets.getDrawable(Assets.Regions.BTN_DIFF_MEDIUM),
				Assets.getTintedDrawable(Assets.Regions.BTN_DIFF_MEDIUM, Color.GRAY));
		mediumButton.addListener(new MediumClickListener(this));
		chooseDifficultyTable.add(mediumButton);

		ImageButton hardButton = new ImageButton(	Assets.getDrawable(Assets.Regions.BTN_DIFF_HARD),
				Assets.getTintedDrawable(Assets.Regions.BTN_DIFF_HARD, Color.GRAY));
		hardButton.addListener(new HardClickListener(this));
		chooseDifficultyTable.add(hardButton);

		// The negative bottom padding lets the button row reach 20 world units below its cell.
		rootTable.add(chooseDifficultyTable).expandX().fillX().padBottom(-20).padTop(30);

		stage.addActor(rootTable);
		// show's own viewport update used the full window height; this call applies the ad inset
		// and the upward shift.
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
		shapeRenderer.dispose();
	}
}
