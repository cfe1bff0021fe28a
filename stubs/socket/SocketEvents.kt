/*
 * Stand-in for the chat SDK's socket event hand-off (no registry serves the SDK): the socket of a
 * client and the call that hands an event to its listeners, as app.dispatch5.ResultHandler
 * announces a reconnect ("connection.connecting"). The SDK's socket itself is not rebuilt.
 */
package socket

import java.util.concurrent.CopyOnWriteArrayList

class ChatSocket {
    val listeners = CopyOnWriteArrayList<(Any) -> Unit>()
}

class SocketOwner(@JvmField val socket: ChatSocket)

object SocketEvents {
    fun emit(socket: ChatSocket, event: Any) {
        for (listener in socket.listeners) listener(event)
    }
}
