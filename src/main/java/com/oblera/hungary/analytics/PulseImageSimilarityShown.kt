package com.oblera.hungary.analytics

/**
 * Track event: Image Similarity list shown
 */
class PulseImageSimilarityShown(
    val listId: String? = null,
    extraId: String? = null,
) : ActionPulseTrackType("recommendation_widget_impression", extraId)
