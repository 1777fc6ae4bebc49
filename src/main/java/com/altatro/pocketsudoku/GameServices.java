/*
 * Platform-side operations that shared game code reaches through SudokuGame.services: ads,
 * purchases and owned SKUs, screen tracking, leaderboards, achievements, and the version and
 * player name.
 */
package com.altatro.pocketsudoku;

import com.altatro.pocketsudoku.type.AdType;

import java.util.List;

public interface GameServices {

    int getAdHeight();

    void purchase(ProductInfo product, DoneCallback callback);

    List<String> getOwnedSkus();

    void trackScreen(String screenName);

    void submitScore(String id, long score);

    void unlockAchievement(String id);

    void hideAd(AdType type);

    void showLeaderboards();
    void showAchievements();

    String getVersionName();

    String getPlayerName();

}
