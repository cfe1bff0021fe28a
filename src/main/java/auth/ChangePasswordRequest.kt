/*
 * Holds an old and a new password as one immutable value.
 */
package auth

data class ChangePasswordRequest(val oldPassword: String, val newPassword: String)
