/*
 * Groups four nullable strings, so any of them may be null.
 */
package app.account.request

data class ModifyAccountRequest(
    val username: String?,
    val bankAccountNumber: String?,
    val shopPrivacyTerms: String?,
    val shopDescription: String?
)
