/*
 * Stand-in for the chat SDK's socket connection states (no registry serves the SDK) under the names
 * app.state3's transition tables (StateEventMapper, UiLambdas) give them (androidx.lifecycle.o0_2
 * kind 25 acts on each). Only the states and the fields
 * their readers take: a connecting state's settings (a) and kind (b), a connected state's event (a).
 */
package app.state3

import socket.ConnectionConf

sealed class ConnectionState

class RestartConnectionState(@JvmField val reason: RestartReason) : ConnectionState()

enum class RestartReason { NETWORK_AVAILABLE }

/** Why a connection is opened: the first one, an automatic retry, or a forced reconnect. */
enum class ConnectionType { INITIAL_CONNECTION, AUTOMATIC_RECONNECTION, FORCE_RECONNECTION }

class ConnectingState(config: ConnectionConf, type: ConnectionType) : ConnectionState() {
    @JvmField val a = config
    @JvmField val b = type
}

class ConnectedState(@JvmField val a: Any?) : ConnectionState()

/** The states in which the socket is not connected. */
sealed class InactiveSocketState : ConnectionState()

object DisconnectedByRequestState : InactiveSocketState()

object NetworkDisconnectedState : InactiveSocketState()

object StoppedState : InactiveSocketState()

/** The socket stopped hearing events and is reconnected with its last settings. */
object DisconnectedState : InactiveSocketState()

class DisconnectedPermanentlyState(@JvmField val error: Any?) : InactiveSocketState()

class DisconnectedTemporarilyState(@JvmField val error: Any?) : InactiveSocketState()
