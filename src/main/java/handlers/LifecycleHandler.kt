package handlers

import androidx.lifecycle.Lifecycle

/**
 * What a screen does on its owner's lifecycle events, while the
 * effect that registered it stays (app.state3.ActionLambda kind 21).
 */
fun interface LifecycleHandler {
    fun onEvent(event: Lifecycle.Event)
}
