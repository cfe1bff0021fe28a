/*
 * Emits "draft_ad_option_viewed"; @JvmOverloads lets Java callers omit extraId.
 */
package com.oblera.hungary.analytics

class PulseDraftAdOptionViewTrackType @JvmOverloads constructor(extraId: String? = null) : ActionPulseTrackType(
    "draft_ad_option_viewed",
    extraId,
)
