/*
 * Maps the data source's suggestion response for an ad into an AdSuggestionsState. The result is a
 * success carrying the ads, their source and a title string resource picked from the ad's
 * category, or the failure object; upstream errors are not caught here and reach the subscriber.
 */
package com.oblera.scm.evrezo.features.adsuggester

import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.base.model.SuggestedAdModel
import com.oblera.scm.evrezo.features.adsuggester.model.AdListWithSource
import com.oblera.scm.evrezo.model.ViewApiResponseModel
import com.oblera.scm.evrezo.utils.RangeUtil
import io.reactivex.Single
import javax.inject.Inject

class AdSuggesterAgent @Inject constructor(private val dataSource: AdSuggesterDataSource) {

    fun fetchAdSuggestions(ad: ViewApiResponseModel): Single<AdSuggestionsState> {
        return dataSource.getAdBasedSuggestions(ad.listId)
                .map { response ->
                    val adList = AdListWithSource(
                            response.body()?.ads?.toMutableList<SuggestedAdModel?>(),
                            response.body()?.source
                    )
                    // Both checks matter: a successful status with a missing or empty ads list
                    // still yields FailedAdSuggestions.
                    if (response.isSuccessful && !adList.adList.isNullOrEmpty()) {
                        SuccessfulAdSuggestions(
                                adList,
                                getRecommendationTypeTitle(ad))
                    } else {
                        FailedAdSuggestions
                    }
                }
    }

    private fun getRecommendationTypeTitle(model: ViewApiResponseModel): Int {
        // A null category code returns the generic similar-ads title before RangeUtil is
        // consulted.
        val categoryCode = model.categoryCode?.toInt() ?: return R.string.similar_ads
        return when {
            RangeUtil.isJob(categoryCode) -> R.string.highlighted_ads
            RangeUtil.isRealEstate(categoryCode) -> R.string.similar_real_estates
            else -> R.string.similar_ads
        }
    }

}
