/*
 * Holds email, password and a newsletter opt-in flag as one value.
 */
package auth

data class RegisterWithEmailRequest(
    val email: String,
    val password: String,
    val subscribeToNewsletter: Boolean
)
