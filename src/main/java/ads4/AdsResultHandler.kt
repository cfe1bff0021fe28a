/*
 * Handles the outcome of AdsPresenter's favourite-ads fetch, switching on kind. Kind 0 takes the
 * result list and ends the shimmer. It then either maps each ad to an AdRecommendation for the
 * list or hides the whole root when the list is empty. Any other kind ends the shimmer and shows
 * the error state. Each view call is skipped when the cast view is null.
 */
package ads4

import app.ads3.Ad
import app.ads3.AdRecommendation
import app.favourites2.FavouriteAdsView

class AdsResultHandler(
    val owner: AdsPresenter,
    val kind: Int
) : Function1<Any?, Any?> {
    override operator fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val ads = value as List<Ad>
                val view = owner.a as FavouriteAdsViewContract?
                (view as FavouriteAdsView?)?.apply {
                    setShimmerVisibility(false)

                    // An empty result hides the root instead of showing an empty list.
                    if (ads.isNotEmpty()) {
                        // Each AdRecommendation takes the ad's price.value and a null fourth
                        // argument, and keeps the order of the source list.
                        setAds(ads.map {
                            AdRecommendation(
                                it.listId,
                                it.subject,
                                it.price.value,
                                null,
                                it.category,
                                it.images
                            )
                        })

                        setListVisibility(true)
                    } else {
                        setRootVisibility(false)
                    }
                }
            }
            else -> {
                val view = owner.a as FavouriteAdsViewContract?
                (view as FavouriteAdsView?)?.apply {
                    setShimmerVisibility(false)
                    setErrorVisibility(true)
                }
            }
        }
        // The result is always Unit, so callers get no value back.
        return Unit
    }
}
