/*
 * Builds a map holding acmh_page_name from the subject, or an empty map when subject is null.
 */
package com.oblera.hungary.analytics.pulse

data class PulseDeliveryAttemptedTrackModel(
    private val subject: String? = null
) : AdditionalPulseParameters {

    override fun convertToMap() = mutableMapOf<String, Any>().also {
        subject?.let { subject ->
            it["acmh_page_name"] = subject
        }
    }
}
