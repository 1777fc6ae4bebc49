package com.altatro.pocketsudoku;

import com.altatro.pocketsudoku.type.AdType;

import java.util.List;

/**
 * Platform bridge the shared game code uses for billing, leaderboards, achievements, ads and
 * sign-in.
 */
public interface GameServices {

    int getResponseCode();

    void purchase(ProductInfo product, DoneCallback callback);

    List<String> getOwnedSkus();

    void consumePurchase(String sku);

    void submitScore(String id, long score);

    void unlockAchievement(String id);

    void showAd(AdType type);

    void signIn();
    void signOut();

    String getAccountName();

    String getPlayerId();

}
