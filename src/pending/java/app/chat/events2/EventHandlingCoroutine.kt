/*
 * Handles connection lifecycle events for a ChatEventHandler. Each method logs the event when the
 * logger's filter accepts that level and tag, then calls the matching handler on the client. On
 * disconnect it also cancels the child jobs of the client's scope once handleDisconnected has
 * returned.
 */
package app.chat.events2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.job
import log.LogLevel

class EventHandlingCoroutine(private val client: ChatEventHandler) {

    suspend fun onConnected() {
        val logger = client.logger
        if (logger.filter.isLoggable(LogLevel.INFO, logger.tag)) {
            logger.sink.log(LogLevel.INFO, logger.tag, "[onEvent] ConnectedEvent received", null)
        }

        val user = client.userId
        client.handleConnected(user)
    }

    suspend fun onDisconnected() {
        val logger = client.logger
        if (logger.filter.isLoggable(LogLevel.INFO, logger.tag)) {
            logger.sink.log(LogLevel.INFO, logger.tag, "[onEvent] DisconnectedEvent received", null)
        }
        client.handleDisconnected()
        // The scope's children are cancelled only after handleDisconnected returns, so any child
        // started in the scope up to this point, including during that call, is stopped.
        val context = client.scope.context as CoroutineContext
        // Stop the work still running in the client's scope.
        context.job.cancelChildren()
    }

    suspend fun onHealth() {
        val logger = client.logger
        // Health events log at VERBOSE, not INFO, so they are written only when the filter accepts
        // VERBOSE for this tag.
        if (logger.filter.isLoggable(LogLevel.VERBOSE, logger.tag)) {
            logger.sink.log(LogLevel.VERBOSE, logger.tag, "[onEvent] HealthEvent received", null)
        }
        client.handleHealthEvent()
    }
}
