package com.oblera.hungary.signal.errorhandling

import com.oblera.hungary.signal.data.SignalState

/**
 * Defines the listener of the error state.
 */
interface SignalStateListener {

    /**
     * Called with a signal state that is reported as failed.
     */
    fun reportFailedState(state: SignalState)
}
