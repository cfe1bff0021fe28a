/*
 * Turns raw feature-parameter codes from the response into Property objects that pair each code
 * with a display label from the string resolver. Each field has its own lookup, and unrecognised
 * codes or nulls become null instead of failing. map builds a result only for non-null input.
 */
package com.oblera.scm.evrezo.network.basket.mapper

import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.network.basket.model.response.NetworkFeatureParameters
import basket2.FeatureParameters
import listing.model.Property
import app.resources.StringResolver
/**
 * Maps between [NetworkFeatureParameters] and [FeatureParameters]
 */
class NetworkFeatureParametersToFeatureParametersMapper(private val resources: StringResolver) {

    /**
     * Only 1, 2 and 3 are accepted. The value is the number as a string, so 2 gives value "2" with
     * the bump_second label.
     */
    private fun getMultiBumpTime(multiBumpTime: kotlin.Int?): Property? {
        return when(multiBumpTime) {
            1 -> Property("1", resources.getString(R.string.bump_first))
            2 -> Property("2", resources.getString(R.string.bump_second))
            3 -> Property("3", resources.getString(R.string.bump_third))
            else -> null
        }
    }

    /**
     * Days run from 0 for Sunday to 6 for Saturday, and 7 or a negative number gives null.
     */
    private fun getMultiBumpDay(multiBumpTime: kotlin.Int?): Property? {
        return when(multiBumpTime) {
            0 -> Property("0", resources.getString(R.string.sunday))
            1 -> Property("1", resources.getString(R.string.monday))
            2 -> Property("2", resources.getString(R.string.tuesday))
            3 -> Property("3", resources.getString(R.string.wednesday))
            4 -> Property("4", resources.getString(R.string.thursday))
            5 -> Property("5", resources.getString(R.string.friday))
            6 -> Property("6", resources.getString(R.string.saturday))
            else -> null
        }
    }

    /**
     * Codes are matched against resolved string resources rather than literals, so the accepted
     * codes are whatever those resources hold. The matched code becomes the value, and a second
     * resource supplies the label.
     */
    private fun getMultiBumpType(multiBumpType: kotlin.String?): Property? {
        return when(multiBumpType) {
            resources.getString(R.string.bump_type_daily) -> Property(resources.getString(R.string.bump_type_daily), resources.getString(R.string.bump_daily))
            resources.getString(R.string.bump_type_weekly) -> Property(resources.getString(R.string.bump_type_weekly), resources.getString(R.string.bump_weekly))
            else -> null
        }
    }

    /**
     * Five resource-defined codes each get their own label. If two resources resolve to the same
     * text, the first matching branch wins.
     */
    private fun getUrgentType(urgentType: kotlin.String?): Property? {
        return when(urgentType) {
            resources.getString(R.string.value_urgent) -> Property(resources.getString(R.string.value_urgent), resources.getString(R.string.type_urgent))
            resources.getString(R.string.value_uniq) -> Property(resources.getString(R.string.value_uniq), resources.getString(R.string.type_uniq))
            resources.getString(R.string.value_good_buy) -> Property(resources.getString(R.string.value_good_buy), resources.getString(R.string.type_good_buy))
            resources.getString(R.string.value_bombastic_price) -> Property(resources.getString(R.string.value_bombastic_price), resources.getString(R.string.type_bombastic_price))
            resources.getString(R.string.value_highlight) -> Property(resources.getString(R.string.value_highlight), resources.getString(R.string.type_highlight))
            else -> null
        }
    }

    /**
     * Fields are looked up independently, so a response with only some codes set gives a
     * parameters object with the others null.
     */
    fun map(networkFeatureParameters: NetworkFeatureParameters?): FeatureParameters? {
        return networkFeatureParameters?.let {
            FeatureParameters(
                urgentType = getUrgentType(networkFeatureParameters.urgentType),
                multiBumpType = getMultiBumpType(networkFeatureParameters.multiBumpType),
                multiBumpTime = getMultiBumpTime(networkFeatureParameters.multiBumpTime),
                multiBumpDay = getMultiBumpDay(networkFeatureParameters.multiBumpDay)
            )
        }
    }
}
