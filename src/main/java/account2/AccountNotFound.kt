/*
 * Holds an email and a social access token as one AccountEmailEvent subtype.
 */
package account2

data class AccountNotFound(
    val email: String,
    val socialAccessToken: String
) : AccountEmailEvent()
