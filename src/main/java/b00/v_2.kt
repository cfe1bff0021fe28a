package b00

/**
 * The second item of the checkout order list (app.chat.handlers.ComposeBlockLambda kind 12: the order's
 * state, its action callback, the list state and the entry callback), a composable item lambda (scope,
 * composer, changed) under its R8 name. Nothing in the tree builds that kind and the item's body is in
 * no file, so it draws nothing.
 */
class v_2(
    @JvmField val holder: Any?,
    @JvmField val onAction: Any?,
    @JvmField val listState: Any?,
    @JvmField val onEntry: Any?,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
    }
}
