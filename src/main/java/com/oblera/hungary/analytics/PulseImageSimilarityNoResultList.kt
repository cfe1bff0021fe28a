package com.oblera.hungary.analytics

/**
 * Send this event when Image Similarity Loading was successful, but we don't have results
 */
class PulseImageSimilarityNoResultList @JvmOverloads constructor(
    extraId: String? = null,
) : PulseImageSimilarityList("imagesimilarity_noresultlist_pageview", extraId)
