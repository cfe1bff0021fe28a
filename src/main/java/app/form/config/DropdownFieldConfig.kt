/*
 * Holds a dropdown field's settings; visibility and the value list can both be changed after
 * construction.
 */
package app.form.config

import app.form.FormFieldConfig
import listing.model.Property as FormFieldValue

data class DropdownFieldConfig(
    override val key: String,
    override val isDynamic: Boolean = false,
    override var isVisible: Boolean = true,
    val label: String?,
    var values: List<FormFieldValue>
) : FormFieldConfig() {
    /**
     * A data-class copy is shallow, so the copy holds the same values list reference.
     */
    override fun copyConfig(): FormFieldConfig = copy()
}
