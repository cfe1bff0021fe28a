/*
 * Holds one account's profile as an immutable value, with nullable fields for optional details
 * such as phone, birth date and shop data.
 */
package account3

import java.util.Date
import listing.model.Image

/**
 * Birth date is split into three nullable parts, so year, month and day can each be absent on
 * their own.
 */
data class Account(
    val accountId: String,
    val accountListId: String,
    val email: String,
    val accountType: AccountTypeParam,
    val name: String?,
    val phone: String?,
    val validPhones: List<String>,
    val isCompany: Boolean,
    val zipcode: Int?,
    val bankAccountNumber: String?,
    val phoneHidden: Boolean,
    val addresses: List<Address>,
    val profilePicture: Image?,
    val hasPassword: Boolean,
    val isNewsletterSubscribed: Boolean,
    val gender: Gender2,
    val birthYear: Int?,
    val birthMonth: Int?,
    val birthDay: Int?,
    val shopExpireAt: Date?,
    val shopPrivacyTerms: String?,
    val shopDescription: String?,
    val shopName: String?,
)
