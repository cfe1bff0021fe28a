/*
 * Sealed result type for analytics sends, chosen by SignalAgent's status check.
 */
package com.oblera.hungary.signal.data

sealed class SignalSendAnalyticsState: SignalState()
