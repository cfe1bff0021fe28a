package com.oblera.hungary.analytics

/**
 * Send this event when Image Similarity Loading was unsuccessful
 */
class PulseImageSimilarityErrorResultList @JvmOverloads constructor(
    extraId: String? = null,
) : PulseImageSimilarityList("imagesimilarity_errorpage_pageview", extraId)
