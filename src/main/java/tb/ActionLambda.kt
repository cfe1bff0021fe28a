package tb

/**
 * Click lambda of a tab row (app.delivery3.UiLambda mode 4): kind 5 hands the clicked [value] to
 * [callback] (the row's onSelect). Kind 5 is the only kind any file builds.
 */
@Suppress("UNCHECKED_CAST")
class ActionLambda(val kind: Int, val callback: Function1<*, *>, val value: Any?) : () -> Unit {
    override fun invoke() {
        (callback as (Any?) -> Any?)(value)
    }
}
