/*
 * Collects optional delivery fields and turns them into a map under fixed delivery parameter keys,
 * leaving out any field that is null.
 */
package com.oblera.scm.evrezo.d2d.order.seller.data

class OrderMapBuilder @JvmOverloads constructor(
    var contactName: String? = null,
    var zipCode: String? = null,
    var city: String? = null,
    var street: String? = null,
    var comment: String? = null,
    var phone: String? = null,
    var parcelShopId: String? = null,
) {

    companion object {
        const val CONTACT_NAME = "delivery_address_name"
        const val ZIP_CODE = "delivery_zipcode"
        const val CITY = "delivery_city"
        const val STREET = "delivery_street"
        const val COMMENT = "delivery_comment"
        const val PHONE = "phone"
        const val PARCEL_SHOP_ID = "delivery_parcelshopid"
    }

    /**
     * Nulls are filtered out before the !!, so that cast cannot throw; for example, with only
     * phone and city set, the map holds just the "phone" and "delivery_city" entries.
     */
    fun buildMap(): Map<String, Any> = mapOf(
        PHONE to phone,
        CONTACT_NAME to contactName,
        ZIP_CODE to zipCode,
        CITY to city,
        STREET to street,
        COMMENT to comment,
        PARCEL_SHOP_ID to parcelShopId
    ).filterValues { it != null }.mapValues { it.value!! }

    /**
     * Comment and parcel shop id are optional. Every other field must be non-null, though empty
     * strings still pass.
     */
    fun isValid(): Boolean {
        return listOf(contactName, zipCode, city, street, phone).all {
            it != null
        }
    }

}
