/*
 * Describes a checkbox form field; copyConfig returns a shallow data-class copy with every
 * property value unchanged.
 */
package app.form.config

import app.form.FormFieldConfig

data class CheckboxFieldConfig(
    override val key: String,
    override val isDynamic: Boolean = false,
    val isEnabled: Boolean = true,
    override val isVisible: Boolean = true,
    val label: String?
) : FormFieldConfig() {
    override fun copyConfig(): FormFieldConfig = copy()
}
