package com.oblera.hungary.analytics

/**
 * Ad gallery tracktype where a user closes the ad gallery
 */
class PulseAdGalleryClose(
    listId: String? = null,
    accountId: String? = null
) : PulseAdGalleryTrackType("ad_gallery_close", listId, accountId)
