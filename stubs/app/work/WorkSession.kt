/*
 * Stand-in for a library's work session whose status R8's merged app.geocode.DelegateHost hands on
 * (its ResultProvider side; no served package holds these names): the session's status flow, what
 * provides results and the sink they go to.
 */
package app.work

import kotlinx.coroutines.flow.MutableStateFlow

/** Where results go. */
interface ResultSink {
    fun accept(value: Any?)
}

/** What hands its results to a sink. */
interface ResultProvider {
    fun provide(sink: ResultSink?): Any?
}

/** A running session and its current status. */
class WorkSession(val statusFlow: MutableStateFlow<Any?> = MutableStateFlow(null))
