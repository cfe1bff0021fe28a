/*
 * Groups an account's legal type with an optional company name and tax number.
 */
package account3

data class LegalInfo(
    val legalType: AccountType2,
    val companyName: String?,
    val taxNumber: String?
)
