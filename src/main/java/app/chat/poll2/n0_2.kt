package app.chat.poll2

/**
 * R8's merged lazy-list lambda under its obfuscated name: kind 7 is the content type of each item of
 * a list laid out with items(list) (app.chat.handlers.ComposeBlockLambda kind 9's attachment rows),
 * the items(list) default, null.
 */
class n0_2(@JvmField val kind: Int, @JvmField val items: Any?, @JvmField val flag: Boolean) : (Int) -> Any? {
    // Inferred from its callers: the items' default content type.
    override fun invoke(index: Int): Any? = null
}
