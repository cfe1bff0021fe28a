package com.oblera.hungary.analytics

/**
 * Track event: User clicked on image in Image similarity listing or AdViewer
 */
class PulseImageSimilarityClicked(
    val listId: String? = null,
    extraId: String? = null,
) : ActionPulseTrackType("recommendation_widget_clicked", extraId)
