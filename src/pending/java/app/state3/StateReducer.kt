/*
 * Handles state and event pairs outside the normal transitions: kind 0 logs the mismatch at ERROR
 * level and returns the state unchanged, while any other kind answers a StopEvent in StoppedState
 * with the current ConnectionState held by the store.
 */
package app.state3

import app.dispatch3.SharedHandler
import log.LogLevel

class StateReducer(private val store: SharedHandler, private val kind: Int) : Function2<Any, Any, Any> {

    override fun invoke(first: Any, second: Any): Any {
        return when (kind) {
            0 -> {
                val state = first as ConnectionState
                val event = second as ConnectionEvent
                val logger = store.logger
                val validator = logger.validator
                val level = LogLevel.ERROR
                val tag = logger.tag
                if (validator.isLoggable(level, tag)) {
                    logger.delegate.log(level, tag, "Cannot handle event $event while being in inappropriate state $state", null)
                }
                state
            }
            else -> {
                val state = first as StoppedState
                val event = second as StopEvent
                // Throws ClassCastException if the stored value is not a ConnectionState.
                store.stateStore.state.value as ConnectionState
            }
        }
    }
}
