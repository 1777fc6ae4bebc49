/*
 * Stand-in for Play games' achievements and leaderboards: they record what they are given on the
 * client, and their screens are intents that this host does not resolve.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";

    public static final AchievementsApi Achievements = new AchievementsApi();
    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();

    private Games() {
    }

    public static final class AchievementsApi {
        /**
         * Records the id even on an unconnected client, where the real call needs a connection and
         * sends the unlock to the games service.
         */
        public void unlock(GoogleApiClient client, String id) {
            client.unlockedAchievements.add(id);
        }

        public Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent(ACTION_SHOW_ACHIEVEMENTS).putExtra("account", client.getAccountName());
        }
    }

    public static final class LeaderboardsApi {
        /**
         * Only recorded on the client, never sent to a leaderboard service.
         */
        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            client.submitScore(leaderboardId, score);
        }

        public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            return new Intent(ACTION_SHOW_LEADERBOARDS).putExtra("account", client.getAccountName());
        }
    }
}
