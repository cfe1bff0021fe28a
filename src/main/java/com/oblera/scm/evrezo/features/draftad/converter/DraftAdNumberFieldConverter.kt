/*
 * Converts the listed numeric fields between Number values in the draft and String values in the
 * ad. Missing keys are skipped. A value of the wrong type is logged and left in the map unchanged.
 */
package com.oblera.scm.evrezo.features.draftad.converter

import timber.log.Timber

object DraftAdNumberFieldConverter : DraftAdFieldConverter {
    private val numberFieldNames =
        listOf(
            "category",
            "price",
            "zipcode",
            "pickup_zipcode",
            "item_width",
            "item_height",
            "item_length",
            "item_weight",
        )

    override fun convertToAd(context: DraftAdFieldConverterContext) {
        numberFieldNames.forEach { fieldName ->
            context.fields[fieldName]?.let {
                if (it is Number) {
                    // toLong truncates fractions, so 12.9 is sent as "12".
                    context.fields[fieldName] = it.toLong().toString()
                } else {
                    Timber.w("The value ('$it') of field '$fieldName' is not a Number!")
                }
            }
        }
    }

    override fun convertToDraftAd(context: DraftAdFieldConverterContext) {
        numberFieldNames.forEach { fieldName ->
            context.fields[fieldName]?.let {
                if (it is String) {
                    try {
                        // Only whole-number strings parse: "42" becomes 42L, while "12.5" throws
                        // and stays a String.
                        context.fields[fieldName] = it.toLong()
                    } catch (exception: NumberFormatException) {
                        Timber.w("The value ('$it') of field '$fieldName' is not in number format!")
                    }
                } else {
                    Timber.w("The value ('$it') of field '$fieldName' is not a String!")
                }
            }
        }
    }
}
