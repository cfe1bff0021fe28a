/*
 * Holds a stored account record that Gson maps through the key in each SerializedName annotation,
 * with addresses and the profile picture kept as LocalAddress and LocalImage. Most keys are
 * camelCase, but the birth date and shop fields use snake_case keys, and renaming a property
 * leaves its key unchanged while the annotation stays. Equality, hashing and the string form are
 * written by hand over all twenty-three properties in declaration order, so account equality rests
 * on the value equality the nested classes define.
 */
package com.oblera.scm.evrezo.persistence.auth.model

import com.google.gson.annotations.SerializedName

/**
 * The first four properties have no default and must be passed; the rest default to null, false or
 * an empty list when left out of the constructor call.
 */
class LocalAccount(
    @SerializedName("accountId") val accountId: String,
    @SerializedName("accountListId") val accountListId: String,
    @SerializedName("email") val email: String,
    @SerializedName("accountType") val accountType: String,
    @SerializedName("name") val name: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("validPhones") val validPhones: List<String> = listOf(),
    @SerializedName("isCompany") val isCompany: Boolean = false,
    @SerializedName("zipcode") val zipcode: Int? = null,
    @SerializedName("bankAccountNumber") val bankAccountNumber: String? = null,
    @SerializedName("phoneHidden") val phoneHidden: Boolean = false,
    @SerializedName("addresses") val addresses: List<LocalAddress>? = null,
    @SerializedName("profilePicture") val profilePicture: LocalImage? = null,
    @SerializedName("hasPassword") val hasPassword: Boolean = false,
    @SerializedName("isNewsletterSubscribed") val isNewsletterSubscribed: Boolean = false,
    @SerializedName("gender") val gender: Int? = null,
    @SerializedName("birth_year") val birthYear: Int? = null,
    @SerializedName("birth_month") val birthMonth: Int? = null,
    @SerializedName("birth_day") val birthDay: Int? = null,
    @SerializedName("shop_expire_at") val shopExpireAt: Long? = null,
    @SerializedName("shop_privacy_terms") val shopPrivacyTerms: String? = null,
    @SerializedName("shop_description") val shopDescription: String? = null,
    @SerializedName("shop_name") val shopName: String? = null
) {
    // Checks every property in turn and returns false at the first difference; the same reference
    // is equal at once, and anything that is not a LocalAccount is unequal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalAccount) return false

        if (accountId != other.accountId) return false
        if (accountListId != other.accountListId) return false
        if (email != other.email) return false
        if (accountType != other.accountType) return false
        if (name != other.name) return false
        if (phone != other.phone) return false
        // List comparison goes element by element and depends on order, so the same phones in
        // another order make two accounts unequal.
        if (validPhones != other.validPhones) return false
        if (isCompany != other.isCompany) return false
        if (zipcode != other.zipcode) return false
        if (bankAccountNumber != other.bankAccountNumber) return false
        if (phoneHidden != other.phoneHidden) return false
        // A null address list and an empty one are unequal; addresses and the picture compare
        // through their own equals.
        if (addresses != other.addresses) return false
        if (profilePicture != other.profilePicture) return false
        if (hasPassword != other.hasPassword) return false
        if (isNewsletterSubscribed != other.isNewsletterSubscribed) return false
        if (gender != other.gender) return false
        if (birthYear != other.birthYear) return false
        if (birthMonth != other.birthMonth) return false
        if (birthDay != other.birthDay) return false
        if (shopExpireAt != other.shopExpireAt) return false
        if (shopPrivacyTerms != other.shopPrivacyTerms) return false
        if (shopDescription != other.shopDescription) return false
        if (shopName != other.shopName) return false

        return true
    }

    // Folds every property into one Int with multiplier 31, in the same order equals checks them,
    // so equal accounts give equal hashes; overflow wraps without error.
    override fun hashCode(): Int {
        var result = accountId.hashCode()
        result = 31 * result + accountListId.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + accountType.hashCode()
        // A null optional property adds 0, leaving the running value at 31 times its previous
        // value.
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + validPhones.hashCode()
        // JVM Boolean hashes are 1231 for true and 1237 for false, so isCompany true adds 1231
        // after the multiply.
        result = 31 * result + isCompany.hashCode()
        result = 31 * result + (zipcode?.hashCode() ?: 0)
        result = 31 * result + (bankAccountNumber?.hashCode() ?: 0)
        result = 31 * result + phoneHidden.hashCode()
        result = 31 * result + (addresses?.hashCode() ?: 0)
        result = 31 * result + (profilePicture?.hashCode() ?: 0)
        result = 31 * result + hasPassword.hashCode()
        result = 31 * result + isNewsletterSubscribed.hashCode()
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (birthYear?.hashCode() ?: 0)
        result = 31 * result + (birthMonth?.hashCode() ?: 0)
        result = 31 * result + (birthDay?.hashCode() ?: 0)
        result = 31 * result + (shopExpireAt?.hashCode() ?: 0)
        result = 31 * result + (shopPrivacyTerms?.hashCode() ?: 0)
        result = 31 * result + (shopDescription?.hashCode() ?: 0)
        result = 31 * result + (shopName?.hashCode() ?: 0)
        return result
    }

    // Prints every property by name in declaration order, with addresses and the picture rendered
    // by their own toString and nulls printed as null.
    override fun toString(): String {
        return "LocalAccount(accountId=$accountId, accountListId=$accountListId, email=$email, accountType=$accountType, name=$name, phone=$phone, validPhones=$validPhones, isCompany=$isCompany, zipcode=$zipcode, bankAccountNumber=$bankAccountNumber, phoneHidden=$phoneHidden, addresses=$addresses, profilePicture=$profilePicture, hasPassword=$hasPassword, isNewsletterSubscribed=$isNewsletterSubscribed, gender=$gender, birthYear=$birthYear, birthMonth=$birthMonth, birthDay=$birthDay, shopExpireAt=$shopExpireAt, shopPrivacyTerms=$shopPrivacyTerms, shopDescription=$shopDescription, shopName=$shopName)"
    }
}
