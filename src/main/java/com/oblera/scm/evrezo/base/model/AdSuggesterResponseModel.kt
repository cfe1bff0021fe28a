package com.oblera.scm.evrezo.base.model

/**
 * This class represents the Response model for AD Suggester API.
 * @param ads represents the [List] of Suggested [SuggestedAdModel], it can be empty [List].
 * @param source contains the source data of API request.
 */
data class AdSuggesterResponseModel(
    val ads: List<SuggestedAdModel>,
    val source: SuggestedAdSourceModel
) {
}
