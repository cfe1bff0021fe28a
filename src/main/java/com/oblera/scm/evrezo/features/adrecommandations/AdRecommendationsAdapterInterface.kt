package com.oblera.scm.evrezo.features.adrecommandations

import com.oblera.scm.evrezo.model.ViewApiResponseModel

interface AdRecommendationsAdapterInterface {
    /**
     * model carries the listId and the item's one-based rank.
     */
    fun onItemClick(model: ViewApiResponseModel)
}
