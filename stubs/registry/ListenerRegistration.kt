/*
 * Stand-in for the chat SDK's event subscription by the decompiler's name (no registry serves the SDK):
 * one listener on the client's event observable (d70.b_2) with its filter, as app.ui.callbacks.ActionLambda
 * kind 3 subscribes it and app.logs.ActionDispatcher kinds 14/15 hand it an event.
 */
package registry

import gallery.GalleryEventListener
import io.getstream.chat.android.client.events.ChatEvent

/** A subscription: [filter] decides which events reach [listener]; nothing disposes it yet ([e]). */
class ListenerRegistration(
    private val filter: (Any?) -> Any?,
    @JvmField val listener: GalleryEventListener,
) : d70.d_2 {
    override fun e(): Boolean = false

    override fun c(event: ChatEvent) {
        if (filter(event) == true) listener.onEvent(event)
    }
}
