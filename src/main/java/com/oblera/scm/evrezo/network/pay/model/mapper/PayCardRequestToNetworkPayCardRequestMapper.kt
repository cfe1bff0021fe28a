/*
 * Flattens a card payment request into a map from invoice field names to values, which is sent
 * with the card payment call. The taxpayer type contributes its url property rather than the
 * object itself.
 */
package com.oblera.scm.evrezo.network.pay.model.mapper

import app.company.PayCardRequest

class PayCardRequestToNetworkPayCardRequestMapper {

    // Entries whose value is null are left out of the request
    fun map(request: PayCardRequest): Map<String, Any> = mapOf(
        INVOICE_CUSTOMER_NAME to request.name,
        INVOICE_ZIPCODE to request.zipCode,
        INVOICE_CITY to request.city,
        INVOICE_ADDRESS to request.address,
        INVOICE_EMAIL to request.email,
        PAYMENT_METHOD to request.paymentMethod,
        "invoice_taxpayer_type" to request.taxPayerType?.url,
        "invoice_tax_number" to request.taxNumber
    ).mapNotNull { if (it.value == null) null else it.key to it.value!! }.toMap()

    /**
     * These constants hold the shared key names. The taxpayer type and tax number keys are written
     * inline in map instead.
     */
    companion object {
        const val INVOICE_CUSTOMER_NAME = "invoice_customer_name"
        const val INVOICE_ZIPCODE = "invoice_zipcode"
        const val INVOICE_ADDRESS = "invoice_address"
        const val INVOICE_CITY = "invoice_city"
        const val INVOICE_EMAIL = "invoice_email"
        const val PAYMENT_METHOD = "payment_method"
    }
}
