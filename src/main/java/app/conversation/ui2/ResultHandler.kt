package app.conversation.ui2

/**
 * The Rx callback of the search, listing and complaint loaders (R8 merged
 * the callbacks into one class, [kind] telling them apart): each kind hands the value or the error
 * to its target function, such as a [SearchCallback].
 */
class ResultHandler(val kind: Int, val target: Any?) :
    io.reactivex.functions.Consumer<Any>,
    io.reactivex.rxjava3.functions.Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        (target as (Any?) -> Any?).invoke(value)
    }
}
