/*
 * Holds user data, an email, and a flag marking an edit.
 */
package dac7.request

import app.dac7.Dac7UserData

data class Dac7UserDeclarationRequest(
    val userData: Dac7UserData,
    val email: String,
    val isEditRequest: Boolean
)
