/*
 * Reacts to form events for FormPresenter according to kind. Kind 0 handles field changes. When
 * the changed key equals the category key string, it parses the value as an Int and asks the owner
 * to load that category. Kind 1 shows the visibility view only when three things hold: the
 * category state is a success, its category needs the declaration, and the legal type is
 * NOT_DECLARED. Every other kind hides the view.
 */
package app.events4

import account3.AccountType2
import account3.LegalInfo
import app.defaults.CategoryState
import app.defaults.CategorySuccess
import app.form2.FieldChangeEvent
import com.oblera.iberica.evrezo.R
import app.resources.StringResolver
class FormChangeHandler(
    val owner: FormPresenter,
    val kind: Int
) : Function1<Any?, Any?> {
    override operator fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val event = value as FieldChangeEvent
                if (event.key == (owner.resources as StringResolver).getString(R.string.form_category_key)) {
                    // A non-numeric or null value is ignored; for example "42" loads category 42,
                    // while "abc" loads nothing.
                    event.value?.toIntOrNull()?.let {
                        owner.loadPage(it)
                    }
                }
            }
            1 -> {
                val it = value as Pair<CategoryState, LegalInfo>
                val state = it.first
                val formState = it.second
                // Any state that is not CategorySuccess hides the view, whatever the legal type.
                if (state is CategorySuccess
                        && state.category.isFttvDeclarationNeeded
                        && formState.legalType == AccountType2.NOT_DECLARED) {
                    (owner.a as VisibilityView?)?.setVisibility(true)
                } else {
                    (owner.a as VisibilityView?)?.setVisibility(false)
                }
            }
            else -> {
                (owner.a as VisibilityView?)?.setVisibility(false)
            }
        }
        return Unit
    }
}
