/*
 * Describes an account record exchanged with the server, with each Kotlin property bound to a
 * snake_case JSON key through Gson's SerializedName. The annotation is imported under the alias
 * JsonAlias and placed on the backing field with @field:. The JSON key is the wire name, so a
 * property can be renamed without changing what is sent or read.
 */
package com.oblera.scm.evrezo.network.account.model

import com.google.gson.annotations.SerializedName as JsonAlias
import com.oblera.scm.evrezo.network.common.model.NetworkImage

/**
 * Only accountId, accountListId, email and isCompany lack defaults; the rest are nullable or
 * default to false. Some property names differ from their keys: avatar_image maps to
 * profilePicture, pro_privacy_link to shopPrivacyTerms and pro_description to shopDescription.
 */
data class NetworkAccount(

    @field:JsonAlias("account_id")
    val accountId: String,

    @field:JsonAlias("account_list_id")
    val accountListId: String,

    @field:JsonAlias("email")
    val email: String,

    @field:JsonAlias("name")
    val name: String? = null,

    @field:JsonAlias("phone")
    val phone: String? = null,

    @field:JsonAlias("valid_phones")
    val validPhones: List<NetworkPhone>? = null,

    @field:JsonAlias("is_company")
    val isCompany: Boolean,

    @field:JsonAlias("zipcode")
    val zipcode: Int? = null,

    @field:JsonAlias("bank_account_number")
    val bankAccountNumber: String? = null,

    @field:JsonAlias("phone_hidden")
    val phoneHidden: Boolean? = null,

    @field:JsonAlias("addresses")
    val addresses: List<NetworkAddress>? = null,

    @field:JsonAlias("account_type")
    val accountType: String? = null,

    @field:JsonAlias("avatar_image")
    val profilePicture: NetworkImage? = null,

    @field:JsonAlias("has_password")
    val hasPassword: Boolean = false,

    @field:JsonAlias("newsletter_subscribed")
    val isNewsletterSubscribed: Boolean = false,

    @field:JsonAlias("gender")
    val gender: Int? = null,

    @field:JsonAlias("birth_year")
    val birthYear: Int? = null,

    @field:JsonAlias("birth_month")
    val birthMonth: Int? = null,

    @field:JsonAlias("birth_day")
    val birthDay: Int? = null,

    @field:JsonAlias("shop_expire_at")
    val shopExpireAt: String? = null,

    @field:JsonAlias("pro_privacy_link")
    val shopPrivacyTerms: String? = null,

    @field:JsonAlias("pro_description")
    val shopDescription: String? = null,

    @field:JsonAlias("shop_name")
    val shopName: String? = null,
)
