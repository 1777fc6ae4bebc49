/*
 * Plays a named sound when sounds are on and returns its id; returns -2 when sounds are off.
 */
package com.altatro.pocketsudoku;

import com.badlogic.gdx.audio.Sound;

public final class SoundPlayer {
  public static long play(Assets.Sounds name) {
    final Sound sound = Assets.getSound(name);
    return SettingsStore.isSounds() ? sound.play() : -2;
  }
}
