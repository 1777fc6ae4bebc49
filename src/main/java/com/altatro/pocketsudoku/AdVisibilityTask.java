/*
 * Runnable that applies the visible flag to the held AdView and makes its background transparent.
 * The only constructor sets visible to false, so running it sets the view to GONE, which also
 * frees its layout space.
 */
package com.altatro.pocketsudoku;

import android.graphics.Color;
import android.view.View;

import com.google.android.gms.ads.AdView;

final class AdVisibilityTask implements Runnable {

    final MainActivity activity;
    private final boolean visible;
    private final AdView adView;

    AdVisibilityTask(MainActivity activity, AdView adView) {
        this.activity = activity;
        this.visible = false;
        this.adView = adView;
    }

    @Override
    public final void run() {
        if (visible) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }
        adView.setBackgroundColor(Color.TRANSPARENT);
    }

}
