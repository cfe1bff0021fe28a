/*
 * Routes one callback from the category presenter by kind: 0 handles a form field change, 1 a
 * loaded category result, and any other value an error. The event is cast to the type that kind
 * expects.
 */
package app.insertad.category2

import category.CategorySelectorView as CategoryView
import android.widget.TextView
import app.defaults.CategoryResult
import app.defaults.CategorySuccess
import app.form2.FieldChangeEvent
import app.ui.util.ViewUtils2
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.insertad.category.view.InsertAdCategoryView

/**
 * Callbacks of [InsertAdCategoryPresenter], chosen by [callbackKind].
 */
internal class CategoryChangeHandler(
    private val presenter: InsertAdCategoryPresenter,
    private val callbackKind: Int
) : ((Any) -> Unit) {
    override fun invoke(event: Any) {
        when (callbackKind) {
            0 -> handleFormEvent(event as FieldChangeEvent)
            1 -> handleCategorySaved(event as CategoryResult)
            else -> handleCategorySaveError(event as Throwable)
        }
    }

    private fun handleFormEvent(event: FieldChangeEvent) {
        // Only the category field is acted on, and its value is parsed as an Int and saved, so it
        // must be a non-null numeric string.
        if (event.key ==
            presenter
                .resources
                .resolve(R.string.form_category_key)
        ) {
            presenter.saveCategory(event.value?.toInt()!!)
        }
    }

    private fun handleCategorySaved(result: CategoryResult) {
        // On success it hides the error message and shows the category name, and any other result
        // falls back to the validator-driven label refresh.
        if (result is CategorySuccess) {
            val view = presenter.a as CategoryView?
            if (view != null) {
                ViewUtils2.setVisibleOrGone((view as InsertAdCategoryView).binding.errorMessage as TextView, false)
            }
            (presenter.a as CategoryView?)?.setCategoryLabel(result.category.name)
        } else {
            presenter.refreshCategoryLabel()
        }
    }

    private fun handleCategorySaveError(throwable: Throwable) {
        presenter.refreshCategoryLabel()
    }
}
