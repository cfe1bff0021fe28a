package app.forms

import app.links.PlatformPrivacyLink
import com.oblera.scm.evrezo.features.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The about screen's links (privacy, user policy, career) go through this factory: a page opens in
 * the web page screen; a PDF opens in another app, and nowhere when no app can show it.
 */
@RunWith(RobolectricTestRunner::class)
class ExternalLinkIntentFactoryTest {

    private val context = RuntimeEnvironment.getApplication()
    private val factory = ExternalLinkIntentFactory(context, ErrorLogger())

    @Test
    fun pageLinkOpensWebPageScreenWithItsLabel() {
        val intent = factory.createLinkIntent(PlatformPrivacyLink.platformPrivacy)!!

        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        val arguments = intent.getBundleExtra("EXTRAS_ARGUMENTS")!!
        assertEquals(PlatformPrivacyLink.platformPrivacy.url, arguments.getString("ARG_URL"))
        assertEquals(PlatformPrivacyLink.platformPrivacy.label, arguments.getString("ARG_TITLE"))
    }

    @Test
    fun pdfWithNoAppToShowItGivesNoIntent() {
        assertNull(factory.createUrlIntent("https://docs.example.test/terms.PDF", "Terms"))
    }
}
