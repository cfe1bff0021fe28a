package com.oblera.hungary.analytics

/**
 * When a "load draft" button was clicked.
 *
 */
class PulseDraftAdLoadButtonClick @JvmOverloads constructor(extraId: String? = null) : ActionPulseTrackType(
    "draft_ad_load_button_clicked",
    extraId,
)
