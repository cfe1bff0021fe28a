/*
 * Callback contract for the ads list; AdsResultHandler calls appendAds with each non-empty batch
 * of loaded ads.
 */
package app.ads.list;

import java.util.ArrayList;
import java.util.List;

import tracking.TrackingParameters;
import velleren.SuggestedAd;

public interface AdsListener {
    void appendAds(List list);

    TrackingParameters getPresenter();

    void showAdDetail(String str, Long l, String str2);

    void showFavourites(List list, ArrayList arrayList);

    void showHeader(SuggestedAd suggestedAd);
}
