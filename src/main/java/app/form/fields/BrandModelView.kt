package app.form.fields

import app.area.LabeledValue

/**
 * A dropdown field of the ad form that its [SelectFieldPresenter] fills: the shown value, the
 * options, and the field's error.
 */
interface BrandModelView {
    fun setValue(value: String?)

    fun setItems(items: MutableList<LabeledValue>)

    fun showError(error: String?)

    fun hideError()

    fun setInputEnabled(enabled: Boolean)
}
