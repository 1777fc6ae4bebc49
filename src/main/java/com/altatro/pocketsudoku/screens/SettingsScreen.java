package com.altatro.pocketsudoku.screens;

import static com.altatro.pocketsudoku.Utils.buildStatsTable;
import static com.altatro.pocketsudoku.Utils.gradientDrawable;
import static com.altatro.pocketsudoku.Utils.rgbColor;
import static com.altatro.pocketsudoku.Utils.solidDrawable;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.altatro.pocketsudoku.Assets;
import com.altatro.pocketsudoku.SettingsStore;
import com.altatro.pocketsudoku.SudokuGame;
import com.altatro.pocketsudoku.type.AdType;
import com.altatro.pocketsudoku.type.SettingsType;

/**
 * Settings list in a scroll pane; back returns to the screen passed in.
 */
public final class SettingsScreen extends BaseScreen {
	private Table statsTable;
	private int insetOffset = 0;
	private Screen previousScreen;
	private ShapeRenderer shapeRenderer;
	private Color topColor;
	private Color bottomColor;

	public SettingsScreen(SudokuGame game, Screen prevScreen) {
		super(game);
		previousScreen = prevScreen;
		shapeRenderer = new ShapeRenderer();
		topColor = rgbColor(14, 64, 113);
		bottomColor = rgbColor(34, 131, 177);
		if(SettingsStore.isAdsEnabled()) {
			AdType adType = AdType.GAME;
			insetOffset = SudokuGame.services.getAdHeight();
		}
		// Returns to prevScreen itself rather than a rebuilt screen.
		backAction = new ScreenSwitchTask(this, prevScreen);
	}

	@Override
	public final void render(float delta) {
		Gdx.g.glClearColor(0, 0, 0, 1);
		Gdx.g.glClear(GL20.GL_COLOR_BUFFER_BIT);

		shapeRenderer.a(ShapeType.Filled);
		shapeRenderer.a(stage.g(), stage.h(), topColor, topColor, bottomColor, bottomColor);
		shapeRenderer.d();

		stage.a(Math.min(delta, 1 / 30f));
		stage.a();
	}

	@Override
	public final void resize(int width, int height) {
		stage.f().a(width, height - insetOffset);
		// The extra steps depend on the current ad setting, while insetOffset was fixed at
		// construction.
		if(SettingsStore.isAdsEnabled()) {
			stage.f().a(stage.f().i());
			stage.f().a();
		}
		shapeRenderer.a(stage.i().f);
	}

	@Override
	public final void show() {
		SudokuGame.services.consumePurchase("Settings Screen");
		Gdx.input.setInputProcessor(stage);
		// Same scaling as the menu: width 720 and inset 100 give 1920 − 150 = 1770.
		float offset = insetOffset != 0 ? 1080f / Gdx.graphics.getWidth() * insetOffset : 0;
		stage.a(new ExtendViewport(1920 - offset));
		stage.c();
		stage.f().a(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		statsTable = new Table();
		statsTable.ac();
		statsTable.e(buildStatsTable()).l().f().b(126).m();

		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = Assets.getFont(Assets.Fonts.GULIM60);

		Table settingsHeaderTable = new Table();
		settingsHeaderTable.a(solidDrawable(rgbColor(33, 128, 174)));
		settingsHeaderTable.e(new Image(Assets.getDrawable(Assets.Regions.BTN_SETTINGS))).a(99).d(30);
		Label labelTitle = new Label("Settings", labelStyle);
		labelTitle.h(1.2f);
		settingsHeaderTable.e(labelTitle).d(30).e(20).l().g();

		statsTable.e(settingsHeaderTable).l().f().b(135).m();

		Table settingsInnerTable = new Table();
		settingsInnerTable.X();
		ScrollPane.ScrollPaneStyle scrollPaneStyle = new ScrollPane.ScrollPaneStyle();
		scrollPaneStyle.a = solidDrawable(rgbColor(227, 230, 232));
		ScrollPane scrollPane = new ScrollPane(settingsInnerTable, scrollPaneStyle);

		statsTable.e(scrollPane).k().e();

		Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
		buttonStyle.a = Assets.getDrawable(Assets.Regions.CHECK_OFF);
		buttonStyle.d = Assets.getDrawable(Assets.Regions.CHECK_ON);

		labelStyle = new Label.LabelStyle();
		labelStyle.font = Assets.getFont(Assets.Fonts.GULIM60);
		labelStyle.fontColor = rgbColor(33, 128, 174);

		Label.LabelStyle labelTextStyle = new Label.LabelStyle();
		labelTextStyle.font = Assets.getFont(Assets.Fonts.GULIM48);
		labelTextStyle.fontColor = Color.c;

		// One row per SettingsType, in declaration order, each followed by a gradient separator,
		// the last included.
		for (SettingsType type : SettingsType.values()) {
			Table settingTable = new Table();
			// The whole row must be touchable for the row-level listener to see clicks off the
			// checkbox.
			settingTable.a(Touchable.enabled);
			Label text = new Label(type.getTitle(), labelStyle);
			settingTable.e(text).l().g();

			Button settingButton = new Button(buttonStyle);
			// ABOUT gets no checkbox, but a Button is still created and handed to the listener.
			if(type == SettingsType.ABOUT) settingTable.T().m();
			else settingTable.e(settingButton).f(20).m();
			settingTable.e(new Image(gradientDrawable(rgbColor(33, 128, 174)))).l().f().a(2).c(10).m();
			labelTitle = new Label(type.getText(), labelTextStyle);
			labelTitle.F();
			settingTable.e(labelTitle).l().f().c(20);
			settingButton.d(type.isSet());
			// The listener is on the row, not the button, so clicks anywhere in the row reach it.
			settingTable.a(new SettingsToggleListener(this, type, settingButton, settingTable));
			settingsInnerTable.e(settingTable).l().f().c(20).d(40).m();

			settingsInnerTable.e(new Image(gradientDrawable(rgbColor(25, 25, 25)))).l().f().c(60).m();
		}

		stage.a(statsTable);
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
