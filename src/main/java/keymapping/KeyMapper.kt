package keymapping

/**
 * The key of a lazy list's item (app.state3.ActionLambda kind 23, which
 * nothing builds yet; [kind] is the index R8's merged lambda was built with). Kind 0, the only one
 * built, keys an item by itself.
 */
class KeyMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = item
}
