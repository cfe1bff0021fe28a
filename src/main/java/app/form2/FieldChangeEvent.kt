/*
 * A single form field's new value, with null meaning the field is cleared.
 */
package app.form2

data class FieldChangeEvent(val key: String, val value: String? = null, val isDynamic: Boolean = false)
