/*
 * Reacts to form events for the dynamic section. A new config rebuilds the field views from the
 * configs, minus the presenter's hidden keys, binds them and, when a draft exists, shows all
 * validator errors at once. A field change toggles dependent fields: the electric-car group
 * follows the fuel field and the building date follows the real estate condition, and fields that
 * become hidden are also dismissed.
 */
package app.form.fields

import app.tree.TreeNode
import app.form2.ConfigChangeEvent
import app.form2.FieldChangeEvent
import app.ui.util.setVisibleOrGone
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.insertad.addetails.view.InsertAdDynamicView
import form.validation.ItemRenderer

class DynamicFieldsHandler(
    private val presenter: DynamicFormViewModel,
    private val view: InsertAdDynamicView
) : (Any) -> (Unit) {

    override fun invoke(p1: Any) {
        when (p1) {
            is ConfigChangeEvent -> {
                view.removeAllViews()
                @Suppress("UNCHECKED_CAST")
                val fields = (p1.fieldConfigs as List<TreeNode>).filter { it.label() !in presenter.hiddenFieldKeys }
                view.setDynamicFields(fields)
                // Each child is cast to ItemRenderer, so a view added by setDynamicFields that
                // does not implement it makes this throw.
                for (i in 0 until view.childCount) (view.getChildAt(i) as ItemRenderer).bind()
                view.setVisibleOrGone(true)

                if (presenter.fieldChangeObserver.draft != null) {
                    @Suppress("UNCHECKED_CAST")
                    view.setErrorMessages(presenter.formValidator.getAllErrors() as Map<String, String>)
                }
            }

            is FieldChangeEvent -> {
                val value = p1.value
                val key = p1.key
                //region filter electric cars fields
                if (key == presenter.resources.getString(R.string.form_fuel_key)) {
                    presenter.electricFieldKeys.forEach {
                        // The electric fields show only when the fuel value is exactly "6"; any
                        // other value, or null, hides and dismisses each of them.
                        val isVisible = value == "6"
                        view.setFieldVisibility(it, isVisible)
                        if (!isVisible) {
                            view.dismissField(it)
                        }
                    }
                }
                //endregion
                //region date of construction handling
                if (key == presenter.resources.getString(R.string.form_real_estate_condition_key)) {
                    val isVisible = value == "5"
                    view.setFieldVisibility(
                        presenter.resources.getString(R.string.form_building_date_key),
                        isVisible
                    )
                    if (!isVisible) {
                        view.dismissField(presenter.resources.getString(R.string.form_building_date_key))
                    }
                }
                //endregion
            }
        }
    }
}
