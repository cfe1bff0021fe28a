/*
 * Stand-in for the chat SDK's socket-listener call that R8 merged into qn.b_2 (no registry serves the
 * SDK): kind 14 tells the listener that the socket is connecting ("connection.connecting").
 */
package qn

import events.ConnectingEvent
import java.util.Date

@Suppress("UNCHECKED_CAST")
class b_2(private val kind: Int) : (Any) -> Unit {
    override fun invoke(listener: Any) {
        if (kind != 14) throw IllegalArgumentException("qn.b_2 kind $kind")
        (listener as (Any) -> Unit)(ConnectingEvent("connection.connecting", null, Date()))
    }
}
