/*
 * Holds one ad as received over the network, with each property bound by a Gson @SerializedName
 * annotation to its JSON key. Nested values reuse shared network model types: NetworkProperty for
 * list time, type, region and refused reason, and NetworkPrice for the price and both buyer
 * protection amounts. Category, image, parameter, badge, feature and statistics values each have
 * their own types. The class has no behavior of its own; as a data class it gets equals, hashCode
 * and copy over all its properties.
 */
package com.oblera.scm.evrezo.network.ad.model

import com.google.gson.annotations.SerializedName
import com.oblera.scm.evrezo.network.common.model.NetworkImage
import com.oblera.scm.evrezo.network.common.model.NetworkParameter
import com.oblera.scm.evrezo.network.common.model.NetworkPrice
import com.oblera.scm.evrezo.network.common.model.NetworkProperty

/**
 * Properties without a default value (adId, url, subject, price, region, category and phoneHidden)
 * must be passed whenever the class is built from Kotlin; the others fall back to null or false.
 * The annotation alone ties each property to its JSON key, so a property can be renamed without
 * touching the JSON, while editing a key string changes which field is read. The key "name" fills
 * userName, and "chatHidden" is written in camelCase, unlike the other snake_case keys.
 */
data class NetworkAd(
    @SerializedName("ad_id")
    val adId: Long,

    @SerializedName("list_id")
    val listId: Long? = null,

    @SerializedName("account_id")
    val accountId: String? = null,

    @SerializedName("account_list_id")
    val accountListId: String? = null,

    @SerializedName("shop_list_id")
    val shopListId: String? = null,

    @SerializedName("business_id")
    val businessId: String? = null,

    @SerializedName("company_name")
    val companyName: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("name")
    val userName: String? = null,

    @SerializedName("url")
    val url: String,

    @SerializedName("list_time")
    val listTime: NetworkProperty? = null,

    @SerializedName("type")
    val type: NetworkProperty? = null,

    @SerializedName("subject")
    val subject: String,

    @SerializedName("body")
    val body: String? = null,

    @SerializedName("price")
    val price: NetworkPrice,

    @SerializedName("region")
    val region: NetworkProperty,

    @SerializedName("category")
    val category: NetworkAdCategory?,

    @SerializedName("category_tree")
    val categoryTree: List<NetworkAdCategory>? = null,

    @SerializedName("phone_hidden")
    val phoneHidden: Boolean,

    @SerializedName("phone")
    val phone: String? = null,

    @SerializedName("company_ad")
    val companyAd: Boolean = false,

    @SerializedName("images")
    val images: List<NetworkImage>? = null,

    @SerializedName("ad_version")
    val adVersion: String? = null,

    @SerializedName("can_email")
    val canEmail: Boolean = false,

    @SerializedName("refused_reason")
    val refusedReason: NetworkProperty? = null,

    @SerializedName("latitude")
    val latitude: Double? = null,

    @SerializedName("longitude")
    val longitude: Double? = null,

    @SerializedName("parameters")
    val parameters: List<NetworkParameter>? = null,

    @SerializedName("param_groups")
    val paramGroups: NetworkParamGroups? = null,

    @SerializedName("badges")
    val badges: List<NetworkBadge>? = null,

    @SerializedName("features")
    val features: List<NetworkAdFeature>? = null,

    @SerializedName("statistics")
    val statistics: NetworkAdStatistics? = null,

    @SerializedName("ha_partner")
    val haPartner: Boolean = false,

    @SerializedName("ha_sync")
    val haSync: Boolean = false,

    @SerializedName("paid_position")
    val paidPosition: Boolean = false,

    @SerializedName("box_status")
    val boxStatus: String? = null,

    @SerializedName("box_provider")
    val boxProvider: String? = null,

    @SerializedName("public_transportation_available")
    val publicTransportationAvailable: Boolean = false,

    @SerializedName("logo_url")
    val logoUrl: String? = null,

    @SerializedName("chatHidden")
    val chatHidden: Boolean? = null,

    @SerializedName("old_buyerside")
    val oldBuyerside: String? = null,

    @SerializedName("package_size")
    val packageSize: String? = null,

    @SerializedName("buyer_protection_fee")
    val buyerProtectionFee: NetworkPrice? = null,

    @SerializedName("price_with_buyer_protection_fee")
    val priceWithBuyerProtectionFee: NetworkPrice? = null
)
