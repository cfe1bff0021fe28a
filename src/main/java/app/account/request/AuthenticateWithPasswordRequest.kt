/*
 * Data holder with a single password string and no supertype.
 */
package app.account.request

data class AuthenticateWithPasswordRequest(val password: String)
