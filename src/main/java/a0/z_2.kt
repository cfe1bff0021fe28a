package a0

/**
 * R8's merged lazy-list lambda of this package under its obfuscated name: kind 4 is the content type
 * of each item of a list laid out with items(list) (app.chat.handlers.ComposeBlockLambda kind 10's
 * gallery), the items(list) default, null.
 */
class z_2(@JvmField val kind: Int, @JvmField val items: Any?) : (Int) -> Any? {
    // Inferred from its callers: the items' default content type.
    override fun invoke(index: Int): Any? = null
}
