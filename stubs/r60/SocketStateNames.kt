/*
 * Stand-in for the chat SDK's socket states by their R8 names (no registry serves the SDK): the states
 * of stubs/app/state3/SocketStates.kt, and d_2, the socket's job that lets go of its observers once it
 * is disconnected for good (kind 0 by request, 1 permanently); the stand-in socket watches nothing.
 */
package r60

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

typealias g0_2 = app.state3.ConnectionState
typealias f0_2 = app.state3.RestartConnectionState
typealias x_2 = app.state3.ConnectingState
typealias w_2 = app.state3.ConnectedState
typealias e0_2 = app.state3.InactiveSocketState
typealias y_2 = app.state3.DisconnectedByRequestState
typealias b0_2 = app.state3.NetworkDisconnectedState
typealias c0_2 = app.state3.StoppedState
typealias d0_2 = app.state3.DisconnectedState
typealias z_2 = app.state3.DisconnectedPermanentlyState
typealias a0_2 = app.state3.DisconnectedTemporarilyState

class d_2(
    @JvmField val socket: f_2,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = Unit
}
