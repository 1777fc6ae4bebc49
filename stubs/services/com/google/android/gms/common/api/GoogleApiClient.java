/*
 * Stand-in for the Play services client: no server is reached; once connected for an account it
 * keeps the achievements unlocked and the scores submitted through it.
 */
package com.google.android.gms.common.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GoogleApiClient {
    public final Set<String> unlockedAchievements = new LinkedHashSet<>();
    public final Map<String, List<Long>> submittedScores = new LinkedHashMap<>();
    private String accountName;

    /**
     * Connects at once for the given name without a server, unlike the real client, whose connect
     * takes no account and completes asynchronously.
     */
    public void connect(String accountName) {
        this.accountName = accountName;
    }

    public boolean isConnected() {
        return accountName != null;
    }

    public String getAccountName() {
        return accountName;
    }

    public void submitScore(String leaderboardId, long score) {
        if (!submittedScores.containsKey(leaderboardId)) submittedScores.put(leaderboardId, new ArrayList<Long>());
        submittedScores.get(leaderboardId).add(score);
    }
}
