/*
 * Module-internal singleton for analytics replies whose status is exactly 200.
 */
package com.oblera.hungary.signal.data

internal object SuccessfulAnalyticsSendState: SignalSendAnalyticsState()
