package com.oblera.hungary.analytics

/**
 * Send this event when all Image Similarity Loading was successful
 */
class PulseImageSimilarityResultList @JvmOverloads constructor(
    extraId: String? = null,
) : PulseImageSimilarityList("imagesimilarity_resultlist_pageview", extraId)
