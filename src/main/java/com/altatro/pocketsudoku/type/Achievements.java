/*
 * Defines a fixed table of achievement thresholds, where each constant pairs a stats record key
 * with a target value and a LESS flag. The nine game-count entries have targets of 1, 10 and 50
 * for each difficulty, with LESS false. The three time entries set LESS true.
 */
package com.altatro.pocketsudoku.type;

public enum Achievements {

    CgkI9KyU3PcGEAIQAA("gamesEasy", 1, false),
    CgkI9KyU3PcGEAIQAQ("gamesEasy", 10, false),
    CgkI9KyU3PcGEAIQAg("gamesEasy", 50, false),
    CgkI9KyU3PcGEAIQAw("gamesMedium", 1, false),
    CgkI9KyU3PcGEAIQBA("gamesMedium", 10, false),
    CgkI9KyU3PcGEAIQBQ("gamesMedium", 50, false),
    CgkI9KyU3PcGEAIQBg("gamesHard", 1, false),
    CgkI9KyU3PcGEAIQBw("gamesHard", 10, false),
    CgkI9KyU3PcGEAIQCA("gamesHard", 50, false),

    CgkI9KyU3PcGEAIQCQ("timeEasy", 10, true),
    CgkI9KyU3PcGEAIQCg("timeMedium", 15, true),
    CgkI9KyU3PcGEAIQCw("timeHard", 20, true);

    public final String KEY; //stats record key
    public final int VALUE; //target value
    public final boolean LESS;

    Achievements(final String KEY, final int VALUE, final boolean LESS) {
        this.KEY = KEY;
        this.VALUE = VALUE;
        this.LESS = LESS;
    }
}
