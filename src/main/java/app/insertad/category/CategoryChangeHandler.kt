/*
 * Callback with two modes: mode 0 reloads ad types when the category field changes, and any other
 * mode revalidates the category field.
 */
package app.insertad.category

import app.resources.StringResolver as AppResources
import app.form2.FieldChangeEvent
import com.oblera.iberica.evrezo.R

class CategoryChangeHandler(val viewModel: CategoryFormController, val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val event = p1 as FieldChangeEvent
                // Events for other field keys are ignored, and null means no ad type is
                // preselected after the reload.
                if (event.key == (viewModel.resources as AppResources).resolve(R.string.form_category_key)) {
                    viewModel.submitCategory(viewModel.fieldChangeObserver.category, null)
                }
            }
            // Category request failed
            else -> viewModel.validateCategory()
        }
    }
}
