/*
 * Lists the answers the user can give in the rate section. Each answer carries the tracking event
 * it reports, or null for Initial, and AboutScreenAgent maps each one to the next RateViewState.
 */
package com.oblera.scm.evrezo.features.about.data

import com.oblera.scm.evrezo.tracking.EventType

sealed class RateViewAction(val eventId: EventType?)  {
    object Initial : RateViewAction(null)
    object InitialYes : RateViewAction(EventType.PAGE_RATE_GOOGLE_PLAY)
    object InitialNo : RateViewAction(EventType.PAGE_RATE_EMAIL)
    object LikedYes : RateViewAction(EventType.PAGE_RATE_GOOGLE_PLAY_YES)
    object LikedNo : RateViewAction(EventType.PAGE_RATE_GOOGLE_PLAY_NO)
    object DislikedYes : RateViewAction(EventType.PAGE_RATE_GOOGLE_PLAY_YES)
    object DislikedNo : RateViewAction(EventType.PAGE_RATE_EMAIL_NO)
}
