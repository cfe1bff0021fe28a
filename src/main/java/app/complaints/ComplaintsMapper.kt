package app.complaints

/**
 * The mapper that app.dispatch4.CallbackDispatcher's tag 7 applies (R8 merged a Kotlin function
 * object behind the Rx Function): nothing else names it, so it is the function itself.
 */
typealias ComplaintsMapper = (Any) -> Any
