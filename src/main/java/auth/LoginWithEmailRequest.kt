/*
 * Groups an email with its password into a single data value.
 */
package auth

data class LoginWithEmailRequest(val email: String, val password: String)
