package com.oblera.hungary.analytics

/**
 * Ad gallery tracktype where a user swipes left in the ad gallery
 */
class PulseAdGallerySwipeLeft(
    listId: String? = null,
    accountId: String? = null
) : PulseAdGalleryTrackType("ad_gallery_swiping_left", listId, accountId)
