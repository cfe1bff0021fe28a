/*
 * Stand-in for the chat SDK's poll option click (its Compose UI is not served; the app's decompiled
 * poll row builds it under this made-up name): hands the option to the callback.
 */
package app.poll.actions

class OptionCallback(private val kind: Int, private val callback: Function1<*, *>, private val option: Any?) : () -> Unit {
    // Inferred from its callers: the click hands the option to the callback.
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (callback as (Any?) -> Any?)(option)
    }
}
