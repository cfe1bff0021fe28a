package declaration

import app.taxform.DeclarationDependencies

/**
 * The declaration form's answer (ClickHandler's declaration kind, built with kind 0): hands the
 * legal-info call's DeclarationEvent on to the screen's callback.
 */
class DeclarationCallback(
    val kind: Int,
    val presenter: DeclarationDependencies,
    val onResult: Function1<*, *>,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (onResult as (Any?) -> Any?)(value)
    }
}
