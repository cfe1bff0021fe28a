/*
 * Pairs a phone number with a code; equality compares both fields.
 */
package auth.phone

data class ValidateCodeRequest(
    val phoneNumber: String,
    val code: String
)
