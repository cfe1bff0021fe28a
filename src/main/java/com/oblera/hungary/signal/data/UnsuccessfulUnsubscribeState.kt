/*
 * Module-internal singleton for unsubscribe replies with any status except 200.
 */
package com.oblera.hungary.signal.data

internal object UnsuccessfulUnsubscribeState: SignalUnsubscribeState()
