/*
 * Keeps game stats in memory, unlocks achievements whose thresholds the stats reach, and persists
 * the stats. load reads the stored text through SettingsStore, decodes it with saveKey and parses
 * it as GameStats. checkAchievements ends by starting a SaveThread, which serialises and encodes
 * the stats the same way in reverse. saveKey is built from the installation id.
 */
package com.altatro.pocketsudoku;

import com.badlogic.gdx.utils.Json;
import com.altatro.pocketsudoku.type.Achievements;

public final class SaveManager {
    final static String saveKey = Utils.interleave(Utils.getInstallationId(), "-Data-");
    public static GameStats stats = new GameStats();

    public static void checkAchievements() {
        for (Achievements achievement : Achievements.values()) {
            // A zero stat counts as not yet recorded and never unlocks anything; this matters for
            // LESS achievements, where any small nonzero value passes.
            int value = stats.values.get(achievement.KEY);
            if (value == 0)
                continue;

            if (achievement.LESS) {
                if (value < achievement.VALUE)
                    SudokuGame.services.unlockAchievement(achievement.name());
            } else {
                if (value >= achievement.VALUE)
                    SudokuGame.services.unlockAchievement(achievement.name());
            }
        }

        new SaveThread().start();
    }

    public static void addToStat(String stat, int value) {
        // The stat key must already exist in the map; an unknown key fails when its null value is
        // unboxed.
        stats.values.put(stat, stats.values.get(stat) + value);
    }

    public static void load() {
        Json json = new Json();
        GameStats loaded = json.fromJson(GameStats.class, Utils.xorDecode(SettingsStore.loadData(), saveKey));
        // A null parse result leaves the current stats in place.
        stats = loaded == null ? stats : loaded;
    }
}
