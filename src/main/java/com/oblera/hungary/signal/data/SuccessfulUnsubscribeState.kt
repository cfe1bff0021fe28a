/*
 * Module-internal singleton for unsubscribe replies whose status is exactly 200.
 */
package com.oblera.hungary.signal.data

internal object SuccessfulUnsubscribeState: SignalUnsubscribeState()
