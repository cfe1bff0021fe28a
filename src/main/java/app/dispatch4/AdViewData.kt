package app.dispatch4

/**
 * The callback that CallbackDispatcher's tag 0 hands each value to (R8 merged a Kotlin function
 * object behind the Rx Consumer): nothing else names it, so it is the function itself.
 */
typealias AdViewData = (Any) -> Any?
