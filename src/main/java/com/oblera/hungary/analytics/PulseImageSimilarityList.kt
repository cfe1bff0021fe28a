package com.oblera.hungary.analytics

/**
 * Send this event to all PageView interaction on the ImageSimilarityPages
 */
abstract class PulseImageSimilarityList(id: String, extraId: String? = null) :
    PulsePageTrackType(id, extraId)
