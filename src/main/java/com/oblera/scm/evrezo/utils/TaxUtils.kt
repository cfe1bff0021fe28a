/*
 * Converts taxpayer types to and from keys and localized labels, checks tax data, and writes
 * invoice fields into a request map.
 */
package com.oblera.scm.evrezo.utils

import android.content.Context

import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.features.pay.data.models.HungarianCompany
import com.oblera.scm.evrezo.features.pay.data.models.None
import com.oblera.scm.evrezo.features.pay.data.models.Private
import com.oblera.scm.evrezo.features.pay.data.models.TaxPayerType

object TaxUtils {

    /**
     * A company needs a non-blank tax number and a private buyer needs none. Any other type is
     * invalid.
     */
    fun isTaxDataValid(taxPayerType: TaxPayerType, taxNumber: String?): Boolean {
        return when (taxPayerType) {
            is HungarianCompany -> !taxNumber.isNullOrBlank()
            is Private -> true
            else -> false
        }
    }

    fun parseTaxPayerTypeFromKey(key: String?): TaxPayerType {
        return when (key) {
            HungarianCompany.key -> HungarianCompany
            Private.key -> Private
            else -> None
        }
    }

    /**
     * Compares against localized strings, so a label matches only in the language the resources
     * resolve to. An unknown or null label gives None.
     */
    fun parseTaxPayerTypeFromString(context: Context, type: String?): TaxPayerType {
        return when (type) {
            context.getString(R.string.taxpayer_private) -> Private
            context.getString(R.string.taxpayer_hungarian_company) -> HungarianCompany
            else -> None
        }
    }

    /**
     * None adds nothing. HungarianCompany requires a non-null tax number, because a null one
     * throws.
     */
    fun addBuyerTaxParametersToRequestMap(taxPayerType: TaxPayerType, taxNumber: String?, parameters: MutableMap<String, Any>) {
        when (taxPayerType) {
            None -> Unit
            Private -> parameters["invoice_taxpayer_type"] = "private"
            HungarianCompany -> {
                parameters["invoice_taxpayer_type"] = "hungarian_company"
                parameters["invoice_taxnumber"] = taxNumber!!
            }
        }
    }

}
