package app.listeners

/**
 * The callback that app.dispatch4.CallbackDispatcher's tags 15 and 16 hand each value to (R8
 * merged a Kotlin function object behind the Rx Consumer): nothing else names it, so it is the
 * function itself.
 */
typealias ListenerAdapter = (Any) -> Any?
