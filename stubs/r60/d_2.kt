/*
 * Stand-in for the chat SDK's socket job by its R8 name (no registry serves the SDK): d_2, the socket's
 * job that lets go of its observers once it is disconnected for good (kind 0 by request, 1 permanently);
 * the stand-in socket watches nothing.
 */
package r60

import kotlin.coroutines.Continuation
import socket.ChatSocket
import kotlinx.coroutines.CoroutineScope

class d_2(
    @JvmField val socket: ChatSocket,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = Unit
}
