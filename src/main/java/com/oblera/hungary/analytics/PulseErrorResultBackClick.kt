package com.oblera.hungary.analytics

/**
 * Track event: the user clicked the back button on ImageSimilarityErrorResultPage
 */
class PulseErrorResultBackClick @JvmOverloads constructor(
    extraId: String? = null,
) : PulseImageSimilarityBackClick("imagesimilarity_errorpage_backarrow_click", extraId)
