/*
 * Unit checks on TaxUtils, run under Robolectric because label parsing reads a string resource.
 * The three tests cover validation by taxpayer type and the request parameters added to a mutable
 * map. They also cover mapping a label or a key back to a type, with None returned for an unknown
 * label and for a null key.
 */
package com.oblera.scm.evrezo.utils

import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.features.pay.data.models.HungarianCompany
import com.oblera.scm.evrezo.features.pay.data.models.None
import com.oblera.scm.evrezo.features.pay.data.models.Private
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The buyer's invoice data that checkout and payment send rests on these rules. */
@RunWith(RobolectricTestRunner::class)
class TaxUtilsTest {

    @Test
    fun companyNeedsTaxNumberAndPrivateBuyerNone() {
        assertTrue(TaxUtils.isTaxDataValid(HungarianCompany, "12345678-1-42"))
        // A blank number is refused for a company, a private buyer is valid with a null number,
        // and None is refused even with a well-formed number.
        assertFalse(TaxUtils.isTaxDataValid(HungarianCompany, " "))
        assertTrue(TaxUtils.isTaxDataValid(Private, null))
        assertFalse(TaxUtils.isTaxDataValid(None, "12345678-1-42"))
    }

    @Test
    fun requestMapCarriesTypeAndNumber() {
        val company = mutableMapOf<String, Any>()
        TaxUtils.addBuyerTaxParametersToRequestMap(HungarianCompany, "12345678-1-42", company)
        // Equality on the whole map also shows that nothing beyond the type and number is added;
        // for None with a null number the map stays empty.
        assertEquals(mapOf("invoice_taxpayer_type" to "hungarian_company", "invoice_taxnumber" to "12345678-1-42"), company)
        val none = mutableMapOf<String, Any>()
        TaxUtils.addBuyerTaxParametersToRequestMap(None, null, none)
        assertTrue(none.isEmpty())
    }

    @Test
    fun labelAndKeyMapBackToType() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(Private, TaxUtils.parseTaxPayerTypeFromString(context, context.getString(R.string.taxpayer_private)))
        assertEquals(None, TaxUtils.parseTaxPayerTypeFromString(context, "something else"))
        assertEquals(HungarianCompany, TaxUtils.parseTaxPayerTypeFromKey(HungarianCompany.key))
        assertEquals(None, TaxUtils.parseTaxPayerTypeFromKey(null))
    }
}
