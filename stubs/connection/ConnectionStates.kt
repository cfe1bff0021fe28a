/*
 * Stand-in for the chat SDK's web-socket connection state machine (no registry serves the SDK; the
 * app's merged lambda class app.lambdas.LambdaDispatcher builds its transition table and tracks its
 * disconnects): the states, the events and the transition handlers by their obfuscated names.
 * Only what that class names; the SDK's socket itself is not rebuilt.
 */
package connection

import io.getstream.chat.android.client.ChatClient

/** The socket's connection, whose state changes are tracked. */
class ConnectionManager

sealed class ConnectionState

/** A state in which the socket is not connected; tracked as a disconnect with its reason. */
sealed class InactiveState : ConnectionState()

object InitialState : ConnectionState()
object ConnectingState : ConnectionState()
object ConnectedState : ConnectionState()
object StoppedState : InactiveState()
object OfflineState : InactiveState()
object ExpiredState : InactiveState()
object DisconnectedState : InactiveState()
class RejectedState(val reason: Any?) : InactiveState()
class FailedState(val reason: Any?) : InactiveState()

sealed class ConnectionEvent
object ConnectEvent : ConnectionEvent()
object DisconnectEvent : ConnectionEvent()
object OpenedEvent : ConnectionEvent()
object ClosedEvent : ConnectionEvent()
object ErrorEvent : ConnectionEvent()
object NetworkAvailableEvent : ConnectionEvent()
object NetworkUnavailableEvent : ConnectionEvent()
object AuthExpiredEvent : ConnectionEvent()
object RetryEvent : ConnectionEvent()
object MessageEvent : ConnectionEvent()

/** R8's merged transition handlers; kind picks the transition. */
class g_2(@JvmField val kind: Int)
class i_2(@JvmField val kind: Int)
class h_2(@JvmField val client: ChatClient, @JvmField val kind: Int)
