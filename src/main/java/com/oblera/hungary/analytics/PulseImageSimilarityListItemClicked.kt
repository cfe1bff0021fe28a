package com.oblera.hungary.analytics

/**
 * Track event: User clicked on a ListItem in Image similarity listing or AdViewer
 */
class PulseImageSimilarityListItemClicked(
    val listId: String? = null,
    extraId: String? = null,
) : ActionPulseTrackType("recommendation_widget_clicked", extraId)
