/*
 * Module-internal singleton for analytics replies with any status except 200.
 */
package com.oblera.hungary.signal.data

internal object UnsuccessfulAnalyticsSendState: SignalSendAnalyticsState()
