/*
 * Wraps one static AssetManager behind simple load, unload and get calls. init picks the base
 * folder for the platform, sets linear filtering on the shared texture and font parameters, and
 * creates the manager. Each nested enum implements AssetDescriptor, so every constant carries its
 * full path, type and parameters. Callers queue assets with load, advance loading with update or
 * finishLoading, and then fetch them with get. Regions name entries inside an atlas and are
 * resolved through their parent atlas. init must run before any enum constant is first used,
 * because each constant builds its path from basePath when its enum initialises.
 */
package com.altatro.pocketsudoku;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/** 
 * Helper class that abstracts an {@link AssetManager}'s load and unload methods and provides simple 
 * getters to access common assets.
 */
public final class Assets {
	// default loader parameters
	public static TextureLoader.TextureParameter 	textureParams = new TextureLoader.TextureParameter();
	/**
	 * Every Fonts constant holds this same object by reference, so the filters that init sets
	 * reach all fonts loaded afterwards.
	 */
	public static BitmapFontLoader.BitmapFontParameter 	fontParams = new BitmapFontLoader.BitmapFontParameter();
	
	// folder where asset files are stored
	public static String basePath;

	// asset manager
	private static AssetManager manager;

	/**
	 * On desktop, assets are read from a relative bin/data folder; on every other platform they
	 * are read from data/.
	 */
	public static void init() {
		if (Gdx.app.getType() == Application.ApplicationType.Desktop)
			basePath = "./bin/data/";
		else
			basePath = "data/";

		// These filters are set on the shared parameter objects before any load call passes them
		// to the manager, so scaled textures and font glyphs are drawn smoothed.
		textureParams.minFilter = TextureFilter.Linear;
		textureParams.magFilter = TextureFilter.Linear;
		fontParams.minFilter = TextureFilter.Linear;
		fontParams.magFilter = TextureFilter.Linear;
		manager = new AssetManager();
	}

	/**
	 * Fetches the parent atlas by its descriptor's path and type, then finds the region named
	 * exactly like the enum constant. For example, Regions.BTN_UNDO looks up the region BTN_UNDO
	 * in the atlas at GUI.pack. The atlas must already be loaded, because AssetManager.get throws
	 * for an asset that is not.
	 */
	private static TextureRegion getRegion(Regions region) {
		return manager.get(region.getParent().getPath(), region.getParent().getType()).findRegion(region.toString());
	}

	/**
	 * Each call returns a new drawable, but the underlying region is shared with the atlas.
	 */
	public static Drawable getDrawable(Regions region) {
		return new TextureRegionDrawable(getRegion(region));
	}

	public static Drawable getTintedDrawable(Regions region, Color color) {
		TextureRegion r = getRegion(region);
		// An AtlasRegion is wrapped in an AtlasSprite so the region's whitespace offsets and
		// original size are kept. The tint is stored on this sprite copy only, so it does not
		// affect other drawables made from the same region.
		Sprite sprite = (r instanceof TextureAtlas.AtlasRegion) ? new TextureAtlas.AtlasSprite((TextureAtlas.AtlasRegion) r) : new Sprite(r);
		sprite.setColor(color);
		return new SpriteDrawable(sprite);
	}
	
	/**
	 * The asset must be fully loaded first, either through finishLoading or after update has
	 * returned true.
	 */
	public static <T> T get(AssetDescriptor<T> assetDesc) {
		String name = assetDesc.getPath();
		Class<T> type = assetDesc.getType();
		return manager.get(name, type);			
	}
	
	/**
	 * Unloads only when the asset is loaded as the matching type. AssetManager.unload lowers the
	 * reference count and disposes the asset when the count reaches zero.
	 */
	public static void unload(AssetDescriptor<?> assetDesc) {
		if (isLoaded(assetDesc)) {
			String name = assetDesc.getPath();
			if (manager.isLoaded(name))
				manager.unload(name);
		}
	}
	
	private static <T> boolean isLoaded(AssetDescriptor<T> assetDesc) {
		String name = assetDesc.getPath();
		Class<T> type = assetDesc.getType();
		return manager.isLoaded(name, type);		
	}
	
