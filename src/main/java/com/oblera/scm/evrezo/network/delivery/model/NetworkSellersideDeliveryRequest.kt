/*
 * Carries a seller-side delivery request and flattens it into a map with snake_case keys.
 */
package com.oblera.scm.evrezo.network.delivery.model

data class NetworkSellersideDeliveryRequest(
    val phone: String,
    val deliveryAddressName: String,
    val deliveryAddressStreet: String,
    val deliveryAddressCity: String,
    val deliveryAddressZipCode: String,
    val deliveryComment: String? = null,
    val lockerId: String? = null,
    val listId: Long,
    val adVersion: String,
) {
    /**
     * Drops null entries, then asserts the rest non-null to type the map as Any. With no comment
     * and no locker, seven keys remain. lockerId goes out as delivery_parcelshopid.
     */
    fun toMap(): Map<String, Any> = mapOf(
        "delivery_address_name" to deliveryAddressName,
        "phone" to phone,
        "delivery_street" to deliveryAddressStreet,
        "delivery_city" to deliveryAddressCity,
        "delivery_zipcode" to deliveryAddressZipCode,
        "delivery_comment" to deliveryComment,
        "delivery_parcelshopid" to lockerId,
        "list_id" to listId,
        "ad_version" to adVersion,
    ).filterValues { it != null }.mapValues { it.value!! }
}
