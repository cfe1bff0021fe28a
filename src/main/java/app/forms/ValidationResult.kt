/*
 * Pairs a validity flag with the error text, null when none.
 */
package app.forms

data class ValidationResult(
    val isValid: Boolean,
    val errorMessage: String?
)
