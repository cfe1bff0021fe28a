/*
 * Holds one ad parameter with its values and offers shortcuts to the first value and to all values
 * joined into one string.
 */
package com.oblera.scm.evrezo.base.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AdParameterDomainModel(
    val key: String? = null,
    val values: List<AdParameterValueDomainModel>? = null,
    val label: String? = null,
    val order: String? = null
) : Parcelable {

    val firstValue get() = values?.firstOrNull()
    val firstValueLabel get() = firstValue?.label
    val firstValueValue get() = firstValue?.value

    // Comma-separated list of all parameter values
    val joinedValues: String
        get() {
            val stringBuilder = StringBuilder()
            values?.forEachIndexed { index, adParameterValueDomainModel ->
                stringBuilder.append(adParameterValueDomainModel.value)
                // Leaving out the separator after the last index avoids a trailing comma: a, b and
                // c give "a,b,c", and a null or empty list gives an empty string.
                if (index < (values.size.minus(1))) stringBuilder.append(",")
            }
            return stringBuilder.toString()
        }
}
