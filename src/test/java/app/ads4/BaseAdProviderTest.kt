/*
 * Builds display-ad requests through BaseAdProvider and checks the custom targeting and the
 * non-personalized flag. A test subclass supplies three keys and passes FieldParams through
 * unchanged as its source. HomeAdProvider covers the case without consent.
 */
package app.ads4

import android.content.Context
import app.fields.params.FieldParam
import app.fields.params.FieldParams
import com.google.ads.mediation.admob.AdMobAdapter
import com.oblera.iberica.evrezo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import targeting.AdKey

/** The display-ad slots send their ad request as the providers build it. */
@RunWith(RobolectricTestRunner::class)
class BaseAdProviderTest {
    private val context = RuntimeEnvironment.getApplication()

    private val provider = object : BaseAdProvider() {
        override fun getAdUnitResId() = R.string.ad_manager_ad_unit_id_home
        override fun createSource(context: Context, dataSource: Any) = dataSource as FieldParams
        // Price is a key here but has no param in the test data, which shows that keys without
        // values are left out.
        override fun getKeys() = listOf(AdKey.BRAND, AdKey.TITLE, AdKey.PRICE)
    }

    @Test
    fun consentedRequestSendsEachKeysCleanedValuesJoined() {
        val params = FieldParams(listOf(FieldParam("brand", "Opel"), FieldParam("brand", "Audi (A4)"), FieldParam("title", "a+b")))
        val request = provider.buildBundle(context, params, true)
        // Values of one key are joined with commas, and parentheses and plus signs are dropped.
        // "Audi (A4)" becomes "Audi A4" and "a+b" becomes "ab".
        assertEquals("Opel,Audi A4", request.customTargeting.getString("brand"))
        assertEquals("ab", request.customTargeting.getString("title"))
        assertFalse(request.customTargeting.containsKey("price"))
        // With consent given, the request carries no AdMob network extras.
        assertNull(request.getNetworkExtrasBundle(AdMobAdapter::class.java))
    }

    @Test
    fun withoutConsentOnlyTheNonPersonalizedFlagIsSent() {
        // Without consent, even null data yields a request: no targeting at all, and npa set to
        // "1".
        val request = HomeAdProvider().buildBundle(context, null, false)
        assertTrue(request.customTargeting.isEmpty)
        assertEquals("1", request.getNetworkExtrasBundle(AdMobAdapter::class.java)!!.getString("npa"))
    }
}
