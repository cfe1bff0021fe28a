/*
 * Copies the city, street and zipcode contact fields between their invoice_ and pickup_ keys, but
 * only when the context's box provider is FoxPost. Going to the ad, invoice_city is copied to
 * pickup_city, and the draft direction copies the other way. The source key is kept, and an
 * existing destination value is overwritten.
 */
package com.oblera.scm.evrezo.features.draftad.converter

import com.oblera.scm.evrezo.d2d.FoxPost

object DraftAdFoxpostContactFieldConverter : DraftAdFieldConverter {
    private val contactFieldNameSuffixes = listOf("city", "street", "zipcode")

    override fun convertToAd(context: DraftAdFieldConverterContext) {
        if (isFoxPost(context)) {
            addFieldPairs(context.fields, "invoice_", "pickup_")
        }
    }

    override fun convertToDraftAd(context: DraftAdFieldConverterContext) {
        if (isFoxPost(context)) {
            addFieldPairs(context.fields, "pickup_", "invoice_")
        }
    }

    private fun addFieldPairs(
        map: MutableMap<String, Any>,
        from: String,
        to: String,
    ) = contactFieldNameSuffixes.forEach { suffix -> addFieldPair(map, from, to, suffix) }

    private fun addFieldPair(
        map: MutableMap<String, Any>,
        from: String,
        to: String,
        suffix: String,
    ) {
        // A missing source key is skipped, so the destination keeps its old value.
        map[from + suffix]?.let { map[to + suffix] = it }
    }

    private fun isFoxPost(context: DraftAdFieldConverterContext) = context.boxProvider == FoxPost
}
