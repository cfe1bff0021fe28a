/*
 * Module-internal singleton for subscribe replies with any status except 200.
 */
package com.oblera.hungary.signal.data

internal object UnsuccessfulSubscribeState: SignalSubscribeState()
