/*
 * Holds an error message and the form field it concerns, if any.
 */
package app.dac7

data class Dac7UserDeclarationRequestError(
    val inputField: FormField?,
    val message: String
)
