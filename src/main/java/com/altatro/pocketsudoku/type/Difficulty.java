/*
 * Gives each difficulty an ID string and an amount (20, 40 or 60), which getAmount returns.
 */
package com.altatro.pocketsudoku.type;

/**
 * Available difficulties the game can have
 */
public enum Difficulty {
    EASY("CgkI9KyU3PcGEAIQDA", 20),
    MEDIUM("CgkI9KyU3PcGEAIQDQ", 40),
    HARD("CgkI9KyU3PcGEAIQDg", 60);

    public final String ID;
    private final int amount;

    /**
     * The leaderboardID argument is stored in the public ID field.
     */
    Difficulty(final String leaderboardID, final int amount) {
        this.ID = leaderboardID;
        this.amount = amount;
    }

    public final int getAmount() { return amount; }
}
