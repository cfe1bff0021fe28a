/*
 * Carries a buyer's delivery, invoice and listing details and flattens them into a map of API
 * field names to values, leaving out each optional field that is null.
 */
package com.oblera.scm.evrezo.network.delivery.model

data class NetworkBuyersideDeliveryRequest(
    val phone: String,
    val deliveryAddressName: String,
    val deliveryAddressStreet: String,
    val deliveryAddressCity: String,
    val deliveryAddressZipCode: String,
    val deliveryComment: String? = null,
    val lockerId: String? = null,
    val deliveryProvider: String,
    val invoiceName: String? = null,
    val invoiceAddressStreet: String? = null,
    val invoiceAddressCity: String? = null,
    val invoiceAddressZipCode: String? = null,
    val invoiceTaxPayerType: String? = null,
    val invoiceTaxNumber: String? = null,
    val personalName: String,
    val listId: Long,
    val adVersion: String,
) {

    /**
     * Keys differ from property names (lockerId becomes delivery_parcelshopid, personalName
     * becomes buyer_name), so renaming a property leaves its wire key unchanged. Nulls are
     * filtered before the cast, so the cast never meets a null value. Associate keeps the list
     * order: with only lockerId null, the map holds 16 entries in the order written.
     */
    fun toMap(): Map<String, Any> = listOf(
        "delivery_address_name" to deliveryAddressName,
        "phone" to phone,
        "delivery_street" to deliveryAddressStreet,
        "delivery_city" to deliveryAddressCity,
        "delivery_zipcode" to deliveryAddressZipCode,
        "delivery_comment" to deliveryComment,
        "delivery_parcelshopid" to lockerId,
        "provider" to deliveryProvider,
        "invoice_address_name" to invoiceName,
        "invoice_street" to invoiceAddressStreet,
        "invoice_city" to invoiceAddressCity,
        "invoice_zipcode" to invoiceAddressZipCode,
        "invoice_taxpayer_type" to invoiceTaxPayerType,
        "invoice_taxnumber" to invoiceTaxNumber,
        "buyer_name" to personalName,
        "list_id" to listId,
        "ad_version" to adVersion,
    )
        .filter { it.second != null }
        .associate { it as Pair<String, Any> }
}
