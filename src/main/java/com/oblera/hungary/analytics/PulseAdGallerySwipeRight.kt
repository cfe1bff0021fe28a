package com.oblera.hungary.analytics

/**
 * Track event to be used when user is swiping the gallery to the right on AdView
 */
class PulseAdGallerySwipeRight(
    listId: String? = null,
    extraId: String? = null,
) : PulseAdGalleryTrackType("ad_gallery_swiping_right", listId, extraId)
