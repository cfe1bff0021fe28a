/*
 * Stand-in for a library's task progress states that R8 merged into the app's app.geocode.DelegateHost
 * (variant 4 keeps one in a MutableStateFlow and moves it forward; no served package holds these
 * names): idle, initial, running at a step, finished. Only what DelegateHost reads.
 */
package app.progress

sealed class ProgressState(val step: Int)

class StateIdle : ProgressState(0)

object StateInitial : ProgressState(0)

class StateRunning(step: Int) : ProgressState(step)

class StateFinished : ProgressState(Int.MAX_VALUE)
