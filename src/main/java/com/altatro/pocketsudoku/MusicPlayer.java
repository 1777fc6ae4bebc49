/*
 * Starts a named music track looping at 0.3 volume, but only when music is enabled in settings.
 */
package com.altatro.pocketsudoku;

import com.badlogic.gdx.audio.Music;

public final class MusicPlayer {

  public static void playMusic(Assets.Music name) {
    final Music music = Assets.getMusic(name);
    if (SettingsStore.isMusic()) {
      music.setVolume(0.3f);
      music.setLooping(true);
      music.play();
    }
  }
}
