package verticals

import vertical.Vertical

/** What the home page's vertical selector reports (SwitchingLambda kind 10 acts on it). */
sealed interface VerticalEvent

/** A vertical was picked: its listing opens (the general classifieds open nothing). */
data class VerticalSelected(val vertical: Vertical?) : VerticalEvent

/** The search entry was tapped: the search suggester opens. */
object SearchRequested : VerticalEvent
