package com.oblera.hungary.analytics

/**
 * Ad gallery tracktype where a user opens the ad gallery
 */
class PulseAdGalleryOpen(
    listId: String? = null,
    accountId: String? = null
) : PulseAdGalleryTrackType("ad_gallery_open", listId, accountId)