	/**
	 * Assets already loaded as the same type are skipped, so repeated calls add no extra
	 * references. A null parameter makes the manager use its loader defaults.
	 */
	public static <T> void load(AssetDescriptor<T> assetDesc) {
		if (!isLoaded(assetDesc)) {
			String name = assetDesc.getPath();
			Class<T> type = assetDesc.getType();
			AssetLoaderParameters<T> params = assetDesc.getParameter();
			manager.load(name, type, params);		
		}
	}
	
	/**
	 * Each call advances loading by one step and returns true once every queued asset is loaded,
	 * so callers poll it each frame.
	 */
	public static boolean update() {
		return manager.update();		
	}
	
	/**
	 * Blocks the calling thread until the whole queue has loaded.
	 */
	public static void finishLoading() {
		manager.finishLoading();
	}
	
	public static AssetManager getManager() {
		return manager;
	}

	public static void queueTexture(Textures texture) {
		load(texture);
	}

	public static Texture getTexture(Textures texture) {
		return get(texture);
	}

	public static TextureAtlas getAtlas(Atlases atlas) {
		return get(atlas);
	}

	public static BitmapFont getFont(Fonts font) {
		return get(font);
	}

	public static Sound getSound(Sounds sound) {
		return get(sound);
	}

	/**
	 * The nested Music enum hides the library type of the same name, so the library class is
	 * written with its full package here.
	 */
	public static com.badlogic.gdx.audio.Music getMusic(Music music) {
		return get(music);
	}
	
	/**
	 * All fonts share fontParams, so they all get the linear filters that init sets.
	 */
	public enum Fonts implements AssetDescriptor<BitmapFont> {
		GULIM60("fonts/GULIM60.fnt", Assets.fontParams),
		GULIM48("fonts/GULIM48.fnt", Assets.fontParams),
		MALGUN_BOLD60("fonts/MALGUN_BOLD60.fnt", Assets.fontParams),
		MALGUN_BOLD34("fonts/MALGUN_BOLD34.fnt", Assets.fontParams),
		MISTRAL60("fonts/MISTRAL60.fnt", Assets.fontParams);
		private final String path;
		private final BitmapFontLoader.BitmapFontParameter param;
		/**
		 * With basePath data/, GULIM60 resolves to data/fonts/GULIM60.fnt.
		 */
		Fonts(String path, BitmapFontLoader.BitmapFontParameter param){this.path = Assets.basePath + path; this.param = param;}
		@Override public String getPath() {return path;}
		@Override public Class<BitmapFont> getType() {return BitmapFont.class;}
		@Override public AssetLoaderParameters<BitmapFont> getParameter() {return param;}
	}
	
	public enum Atlases implements AssetDescriptor<TextureAtlas> {
		GUI("atlases/GUI.pack");
		private final String path;
		Atlases(String path){this.path = Assets.basePath + path;}
		@Override public String getPath() {return path;}
		@Override public Class<TextureAtlas> getType() {return TextureAtlas.class;}
		/**
		 * A null parameter means the atlas loads with the loader's defaults.
		 */
		@Override public AssetLoaderParameters<TextureAtlas> getParameter() {return null;}
	}
	
