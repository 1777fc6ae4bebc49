/*
 * Holds per-difficulty counters for time, games played and total score, keyed by name. It is
 * serialised to JSON by SaveThread and parsed back by SaveManager.load. All nine keys start at
 * zero, so addToStat and checkAchievements can unbox any of them.
 */
package com.altatro.pocketsudoku;

import java.util.HashMap;
import java.util.Map;

public class GameStats {
    public Map<String, Integer> values;

    public GameStats() {
        values = new HashMap<String, Integer>();

        // times
        values.put("timeEasy", 0);
        values.put("timeMedium", 0);
        values.put("timeHard", 0);

        // games
        values.put("gamesEasy", 0);
        values.put("gamesMedium", 0);
        values.put("gamesHard", 0);

        // scores
        values.put("scoreTotalEasy", 0);
        values.put("scoreTotalMedium", 0);
        values.put("scoreTotalHard", 0);
    }
}
