// Stand-in for the ad SDK's banner view (ad services are not rebuilt here): a blank view of its ad
// size that keeps its unit id; loading shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import app.ads.AdSize;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(adSize == null ? 0 : adSize.getWidthInPixels(getContext()),
                adSize == null ? 0 : adSize.getHeightInPixels(getContext()));
    }

    /** Loads a banner: nothing visible here. */
    public void loadAd(AdRequest request) {
    }
}
