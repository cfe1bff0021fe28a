/*
 * Builds the view for one form field from its config, choosing first by config type and then, for
 * text and dropdown configs, by field key compared against string resources. Dropdowns with
 * particular keys get dedicated views for suburb, price dimension, and car or motorcycle models,
 * while other dropdowns get FormFieldView. Configs of any other type throw IllegalStateException.
 */
package app.form.fields

import android.content.Context
import android.view.ViewGroup
import app.form.config.CheckboxFieldConfig
import app.form.config.DropdownFieldConfig
import app.form.config.MultiCheckBoxFieldConfig
import app.form.config.TextInputFieldConfig
import app.forms.fields.DropdownFieldView
import app.form.FormFieldView
import app.multiselect.MultiSelectFilterView
import app.tree.TreeNode
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.form.common.checkbox.view.CheckBoxFormView
import com.oblera.scm.evrezo.ui.form.common.text.view.TextFormView
import form.widget.BrandModelFieldView
import form.widget.SuburbFieldView
import form.widget.WebWalkUrlFieldView
import app.resources.StringResolver as Resources2
class FormViewFactory(private val resources: Resources2) {
    fun createFieldView(context: Context, fieldConfig: TreeNode): ViewGroup {
        return when (fieldConfig) {
            is TextInputFieldConfig -> {
                // Only the key equal to form_web_seta_url_key gets WebWalkUrlFieldView; every
                // other text config uses TextFormView.
                if (fieldConfig.key == resources.getString(R.string.form_web_seta_url_key)) {
                    WebWalkUrlFieldView(context, fieldConfig)
                } else {
                    TextFormView(context, config = fieldConfig)
                }
            }
            is DropdownFieldConfig -> {
                // The branches are non-constant strings, so they are checked in order and the
                // first equal key wins; each key is looked up from resources on every call.
                when (fieldConfig.key) {
                    resources.getString(R.string.form_suburb_key) -> SuburbFieldView(
                        context,
                        fieldConfig
                    )
                    resources.getString(R.string.form_price_dimension_key) -> DropdownFieldView(context, (fieldConfig))
                    resources.getString(R.string.form_model_motorcycles_key) -> BrandModelFieldView(
                        context,
                        fieldConfig
                    )
                    // Car and motorcycle model keys both map to BrandModelFieldView.
                    resources.getString(R.string.form_model_cars_key) -> BrandModelFieldView(
                        context,
                        fieldConfig
                    )
                    else -> FormFieldView(context, (fieldConfig))
                }
            }
            is CheckboxFieldConfig -> {
                CheckBoxFormView(context, config = fieldConfig)
            }
            is MultiCheckBoxFieldConfig -> {
                MultiSelectFilterView(context, initialConfig = fieldConfig)
            }
            else -> throw IllegalStateException("Unsupported config")
        }
    }
}
