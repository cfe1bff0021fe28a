/*
 * Stand-in for the chat SDK's finite state machine (no registry serves the SDK), as
 * app.lambdas.AccountPresenter kind 21 builds it from the builder stubs/g90/a_2: its initial state,
 * its transitions (state class -> event class -> handler) and the handler of events with no
 * transition. Only what that builder hands over; the SDK's socket itself is not rebuilt.
 */
package app.lambdas

class TaskRunner(initialState: Any, val transitions: Map<Any?, Any?>, val fallback: Any?) {
    var state: Any = initialState
        private set
}
