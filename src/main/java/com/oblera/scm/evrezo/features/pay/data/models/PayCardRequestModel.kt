/*
 * Mutable card payment form data with every field optional; PayAgent turns it into request fields
 * and drops null or blank values.
 */
package com.oblera.scm.evrezo.features.pay.data.models

data class PayCardRequestModel(
        var name: String? = null,
        var zipCode: String? = null,
        var city: String? = null,
        var address: String? = null,
        var email: String? = null,
        var paymentMethod: String? = null,
        var taxPayerType: TaxPayerType? = null,
        var taxNumber: String? = null
)
