/*
 * Converts a NetworkAccount into the domain Account, copying most fields unchanged and handing
 * each address and the profile picture to the injected mappers. Account type strings other than
 * "normal" and "shop" fall to OTHER, missing lists become empty, and a missing phoneHidden becomes
 * false.
 */
package com.oblera.scm.evrezo.network.account.model.mapper

import account3.Account
import account3.AccountType
import account3.Gender
import com.oblera.scm.evrezo.network.account.model.NetworkAccount
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkImageToImageMapper
import java.text.SimpleDateFormat

class NetworkAccountToAccountMapper(
    private val addressMapper: NetworkAddressToAddressMapper,
    private val imageMapper: NetworkImageToImageMapper,
) {
    fun map(networkModel: NetworkAccount): Account =
        Account(
            accountId = networkModel.accountId,
            accountListId = networkModel.accountListId,
            email = networkModel.email,
            accountType = when (networkModel.accountType) {
                "normal" -> AccountType.NORMAL
                "shop" -> AccountType.SHOP
                else -> AccountType.OTHER
            },
            name = networkModel.name,
            phone = networkModel.phone,
            validPhones = networkModel.validPhones?.map { it.number } ?: emptyList(),
            isCompany = networkModel.isCompany,
            zipcode = networkModel.zipcode,
            bankAccountNumber = networkModel.bankAccountNumber,
            phoneHidden = networkModel.phoneHidden ?: false,
            addresses = networkModel.addresses?.map { addressMapper.map(it) } ?: emptyList(),
            profilePicture = networkModel.profilePicture?.let { image -> imageMapper.map(image) },
            hasPassword = networkModel.hasPassword,
            isNewsletterSubscribed = networkModel.isNewsletterSubscribed,
            gender = when (networkModel.gender) {
                // Only the codes 1 and 2 are recognised, so a null gender or a code such as 0 or 3
                // gives UNKNOWN.
                1 -> Gender.MALE
                2 -> Gender.FEMALE
                else -> Gender.UNKNOWN
            },
            birthYear = networkModel.birthYear,
            birthMonth = networkModel.birthMonth,
            birthDay = networkModel.birthDay,
            shopExpireAt = networkModel.shopExpireAt?.let {
                // A new SimpleDateFormat is built for each mapping, so no formatter instance is
                // shared between calls, and the text is read in the default time zone.
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                // parse throws ParseException when the text doesn't match the pattern, for example
                // when the time part is absent, so a malformed shopExpireAt fails the whole
                // mapping instead of giving null.
                format.parse(it)
            },
            shopPrivacyTerms = networkModel.shopPrivacyTerms,
            shopDescription = networkModel.shopDescription,
            shopName = networkModel.shopName
        )
}
