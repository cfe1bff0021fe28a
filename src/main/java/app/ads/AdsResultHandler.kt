/*
 * Reacts to the result of loading the last viewed ads and updates the view held in the delegate's
 * a. caseNumber picks the branch: 0 handles a delivered list of Ad, and any other value handles a
 * failure and ignores value. Every view call is guarded by a null check on presenter.a, so nothing
 * happens while it is null.
 */
package app.ads

import app.ads3.Ad
import app.ads3.AdRecommendation
import homepage.lastviewed.LastViewedAdsView
import app.ui.util.ViewUtils2

class AdsResultHandler(
    val delegate: LastViewedAdsPresenter,
    val caseNumber: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (caseNumber) {
            0 -> {
                val ads = value as List<Ad>
                val presenter = delegate
                if ((presenter.a as LastViewedAdsContract?) != null) {
                    // A non-empty list hides the shimmer, shows the list and hands it the ads. An
                    // empty list hides the whole view instead and leaves the shimmer as it is.
                    if (ads.isNotEmpty()) {
                        val shimmerView = presenter.a as LastViewedAdsContract?
                        if (shimmerView != null) {
                            (shimmerView as LastViewedAdsView).setShimmerVisibility(false)
                        }
                        val listView = presenter.a as LastViewedAdsContract?
                        if (listView != null) {
                            (listView as LastViewedAdsView).setListVisibility(true)
                        }
                        val adsView = presenter.a as LastViewedAdsContract?
                        if (adsView != null) {
                            // Each Ad becomes an AdRecommendation carrying its listId, subject,
                            // price value, category and images, with null in the fourth slot.
                            val items = ads.map { ad ->
                                AdRecommendation(ad.listId, ad.subject, ad.price.value, null, ad.category, ad.images)
                            }
                            (adsView as LastViewedAdsView).setAds(items)
                        }
                    } else {
                        val view = presenter.a as LastViewedAdsContract?
                        if (view != null) {
                            ViewUtils2.setVisible(view as LastViewedAdsView, false)
                        }
                    }
                }
            }
            else -> {
                val presenter = delegate
                val shimmerView = presenter.a as LastViewedAdsContract?
                if (shimmerView != null) {
                    (shimmerView as LastViewedAdsView).setShimmerVisibility(false)
                }
                val errorView = presenter.a as LastViewedAdsContract?
                if (errorView != null) {
                    (errorView as LastViewedAdsView).setErrorVisibility(true)
                }
            }
        }
    }
}
