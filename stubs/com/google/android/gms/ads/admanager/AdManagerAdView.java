/*
 * Stand-in for Google Mobile Ads' AdManagerAdView (com.google.android.gms.ads.admanager): an empty
 * view that keeps its ad unit, sizes and listener and shows no ad. Ad services are not rebuilt.
 */
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.widget.FrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public final class AdManagerAdView extends FrameLayout {
    private String adUnitId;
    private AdSize[] adSizes = new AdSize[0];
    private AdListener adListener;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Loads nothing: no ad service is called and no ad is shown. */
    public void loadAd(AdManagerAdRequest request) {
    }

    public void destroy() {
        adListener = null;
        removeAllViews();
    }
}
