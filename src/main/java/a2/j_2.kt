package a2

/**
 * R8's merged one-argument lambda under its obfuscated name (missing from the first commit). Kind 16
 * is the home tile's step once its search parameters are saved (app.chat.handlers.ComposeBlockLambda
 * kind 6 captures the presenter, the parameters and the vertical): what it did is in no file, so it
 * does nothing more, and the listing reads the saved parameters for that vertical when it opens.
 */
class j_2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (kind) {
        16 -> Unit
        else -> throw IllegalArgumentException("kind $kind")
    }
}
