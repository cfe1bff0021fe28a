/*
 * Computes the next connection state from a current state and an event, with the kind given at
 * construction fixing the one transition an instance performs. invoke casts first to the state
 * type that transition expects and second to the expected event type, so any other pair throws
 * ClassCastException before a result is built. Results either carry a value taken from the event
 * (data, error, or config and type) or are shared singleton states such as StoppedState, and
 * nothing is stored between calls.
 */
package app.state3

/**
 * kind is read on every call and never changes; numbers 0 through 28 each name one state and event
 * pair, and every other value, negative ones included, selects the final branch.
 */
class StateEventMapper(private val kind: Int) : Function2<Any, Any, Any> {

    /**
     * In this class the event decides most results: ConnectionEstablishedEvent leads to
     * ConnectedState, NetworkLostEvent to NetworkDisconnectedState, NetworkErrorEvent to
     * DisconnectedTemporarilyState, UnrecoverableErrorEvent to DisconnectedPermanentlyState,
     * StopEvent to StoppedState and DisconnectRequestedEvent to DisconnectedByRequestState.
     */
    override fun invoke(first: Any, second: Any): Any {
        return when (kind) {
            0 -> {
                // Kind 0: the cast of first throws ClassCastException unless it is
                // NetworkDisconnectedState, and the new ConnectedState takes the event's data.
                val state = first as NetworkDisconnectedState
                val event = second as ConnectionEstablishedEvent
                ConnectedState(event.data)
            }
            1 -> {
                val state = first as NetworkDisconnectedState
                val event = second as UnrecoverableErrorEvent
                DisconnectedPermanentlyState(event.error)
            }
            2 -> {
                val state = first as RestartConnectionState
                val event = second as ConnectionEstablishedEvent
                ConnectedState(event.data)
            }
            3 -> {
                val state = first as NetworkDisconnectedState
                val event = second as NetworkErrorEvent
                DisconnectedTemporarilyState(event.error)
            }
            4 -> {
                val state = first as NetworkDisconnectedState
                val event = second as StopEvent
                StoppedState
            }
            5 -> {
                val state = first as NetworkDisconnectedState
                val event = second as DisconnectRequestedEvent
                DisconnectedByRequestState
            }
            6 -> {
                val state = first as NetworkDisconnectedState
                val event = second as NetworkAvailableEvent
                // Kind 6 is the only transition here that yields RestartConnectionState, tagged
                // NETWORK_AVAILABLE when a NetworkAvailableEvent arrives in
                // NetworkDisconnectedState.
                RestartConnectionState(RestartReason.NETWORK_AVAILABLE)
            }
            7 -> {
                val state = first as DisconnectedState
                val event = second as ConnectEvent
                // Kind 7 starts connecting with the config and type taken straight from the
                // ConnectEvent, for every connection type, unlike kinds 15 and 26.
                ConnectingState(event.config, event.type)
            }
            8 -> {
                val state = first as DisconnectedState
                val event = second as ConnectionEstablishedEvent
                ConnectedState(event.data)
            }
            9 -> {
                val state = first as DisconnectedState
                val event = second as NetworkLostEvent
                NetworkDisconnectedState
            }
            10 -> {
                val state = first as DisconnectedState
                val event = second as UnrecoverableErrorEvent
                DisconnectedPermanentlyState(event.error)
            }
            11 -> {
                val state = first as DisconnectedState
                val event = second as NetworkErrorEvent
                DisconnectedTemporarilyState(event.error)
            }
            12 -> {
                val state = first as DisconnectedState
                val event = second as StopEvent
                StoppedState
            }
            13 -> {
                val state = first as RestartConnectionState
                val event = second as DisconnectedEvent
                // Kinds 13, 20 and 28 all fall back to the plain DisconnectedState when a
                // DisconnectedEvent arrives in RestartConnectionState,
                // DisconnectedTemporarilyState or ConnectingState.
                DisconnectedState
            }
            14 -> {
                val state = first as DisconnectedState
                val event = second as DisconnectRequestedEvent
                DisconnectedByRequestState
            }
            15 -> {
                val state = first as StoppedState
                val event = second as ConnectEvent
                val config = event.config
                val type = event.type
                // The second connection type keeps the current state.
                when (type.ordinal) {
                    // Ordinals 0 and 2 both begin a ConnectingState with the event's config and
                    // type; an ordinal above 2 reaches the branch that throws
                    // NoWhenBranchMatchedException.
                    0 -> ConnectingState(config, type)
                    1 -> state
                    2 -> ConnectingState(config, type)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            16 -> {
                val state = first as DisconnectedTemporarilyState
                val event = second as ConnectEvent
                ConnectingState(event.config, event.type)
            }
            17 -> {
                val state = first as ConnectingState
                val event = second as ConnectionEstablishedEvent
                ConnectedState(event.data)
            }
            18 -> {
                val state = first as DisconnectedTemporarilyState
                val event = second as ConnectionEstablishedEvent
                ConnectedState(event.data)
            }
            19 -> {
                val state = first as DisconnectedTemporarilyState
                val event = second as NetworkLostEvent
                NetworkDisconnectedState
            }
            20 -> {
                val state = first as DisconnectedTemporarilyState
                val event = second as DisconnectedEvent
                DisconnectedState
            }
            21 -> {
                val state = first as DisconnectedTemporarilyState
                val event = second as UnrecoverableErrorEvent
                DisconnectedPermanentlyState(event.error)
            }
            22 -> {
                val state = first as DisconnectedTemporarilyState
                val event = second as NetworkErrorEvent
                // Kind 22 stays in the temporary state but replaces the earlier error with the one
                // from the new NetworkErrorEvent.
                DisconnectedTemporarilyState(event.error)
            }
            23 -> {
                val state = first as DisconnectedTemporarilyState
                val event = second as StopEvent
                StoppedState
            }
            24 -> {
                val state = first as RestartConnectionState
                val event = second as NetworkLostEvent
                NetworkDisconnectedState
            }
            25 -> {
                val state = first as DisconnectedTemporarilyState
                val event = second as DisconnectRequestedEvent
                DisconnectedByRequestState
            }
            26 -> {
                val state = first as DisconnectedPermanentlyState
                val event = second as ConnectEvent
                val config = event.config
                val type = event.type
                // The second connection type keeps the current state.
                when (type.ordinal) {
                    // Same ordinal split as kind 15: ordinal 1 returns the same
                    // DisconnectedPermanentlyState instance, so its stored error is kept, while 0
                    // and 2 start connecting.
                    0 -> ConnectingState(config, type)
                    1 -> state
                    2 -> ConnectingState(config, type)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            27 -> {
                val state = first as DisconnectedPermanentlyState
                val event = second as StopEvent
                StoppedState
            }
            28 -> {
                val state = first as ConnectingState
                val event = second as DisconnectedEvent
                DisconnectedState
            }
            else -> {
                // Reached for every kind outside 0 to 28; it expects RestartConnectionState with
                // UnrecoverableErrorEvent and moves to DisconnectedPermanentlyState carrying the
                // event's error.
                val state = first as RestartConnectionState
                val event = second as UnrecoverableErrorEvent
                DisconnectedPermanentlyState(event.error)
            }
        }
    }
}
