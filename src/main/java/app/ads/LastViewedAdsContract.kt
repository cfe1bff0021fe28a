package app.ads

import app.ads3.AdRecommendation

/**
 * The home page's last-viewed-ads section as its presenter and AdsResultHandler drive it (the first
 * commit lacks it; homepage.lastviewed.LastViewedAdsView implements it under the name AdListView):
 * the loaded ads, and the list, error and shimmer shown or hidden.
 */
interface LastViewedAdsContract {
    fun setAds(ads: List<AdRecommendation>)

    fun setErrorVisibility(show: Boolean)

    fun setListVisibility(show: Boolean)

    fun setShimmerVisibility(show: Boolean)
}

typealias AdListView = LastViewedAdsContract
