package state

/**
 * The snapshot system's global write observers that
 * app.chat.compose.UnaryLambda (kinds 26 and 27, R8's copy of the Compose runtime's snapshot
 * lambdas) reads. The served runtime keeps its own list private; nothing in the app registers one,
 * so this list stays empty.
 */
object GlobalObservers {
    @JvmField
    val lock = Any()

    @JvmField
    var listeners: List<(Any?) -> Any?> = emptyList()

    @JvmField
    val defaultObserver: (Any?) -> Unit = {}
}
