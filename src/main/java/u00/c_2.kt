package u00

/**
 * The first item of the checkout order list (app.chat.handlers.ComposeBlockLambda kind 12, over the
 * order's form.data.OrderUiState), a composable item lambda (scope, composer, changed) under its R8
 * name. Nothing in the tree builds that kind and the item's body is in no file, so it draws nothing.
 */
class c_2(@JvmField val holder: Any?, @JvmField val kind: Int) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
    }
}
