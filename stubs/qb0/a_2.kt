/*
 * Stand-in for the chat SDK's socket-listener calls that R8 merged into qb0.a_2 (no registry serves the
 * SDK), as the socket hands each listener to them (socket.ChatSocket.e): kind 14 hands the listener the
 * connected event [captured], kind 15 the event of the connected state [captured].
 */
package qb0

@Suppress("UNCHECKED_CAST")
class a_2(private val kind: Int, private val captured: Any?) : (Any) -> Unit {
    override fun invoke(listener: Any) {
        val event = when (kind) {
            14 -> captured
            15 -> (captured as app.state3.ConnectedState).a
            else -> throw IllegalArgumentException("qb0.a_2 kind $kind")
        }
        (listener as (Any) -> Unit)(event!!)
    }
}