	// Assets.Regions.[region].toString();
	public enum Regions {
		/**
		 * Each constant is looked up in its parent atlas by its exact name, so renaming a constant
		 * needs the matching atlas entry renamed too.
		 */
		BACKGROUND_SUDOKU(Atlases.GUI),
		BOARD_SELECTED(Atlases.GUI),
		BTN_DIFF_EASY(Atlases.GUI),
		BTN_DIFF_HARD(Atlases.GUI),
		BTN_DIFF_MEDIUM(Atlases.GUI),
		BTN_DISABLE(Atlases.GUI),
		BTN_ERASER(Atlases.GUI),
		BTN_GOALS(Atlases.GUI),
		BTN_MENU(Atlases.GUI),
		BTN_MENU_BIG(Atlases.GUI),
		BTN_PICKER_ERASER(Atlases.GUI),
		BTN_REDO(Atlases.GUI),
		BTN_SCORE(Atlases.GUI),
		BTN_SETTINGS(Atlases.GUI),
		BTN_START(Atlases.GUI),
		BTN_UNDO(Atlases.GUI),
		CHOOSE_BACKGROUND(Atlases.GUI),
		GAME_BACKGROUND(Atlases.GUI),
		LOGO(Atlases.GUI),
		LOGO_SMALL(Atlases.GUI),
		MAIN_BACKGROUND(Atlases.GUI),
		N_OFF1(Atlases.GUI),
		N_OFF2(Atlases.GUI),
		N_OFF3(Atlases.GUI),
		N_OFF4(Atlases.GUI),
		N_OFF5(Atlases.GUI),
		N_OFF6(Atlases.GUI),
		N_OFF7(Atlases.GUI),
		N_OFF8(Atlases.GUI),
		N_OFF9(Atlases.GUI),
		N_ON1(Atlases.GUI),
		N_ON2(Atlases.GUI),
		N_ON3(Atlases.GUI),
		N_ON4(Atlases.GUI),
		N_ON5(Atlases.GUI),
		N_ON6(Atlases.GUI),
		N_ON7(Atlases.GUI),
		N_ON8(Atlases.GUI),
		N_ON9(Atlases.GUI),
		PICKER_BACKGROUND(Atlases.GUI),
		PROGRESS(Atlases.GUI),
		TIMER(Atlases.GUI),
		THEME_SKYBLUE(Atlases.GUI),
		THEME_NIGHTLIFE(Atlases.GUI),
		CHECK_ON(Atlases.GUI),
		CHECK_OFF(Atlases.GUI),
		BTN_NEW(Atlases.GUI),
		LBL_POCKET_SUDOKU(Atlases.GUI),
		LBL_YOU_JUST_WON(Atlases.GUI),
		WON_SCORE(Atlases.GUI),
		WON_TIMER(Atlases.GUI),
		BTN_YES(Atlases.GUI),
		BTN_NO(Atlases.GUI),
		DIALOG_BACKGROUND(Atlases.GUI);
		private final Atlases parent;
		Regions(Atlases parent){this.parent = parent;}
		public Atlases getParent() {return parent;}
	}
	
	public enum Sounds implements AssetDescriptor<Sound> {
		CLICK("sounds/click.ogg"),
		FANFARE("sounds/fanfare.ogg"),
		PENCIL("sounds/pencil.ogg"),
		PENCIL_LONG("sounds/pencil_long.ogg");
		private final String path;
		Sounds(String path){this.path = Assets.basePath + path;}
		@Override public String getPath() {return path;}
		@Override public Class<Sound> getType() {return Sound.class;}
		@Override public AssetLoaderParameters<Sound> getParameter() {return null;}
	}
	
	public enum Music implements AssetDescriptor<com.badlogic.gdx.audio.Music> {
		BACKGROUND("music/back.ogg");
		private final String path;
		Music(String path){this.path = Assets.basePath + path;}
		@Override public String getPath() {return path;}
		@Override public Class<com.badlogic.gdx.audio.Music> getType() {return com.badlogic.gdx.audio.Music.class;}
		@Override public AssetLoaderParameters<com.badlogic.gdx.audio.Music> getParameter() {return null;}
	}
	
	public enum Textures implements AssetDescriptor<Texture> {
		SPLASH("SPLASH.png");
		private String path;
		private AssetLoaderParameters<Texture> parameter;
		/**
		 * The parameter is always null here, so textures load with the default loader settings
		 * rather than the linear textureParams.
		 */
		Textures(String path) {this.path = Assets.basePath + path; this.parameter = null;}
		@Override public String getPath() {return path;}
		@Override public Class<Texture> getType() {return Texture.class;}
		@Override public AssetLoaderParameters<Texture> getParameter() {return parameter;}
	}
	
	/**
	 * There is no dedicated getter for effects; fetch them through the generic get.
	 */
	public enum Effects implements AssetDescriptor<ParticleEffect> {
		TEST("effects/TEST.p");
		private final String path;
		Effects(String path) {this.path = Assets.basePath + path;}
		@Override public String getPath() {return path;}
		@Override public Class<ParticleEffect> getType() {return ParticleEffect.class;}
		@Override public AssetLoaderParameters<ParticleEffect> getParameter() {return null;}
	}
}
