package formfields

import app.form.fields.DropdownItemsHandler
import app.form.fields.SelectFieldPresenter

/**
 * R8's merged callbacks of the brand field's model request by their obfuscated name (missing from
 * the first commit; app.lambdas.LambdaDispatcher kind 24 subscribes with kind 0 for the loaded
 * models and kind 1 for the error): both are the first commit's DropdownItemsHandler, which fills
 * the model field from a list and disables it on an empty list or an error.
 */
class e_2(val presenter: SelectFieldPresenter, val kind: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) = DropdownItemsHandler(presenter).invoke(p1)
}
