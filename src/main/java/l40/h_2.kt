package l40

/**
 * R8's merged lazy-list lambda of this package under its obfuscated name: the content type of each
 * item of a list laid out with items(list) (app.chat.handlers.ComposeBlockLambda kind 13), the
 * items(list) default, null.
 */
class h_2(@JvmField val items: Any?, @JvmField val kind: Int) : (Int) -> Any? {
    // Inferred from its callers: the items' default content type.
    override fun invoke(index: Int): Any? = null
}
