package app.state

/*
 * Stand-in for the chat SDK's connection states (no registry serves the SDK): the chat
 * connection's states and the events that move between them, under the names the transitions
 * R8 merged into app.complaints.LambdaDispatcher (kinds 18-28) give them: each
 * transition builds its next state from the event alone. The chat SDK is a stand-in without a
 * socket, so nothing drives these transitions yet.
 */

class ScreenState(val value: Any?)

class UpdateEvent(val value: Any?)

object FinishEvent

object FinishedState

object CancelEvent

object CancelledState

enum class LifecycleEvent { LIFECYCLE_RESUME }

class LifecycleState(val reason: LifecycleEvent)

class PairEvent(val first: Any?, val second: Any?)

class PairState(val first: Any?, val second: Any?)

class SelectEvent(val value: Any?)

class SelectedState(val value: Any?)

class OpenEvent(val value: Any?)

class OpenedState(val value: Any?)

object RetryEvent

object RetryingState

object PauseEvent

object PausedState

object ResumeEvent
