/*
 * Holds a text input field's settings; unless given, the field is single-line, uses
 * KeywordComposables.TEXT, starts with no value and has maxLength 1000.
 */
package app.form.config

import app.form.FormFieldConfig
import app.form.config.InputType as KeywordComposables

data class TextInputFieldConfig(
    override val key: String,
    override val isDynamic: Boolean = false,
    override var isVisible: Boolean = true,
    val hint: String? = null,
    val inputType: KeywordComposables = KeywordComposables.TEXT,
    val maxLength: Int = 1000,
    val initialValue: String? = null,
    val multiLine: Boolean = false
) : FormFieldConfig() {
    override fun copyConfig(): FormFieldConfig = copy()
}
