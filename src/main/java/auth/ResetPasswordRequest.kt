/*
 * Wraps a single email string in a typed data value.
 */
package auth

data class ResetPasswordRequest(val email: String)
