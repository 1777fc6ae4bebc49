package com.altatro.pocketsudoku;

import com.badlogic.gdx.utils.Json;
import com.altatro.pocketsudoku.type.Achievements;

public final class SaveManager {
    final static String saveKey = Utils.interleave(Utils.getInstallationId(), "-Data-");
    public static GameStats stats = new GameStats();

    public static void checkAchievements() {
        for (Achievements e : Achievements.values()) {
            int diff = stats.values.get(e.KEY);
            if (diff == 0)
                continue;

            if (e.LESS) {
                if (diff < e.VALUE)
                    SudokuGame.services.unlockAchievement(e.name());
            } else {
                if (diff >= e.VALUE)
                    SudokuGame.services.unlockAchievement(e.name());
            }
        }

        new SaveThread().start();
    }

    public static void addToStat(String stat, int value) {
        stats.values.put(stat, stats.values.get(stat) + value);
    }

    public static void load() {
        Json json = new Json();
        GameStats loaded = json.fromJson(GameStats.class, Utils.xorDecode(SettingsStore.loadData(), saveKey));
        stats = loaded == null ? stats : loaded;
    }
}
