/*
 * Singleton for subscribe replies with status exactly 200, public unlike its siblings.
 */
package com.oblera.hungary.signal.data

object SuccessfulSubscribeState: SignalSubscribeState()
