/*
 * Describes each user setting with a title, help text and default value, and sends reads and
 * writes to SettingsStore. toggle stores a new value for the matching setting, and isSet reads it
 * back. ABOUT carries only text and has no stored value.
 */
package com.altatro.pocketsudoku.type;

import com.altatro.pocketsudoku.Assets;
import com.altatro.pocketsudoku.Assets.Music;
import com.altatro.pocketsudoku.MusicPlayer;
import com.altatro.pocketsudoku.SettingsStore;
import com.altatro.pocketsudoku.SudokuGame;

public enum SettingsType {
    HIGHLIGHTING("Highlighting", "All numbers same as selected one will be highlighted by color change.", true),
    CANDIDATES("Use candidates", "Allows you to input more than just one number into the selected square, which will turn them into the candidates.", false),
    GESTURES("Use gestures", "Enables gestures for quicker undo (swipe left), redo (swipe right), restart (swipe down) and generate new (swipe up) actions.", false),
    MUSIC("Play music", "Relaxing ambient background music will be played with this setting enabled.", true),
    SOUNDS("Play sounds", "Click, warning and some other effect sounds will be played with this setting enabled.", true),
    /**
     * The version name is read from SudokuGame.services while the enum constants are initialised.
     * So services must be set before SettingsType is first used.
     */
    ABOUT("About", "PoKu - Pocket Sudoku developed by Example Studio.\nHomepage examplestudio.example\nVersion " + SudokuGame.services.getVersionName(), false);

    private final String title;
    private final String text;
    private final boolean def;

    SettingsType(final String title,
                 final String text,
                 final boolean def) {
        this.title = title;
        this.text = text;
        this.def = def;
    }

    public final String getTitle() { return title; }
    public final String getText() { return text; }
    /**
     * Returns the default given to each constant, for example true for HIGHLIGHTING, MUSIC and
     * SOUNDS and false for CANDIDATES and GESTURES.
     */
    public final boolean getDefault() { return def; }

    public final void toggle(final boolean isChecked) {
        switch (this) {
            case HIGHLIGHTING : SettingsStore.setHighlighting(isChecked); break;
            case CANDIDATES : SettingsStore.setCandidates(isChecked); break;
            case GESTURES : SettingsStore.setGestures(isChecked); break;
            // Besides storing the flag, MUSIC acts on playback at once. Enabling it plays the
            // BACKGROUND track through MusicPlayer, and disabling it stops the BACKGROUND music
            // asset directly.
            case MUSIC :
                SettingsStore.setMusic(isChecked);
                if (isChecked) {
                    MusicPlayer.playMusic(Music.BACKGROUND);
                } else {
                    Assets.getMusic(Music.BACKGROUND).stop();
                }
            break;
            case SOUNDS : SettingsStore.setSounds(isChecked); break;
            // ABOUT has nothing to store, so toggling it changes no state.
            case ABOUT : break;
        }
    }

    public final boolean isSet() {
        // Starts as false, so ABOUT, which matches no stored flag, always reports unset.
        boolean result = false;
        switch (this) {
            case HIGHLIGHTING : result = SettingsStore.isHighlighting(); break;
            case CANDIDATES : result = SettingsStore.isCandidates(); break;
            case GESTURES : result = SettingsStore.isGestures(); break;
            case MUSIC : result = SettingsStore.isMusic(); break;
            case SOUNDS : result = SettingsStore.isSounds(); break;
            case ABOUT : break;
        }
        return result;
    }
}
