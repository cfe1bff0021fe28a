package com.oblera.scm.evrezo.features.draftad.converter

import com.oblera.scm.evrezo.d2d.BoxProvider

//
// Converts field values between the ad format and the draft ad format,
// e.g. number fields are sent to the ad API as String values.
//
object DraftAdFieldsConverter {
    /**
     * Converters run in this order on the same map, so each sees the changes of earlier ones.
     */
    private val fieldConverters =
        listOf(
            DraftAdNumberFieldConverter,
            DraftAdImageFieldConverter,
            DraftAdFoxpostContactFieldConverter,
        )

    fun convertToAd(
        draftAdFields: Map<String, Any>,
        provider: BoxProvider?,
    ): Map<String, Any> {
        // The input is copied, so the caller's map stays unchanged.
        val fields = HashMap<String, Any>(draftAdFields)
        fieldConverters.forEach { it.convertToAd(DraftAdFieldConverterContext(fields, provider)) }
        return fields
    }

    fun convertToDraftAd(
        adFields: Map<String, Any>,
        provider: BoxProvider?,
    ): Map<String, Any> {
        val fields = HashMap<String, Any>(adFields)
        fieldConverters.forEach { it.convertToDraftAd(DraftAdFieldConverterContext(fields, provider)) }
        return fields
    }
}
