/*
 * Stand-in for the Play services banner view: it fetches no ads; it takes a banner's size in the
 * layout and keeps its unit id and the requests it was asked to load.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AdView extends View {
    public final List<AdRequest> loadedRequests = new ArrayList<>();
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        // Only records the request; no ad is fetched or shown, unlike the real view.
        loadedRequests.add(request);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(AdSize.toPixels(getContext(), adSize.widthDp), widthMeasureSpec),
                resolveSize(adSize.getHeightInPixels(getContext()), heightMeasureSpec));
    }
}
