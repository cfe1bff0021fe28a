package app.functions

/**
 * The no-argument callback that app.clicks.OnClickDispatcher's kind 3 runs on a click (R8 merged
 * a Kotlin function object behind the click listener): nothing else names it, so it is the
 * function itself.
 */
typealias VoidLambda = () -> Any?
