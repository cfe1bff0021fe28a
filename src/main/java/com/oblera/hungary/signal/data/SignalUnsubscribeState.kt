/*
 * Sealed result of an unsubscribe call, chosen by its HTTP status.
 */
package com.oblera.hungary.signal.data

sealed class SignalUnsubscribeState: SignalState()
