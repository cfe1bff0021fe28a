/*
 * Wraps a triggered action, its event, event time and delay as a suspend () -> Unit so a caller
 * can run it as a coroutine body; invoke itself never waits, and the delay only appears in the
 * log.
 */
package com.braze.triggers.managers

import com.braze.support.BrazeLogger
import com.braze.triggers.actions.TriggeredAction
import com.braze.triggers.events.TriggerEvent

// Logs the delay, then performs the triggered action for the given event.
class DelayedTriggerAction(
    private val triggerManager: KeywordComposables,
    private val action: TriggeredAction,
    private val event: TriggerEvent,
    private val eventTime: Long,
    private val delay: Long,
) : suspend () -> Unit {

    companion object {
        /**
         * For example, a delay of 500 gives "Performing triggered action after a delay of 500 ms."
         */
        fun describeDelay(delay: Long) = "Performing triggered action after a delay of $delay ms."
    }

    override suspend fun invoke() {
        BrazeLogger.brazelog(triggerManager) { describeDelay(delay) }
        // The app context and configuration are read from triggerManager when invoke runs, not
        // when this object is built.
        action.perform(
            triggerManager.appContext,
            triggerManager.configuration,
            event,
            eventTime
        )
    }

}
