/*
 * Settings screen that returns to the screen it was opened from, through a ScreenSwitchTask set as
 * its back action. It draws the same gradient as the main menu and follows the same
 * show-then-resize order. show builds a title bar and a scroll pane with one row per SettingsType:
 * a title, a checkbox (left out for ABOUT), a gradient rule, wrapped description text and a
 * separator. Each row's SettingsToggleListener plays a click sound, then opens a link for ABOUT or
 * saves the checkbox state.
 */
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
import com.altatro.pocketsudoku.type.SettingsType;

public final class SettingsScreen extends BaseScreen {
	private Table rootTable;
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
			insetOffset = SudokuGame.services.getAdHeight();
		}
		backAction = new ScreenSwitchTask(this, prevScreen);
	}

	@Override
	public final void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.rect(0, 0, stage.getWidth(), stage.getHeight(), topColor, topColor, bottomColor, bottomColor);
		shapeRenderer.end();

		stage.act(Math.min(delta, 1 / 30f));
		stage.draw();
	}

	@Override
	public final void resize(int width, int height) {
		stage.getViewport().update(width, height - insetOffset, true);
		// The ad setting is read live here, while insetOffset was fixed at construction; the
		// upward shift only happens while ads are enabled.
		if(SettingsStore.isAdsEnabled()) {
			stage.getViewport().setScreenY(stage.getViewport().getTopGutterHeight());
			stage.getViewport().apply();
		}
		shapeRenderer.setProjectionMatrix(stage.getCamera().combined);
	}

	@Override
	public final void show() {
		SudokuGame.services.trackScreen("Settings Screen");
		Gdx.input.setInputProcessor(stage);
		// Same pixel-to-world conversion of the ad inset as the main menu, based on a 1080-wide
		// world.
		float offset = insetOffset != 0 ? 1080f / Gdx.graphics.getWidth() * insetOffset : 0;
		stage.setViewport(new ExtendViewport(1080, 1920 - offset));
		stage.clear();
		stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);

		rootTable = new Table();
		rootTable.setFillParent(true);
		rootTable.add(buildStatsTable()).expandX().fillX().height(126).row();

		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = Assets.getFont(Assets.Fonts.GULIM60);

		Table settingsHeaderTable = new Table();
		settingsHeaderTable.background(solidDrawable(rgbColor(33, 128, 174)));
		settingsHeaderTable.add(new Image(Assets.getDrawable(Assets.Regions.BTN_SETTINGS))).size(99).padLeft(30);
		Label labelTitle = new Label("Settings", labelStyle);
		labelTitle.setFontScale(1.2f);
		settingsHeaderTable.add(labelTitle).padLeft(30).padBottom(20).expandX().left();

		rootTable.add(settingsHeaderTable).expandX().fillX().height(135).row();

		Table settingsInnerTable = new Table();
		// top() keeps a short list at the top of the scroll pane rather than centered.
		settingsInnerTable.top();
		ScrollPane.ScrollPaneStyle scrollPaneStyle = new ScrollPane.ScrollPaneStyle();
		scrollPaneStyle.background = solidDrawable(rgbColor(227, 230, 232));
		ScrollPane scrollPane = new ScrollPane(settingsInnerTable, scrollPaneStyle);

		rootTable.add(scrollPane).expand().fill();

		Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
		buttonStyle.up = Assets.getDrawable(Assets.Regions.CHECK_OFF);
		buttonStyle.checked = Assets.getDrawable(Assets.Regions.CHECK_ON);

		labelStyle = new Label.LabelStyle();
		labelStyle.font = Assets.getFont(Assets.Fonts.GULIM60);
		labelStyle.fontColor = rgbColor(33, 128, 174);

		Label.LabelStyle labelTextStyle = new Label.LabelStyle();
		labelTextStyle.font = Assets.getFont(Assets.Fonts.GULIM48);
		labelTextStyle.fontColor = Color.BLACK;

		for (SettingsType type : SettingsType.values()) {
			Table settingTable = new Table();
			// Tables pass touches only to their children by default; enabling touch lets a click
			// anywhere in the row reach the row's listener.
			settingTable.setTouchable(Touchable.enabled);
			Label text = new Label(type.getTitle(), labelStyle);
			settingTable.add(text).expandX().left();

			Button settingButton = new Button(buttonStyle);
			// ABOUT gets an empty cell in place of the checkbox, so the row keeps two columns for
			// the colspan(2) rule below. Its button is still created and handed to the listener
			// but never shown.
			if(type == SettingsType.ABOUT) settingTable.add().row();
			else settingTable.add(settingButton).padRight(20).row();
			settingTable.add(new Image(gradientDrawable(rgbColor(33, 128, 174)))).expandX().fillX().colspan(2).padTop(10).row();
			// labelTitle is reused here for the wrapped description under each title.
			labelTitle = new Label(type.getText(), labelTextStyle);
			labelTitle.setWrap(true);
			settingTable.add(labelTitle).expandX().fillX().padTop(20);
			// The checkbox starts from the setting's stored value.
			settingButton.setChecked(type.isSet());
			// The listener sits on the row, not the button, so a click on the checkbox reaches
			// both: the button toggles itself, then the row listener saves its state.
			settingTable.addListener(new SettingsToggleListener(this, type, settingButton, settingTable));
			settingsInnerTable.add(settingTable).expandX().fillX().padTop(20).padLeft(40).row();

			settingsInnerTable.add(new Image(gradientDrawable(rgbColor(25, 25, 25)))).expandX().fillX().padTop(60).row();
		}

		stage.addActor(rootTable);
		// Applies the ad inset after building, since the viewport update above used the full
		// window height.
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
