package com.oblera.hungary.analytics

/**
 * Send this event to users back interaction on the ImageSimilarityErrorResultPage or AdViewer
 *
 */
abstract class PulseImageSimilarityBackClick(id: String, extraId: String? = null) :
    ActionPulseTrackType(id, extraId)
