/*
 * Sealed result of a subscribe call, chosen by its HTTP status.
 */
package com.oblera.hungary.signal.data

sealed class SignalSubscribeState: SignalState()
