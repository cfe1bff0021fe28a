package app.bottombar

/**
 * R8's merged bottom bar contents (visibility scope, composer, changed). Kind 2 is the
 * chat inbox's bar over its view model (app.attachment.ComposeScreenLambda variant 0, a kind nothing in the tree
 * constructs); its body is in no file, so it draws nothing.
 */
class BottomBarLambda(@JvmField val kind: Int, @JvmField val target: Any?) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = Unit
}
