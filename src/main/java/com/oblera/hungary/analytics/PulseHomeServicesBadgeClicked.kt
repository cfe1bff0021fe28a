package com.oblera.hungary.analytics

/**
 * Track event: User clicked home services badge
 */
class PulseHomeServicesBadgeClicked(
    val listId: String? = null,
    extraId: String? = null,
) : ActionPulseTrackType("home_services_badge_clicked", extraId)
