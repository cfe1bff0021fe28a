/*
 * Maps the optional subject to acmh_page_name, and with a null subject convertToMap returns an
 * empty map.
 */
package com.oblera.hungary.analytics.pulse

data class PulseDeliveryButtonViewModel(
    private val subject: String? = null
) : AdditionalPulseParameters {

    override fun convertToMap() = mutableMapOf<String, Any>().also {
        subject?.let { subject ->
            it["acmh_page_name"] = subject
        }
    }
}
