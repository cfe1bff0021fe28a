/*
 * Stand-in for the chat SDK's client event observable (no registry serves the SDK), by its obfuscated
 * names, with only what app.compose.SuspendBlock's subscribe (kind 2) and delivery (kind 3) blocks read:
 * the observable joins its socket listener to the socket while it has subscriptions.
 */
package d70

import kotlinx.coroutines.sync.Mutex
import io.getstream.chat.android.client.events.ChatEvent

/**
 * The observable: d = its socket, e = the lock over [f], f = its subscriptions, g = its socket listener,
 * scope = the scope its subscribe blocks run on (app.ui.callbacks.ActionLambda kind 3).
 */
class b_2(@JvmField val d: socket.ChatSocket, @JvmField val g: a_2, @JvmField val scope: kotlinx.coroutines.CoroutineScope) {
    @JvmField val e = Mutex()
    @JvmField val f = LinkedHashSet<d_2>()
}

/** The socket listener that hands each chat event from the socket to [onEvent] (the observable's delivery). */
class a_2(private val onEvent: (ChatEvent) -> Unit) : (Any) -> Unit {
    override fun invoke(event: Any) {
        if (event is ChatEvent) onEvent(event)
    }
}

/** A subscription to the observable: e = whether it is disposed, c = hands it an event. */
interface d_2 {
    fun e(): Boolean

    fun c(event: ChatEvent)
}
