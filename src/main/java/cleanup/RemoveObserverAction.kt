package cleanup

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import handlers.LifecycleHandler

/**
 * The onDispose result of app.state3.ActionLambda kind 21 (kind 3):
 * the observer it added leaves the owner's lifecycle.
 */
class RemoveObserverAction(
    val owner: LifecycleOwner,
    val observer: LifecycleObserver,
    val handler: LifecycleHandler,
    val kind: Int,
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
