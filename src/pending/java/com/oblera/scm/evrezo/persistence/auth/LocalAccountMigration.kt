package com.oblera.scm.evrezo.persistence.auth

import com.google.gson.annotations.SerializedName
import com.oblera.scm.evrezo.base.model.AddressModel
import com.oblera.scm.evrezo.domain.account.model.Account
import com.oblera.scm.evrezo.domain.account.model.AccountAddress
import com.oblera.scm.evrezo.domain.account.model.AccountTypes
import com.oblera.scm.evrezo.domain.account.model.DefaultAccountType
import com.oblera.scm.evrezo.domain.account.model.Gender
import com.oblera.scm.evrezo.domain.common.model.Image
import com.oblera.scm.evrezo.features.fileattachment.data.models.Media

/**
 * Account models used by the legacy local account migration.
 */
class LocalAccountMigration {

    internal data class PhoneModel(
        @SerializedName("number")
        val number: String
    )

    /**
     * JSON keys come from the SerializedName annotations, not the Kotlin names (for example
     * is_company fills company and avatar_image fills profilePicture), so renaming a property
     * keeps the mapping only while its annotation stays unchanged.
     */
    internal data class AccountModel(
        @SerializedName("account_id")
        val accountId: Long,
        @SerializedName("account_list_id")
        val accountListId: String,
        @SerializedName("email")
        val email: String,
        @SerializedName("public_email")
        val publicEmail: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("phone")
        val phone: String? = null,
        @SerializedName("valid_phones")
        val validPhones: List<PhoneModel>? = null,
        @SerializedName("region")
        val region: Int? = null,
        @SerializedName("is_company")
        val company: Boolean = false,
        @SerializedName("zipcode")
        val zipcode: Int? = null,
        @SerializedName("bank_account_number")
        val bankAccountNumber: String? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("phone_hidden")
        val phoneHidden: Boolean? = null,
        @SerializedName("addresses")
        val addresses: List<AddressModel>? = null,
        @SerializedName("d2d_disabled")
        val buyerD2DDisabled: Boolean? = null,
        @SerializedName("newsletter_subscribed")
        val isNewsLetterSubscribed: Boolean? = null,
        @SerializedName("gdpr_objections")
        val gdprObjections: List<String>? = null,
        @SerializedName("gender")
        val gender: Int? = null,
        @SerializedName("birth_year")
        val birthYear: Int? = null,
        @SerializedName("birth_month")
        val birthMonth: Int? = null,
        @SerializedName("birth_day")
        val birthDay: Int? = null,
        @SerializedName("account_type")
        val accountType: String? = null,
        @SerializedName("avatar_image")
        val profilePicture: Media? = null,
        @SerializedName("has_password")
        val hasPassword: Boolean = false
    ) {
        // The numeric accountId becomes the string id, so 42 gives "42"; null phoneHidden,
        // buyerD2DDisabled and isNewsLetterSubscribed become false, while zipcode, name and the
        // birth fields stay nullable.
        internal fun toDomainAccount(): Account {
            // The account_type string picks the type: "normal" gives PRIVATE, "shop" gives SHOP,
            // and null or any other value falls back to DefaultAccountType; the gender code,
            // possibly null, is passed straight to Gender.fromCode.
            return Account(
                id = accountId.toString(),
                listId = accountListId,
                email = email,
                type = when (accountType) {
                    "normal" -> AccountTypes.PRIVATE
                    "shop" -> AccountTypes.SHOP
                    else -> DefaultAccountType
                },
                name = name,
                phone = phone,
                validPhones = validPhones?.map { it.number } ?: emptyList(),
                isCompany = company,
                zipcode = zipcode,
                bankAccountNumber = bankAccountNumber,
                phoneHidden = phoneHidden ?: false,
                addresses = addresses?.map {
                    // Each AddressModel is copied field by field, except that its street value
                    // goes into streetNumber.
                    AccountAddress(
                        addressId = it.addressId,
                        streetNumber = it.street,
                        city = it.city,
                        zipcode = it.zipcode,
                        addressName = it.addressName
                    )
                } ?: emptyList(),
                buyerD2DDisabled = buyerD2DDisabled ?: false,
                avatarImage = profilePicture?.let {
                    // A present picture becomes an Image with an empty string standing in for a
                    // missing url or id, plus an empty list; a null profilePicture leaves
                    // avatarImage null.
                    Image(it.url ?: "", it.id ?: "", emptyList())
                },
                hasPassword = hasPassword,
                isNewsLetterSubscribed = isNewsLetterSubscribed ?: false,
                gender = Gender.fromCode(gender),
                birthYear = birthYear,
                birthMonth = birthMonth,
                birthDay = birthDay
            )
        }
    }
}
