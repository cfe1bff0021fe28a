/*
 * Holds the same email and token fields as a separate AccountEmailEvent subtype.
 */
package account2

data class AccountWithEmailExists(
    val email: String,
    val socialAccessToken: String
) : AccountEmailEvent()
