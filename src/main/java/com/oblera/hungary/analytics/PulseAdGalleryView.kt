package com.oblera.hungary.analytics

/**
 * Track event for AdGalleryView on AdView
 */
class PulseAdGalleryView(
    listId: String? = null,
    extraId: String? = null,
) : PulseAdGalleryTrackType("ad_gallery_view", listId, extraId)
