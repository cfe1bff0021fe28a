/*
 * Stand-in for the chat SDK's socket-listener call that R8 merged into m1.r0_2 (no registry serves the
 * SDK): kind 28 tells the listener that [socket] left the connected state for [state]
 * ("connection.disconnected").
 */
package m1

import events.DisconnectedEvent
import java.util.Date

@Suppress("UNCHECKED_CAST")
class r0_2(private val kind: Int, private val socket: Any?, private val state: Any?) : (Any) -> Unit {
    override fun invoke(listener: Any) {
        if (kind != 28) throw IllegalArgumentException("m1.r0_2 kind $kind")
        (listener as (Any) -> Unit)(DisconnectedEvent("connection.disconnected", Date(), state))
    }
}
