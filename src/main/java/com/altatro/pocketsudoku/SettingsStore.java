/*
 * Stores user settings and saved data in the PocketSudoku preferences. open must be called first,
 * because every getter and setter uses the prefs it sets. Boolean settings use fixed keys with
 * defaults taken from SettingsType. The saved data and the ads flag sit under keys derived from
 * the installation id and are stored as Base64 text. Every setter flushes at once, so a change is
 * written without waiting for a later save.
 */
package com.altatro.pocketsudoku;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Base64Coder;
import com.altatro.pocketsudoku.type.SettingsType;

/**
 * Sets and retrieves boolean settings from {@link com.badlogic.gdx.Preferences}. To guarantee accurate type checking and operations,
 * all settings should be retrieved and set through here.
 * @see com.altatro.pocketsudoku.type.SettingsType
 */
public final class SettingsStore {
    
    private static Preferences prefs;
    
    public static final String prefsName = Utils.interleave(Utils.getInstallationId(), "-Preferences-");
    /**
     * Both keys depend on the installation id through prefsName, so they stay fixed for an
     * installation; trim strips leading and trailing whitespace from the encoded text.
     */
    public static final String adsKey = Utils.xorEncode("ads", prefsName).trim();
    public static final String dataKey = Utils.xorEncode("data", prefsName).trim();

    /** Gets {@link Preferences} by name. */
    public static void open() {
        prefs = Gdx.app.getPreferences("PocketSudoku");
    }
    
    public static String loadData() {
    	// Reverses saveData by turning the stored Base64 text back into the encoded save string
    	// that SaveManager.load decodes.
    	return Base64Coder.decodeString(prefs.getString(dataKey));
    }
    
    public static void saveData(String data) {
    	prefs.putString(dataKey, Base64Coder.encodeString(data));
    	prefs.flush();
    }

    public static boolean isHighlighting() {
        return prefs.getBoolean("setting_highlighting", SettingsType.HIGHLIGHTING.getDefault());
    }

    public static void setHighlighting(boolean state) {
        prefs.putBoolean("setting_highlighting", state);
        prefs.flush();
    }

    public static boolean isCandidates() {
        return prefs.getBoolean("setting_candidates", SettingsType.CANDIDATES.getDefault());
    }

    public static void setCandidates(boolean state) {
        prefs.putBoolean("setting_candidates", state);
        prefs.flush();
    }

    public static boolean isGestures() {
        return prefs.getBoolean("setting_gestures", SettingsType.GESTURES.getDefault());
    }

    public static void setGestures(boolean state) {
        prefs.putBoolean("setting_gestures", state);
        prefs.flush();
    }

    public static boolean isMusic() {
        return prefs.getBoolean("setting_music", SettingsType.MUSIC.getDefault());
    }

    public static void setMusic(boolean state) {
        prefs.putBoolean("setting_music", state);
        prefs.flush();
    }

    public static boolean isSounds() {
        return prefs.getBoolean("setting_sounds", SettingsType.SOUNDS.getDefault());
    }

    public static void setSounds(boolean state) {
        prefs.putBoolean("setting_sounds", state);
        prefs.flush();
    }

    public static boolean isAdsEnabled() {
		// The flag is stored as Base64 of true or false; parseBoolean returns false for any
		// decoded text other than true, ignoring case.
		return Boolean.parseBoolean(Base64Coder.decodeString(prefs.getString(adsKey, "true")));
    }

    public static void setAdsEnabled(boolean state) {
        prefs.putString(adsKey, Base64Coder.encodeString(state + ""));
        prefs.flush();
    }
}
