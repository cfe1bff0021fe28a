/*
 * Not an action type, so AnalyticsTrackModel adds no pulse fields for it.
 */
package com.oblera.hungary.analytics

object NoActionPulseTrackType : PulseTrackType()
