package observers

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import handlers.LifecycleHandler

/**
 * The lifecycle observer that app.state3.ActionLambda kind 21 adds
 * to the owner's lifecycle (kind 2): each event goes to the handler.
 */
class LifecycleEventAction(val kind: Int, val handler: LifecycleHandler) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        handler.onEvent(event)
    }
}
