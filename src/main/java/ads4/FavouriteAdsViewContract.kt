package ads4

import app.ads3.AdRecommendation

/**
 * The home page's favourite-ads section as [AdsPresenter] and [AdsResultHandler] drive it (the
 * first commit lacks it; `app.favourites2.FavouriteAdsView` implements it): the section, its list,
 * its error row and its shimmer shown or hidden, and the loaded ads.
 */
interface FavouriteAdsViewContract {
    fun setAds(ads: List<AdRecommendation>)

    fun setErrorVisibility(visible: Boolean)

    fun setListVisibility(visible: Boolean)

    fun setRootVisibility(visible: Boolean)

    fun setShimmerVisibility(visible: Boolean)
}
