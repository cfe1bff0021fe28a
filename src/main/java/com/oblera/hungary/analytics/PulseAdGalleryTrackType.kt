package com.oblera.hungary.analytics

/**
 * Track event for ad gallery view
 */
sealed class PulseAdGalleryTrackType(
    event: String,
    val listId: String?,
    extraId: String?,
) : ActionPulseTrackType(event, extraId)
