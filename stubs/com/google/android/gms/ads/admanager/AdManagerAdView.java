/*
 * Stand-in for Google Mobile Ads' AdManagerAdView (com.google.android.gms.ads.admanager): an empty
 * view that keeps its ad unit, sizes, listener and the request it was asked with, and shows no ad: a
 * load tells the listener that no ad came. Ad services are not rebuilt.
 */
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.widget.FrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

public final class AdManagerAdView extends FrameLayout {
    private String adUnitId;
    private AdSize[] adSizes = new AdSize[0];
    private AdListener adListener;
    private AdManagerAdRequest request;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** The request of the last load, or null (what the host and tests read of a slot's ask). */
    public AdManagerAdRequest getRequest() {
        return request;
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Loads nothing: no ad service is called, no ad is shown and the listener hears of no fill. */
    public void loadAd(AdManagerAdRequest request) {
        this.request = request;
        if (adListener != null) {
            adListener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
        }
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        adListener = null;
        removeAllViews();
    }
}
