/*
 * Fetches up to five recommended ads for a given ad. It picks a RecommendationType from the ad's
 * shop id and category code and requests page 1 from the data source. The response becomes a
 * success state holding the ads and a title string resource, or a failure state. The type and the
 * title use the same checks in the same order, so they stay consistent.
 */
package com.oblera.scm.evrezo.features.adrecommandations

import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.model.ViewApiResponseModel
import com.oblera.scm.evrezo.utils.RangeUtil

import io.reactivex.Single

import javax.inject.Inject

class AdRecommendationsAgent @Inject constructor(
    private val dataSource: AdRecommendationsDataSource
) {

    companion object

    fun fetchAdRecommendations(ad: ViewApiResponseModel): Single<AdRecommendationsState> {
        val type = getRecommendationType(ad)
        // An unsuccessful response or an empty or missing ads list gives
        // FailedAdRecommendationsList; errors emitted by the Single pass through unchanged.
        return dataSource.getAdRecommendations(ad.listId, 5, 1, type).map { response ->
            if (response.isSuccessful && !response.body()?.ads.isNullOrEmpty()) {
                SuccessfulAdRecommendationsList(response.body()?.ads!!, getRecommendationTypeTitle(ad))
            } else {
                FailedAdRecommendationsList
            }
        }
    }

    private fun getRecommendationType(model: ViewApiResponseModel): RecommendationType {
        // A non-empty shop list id takes priority over any category.
        if (!model.shopListId.isNullOrEmpty()) return ShopSelf
        val categoryId = model.categoryCode?.toInt()
        if (categoryId != null) {
            return when {
                RangeUtil.isRealEstate(categoryId) -> RealEstate
                RangeUtil.isCar(categoryId) || RangeUtil.isJob(categoryId) -> Other
                else -> ShopRelated
            }
        }
        return ShopRelated
    }

    /**
     * Mirrors getRecommendationType: shop ads get shop_other_ads, real estate gets
     * similar_real_estates, cars and jobs get more_ads, and any other or missing category gets
     * shop_offers.
     */
    private fun getRecommendationTypeTitle(model: ViewApiResponseModel) = when {
        !model.shopListId.isNullOrEmpty() -> R.string.shop_other_ads
        else -> {
            model.categoryCode?.toInt()?.let { categoryId ->
                when {
                    RangeUtil.isRealEstate(categoryId) -> R.string.similar_real_estates
                    RangeUtil.isCar(categoryId) || RangeUtil.isJob(categoryId) -> R.string.more_ads
                    else -> null
                }
            } ?: R.string.shop_offers
        }
    }
}
