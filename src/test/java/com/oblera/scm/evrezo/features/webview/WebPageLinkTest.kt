/*
 * Runs formatHyperLinks on a TextView holding HTML with one anchor and checks the result. The link
 * span must be replaced by a non-underlined UrlSpanNoUnderLineBold. Clicking it must start
 * WebViewActivity with the URL and the anchor text in a bundle stored under EXTRAS_ARGUMENTS.
 * Robolectric supplies a real Activity, so the started intent can be read back from its shadow.
 */
package com.oblera.scm.evrezo.features.webview

import android.app.Activity
import android.text.Html
import android.text.Spanned
import android.text.style.URLSpan
import android.widget.TextView
import com.oblera.scm.evrezo.formatHyperLinks
import com.oblera.scm.evrezo.ui.span.UrlSpanNoUnderLineBold
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A link in the app's texts opens the web page screen with the link's address and its text as title. */
@RunWith(RobolectricTestRunner::class)
class WebPageLinkTest {

    @Test
    fun linkInTextOpensWebPageScreen() {
        // setup drives the activity through create, start and resume, giving a context that can
        // start other activities.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val text = TextView(activity)
        // Flag 0 is the legacy HTML mode; fromHtml turns the anchor into a URLSpan over the word
        // "terms".
        text.text = Html.fromHtml("Read the <a href=\"https://docs.example.test/terms/\">terms</a> first.", 0)

        text.formatHyperLinks()

        // single fails if formatHyperLinks left the old span next to the new one or produced none.
        val span = (text.text as Spanned).getSpans(0, text.text.length, URLSpan::class.java).single()
        assertEquals(UrlSpanNoUnderLineBold::class.java, span.javaClass)
        val paint = android.text.TextPaint()
        // updateDrawState applies the span's style to a paint, which lets the underline setting be
        // checked without drawing.
        span.updateDrawState(paint)
        assertFalse(paint.isUnderlineText)

        span.onClick(text)
        // nextStartedActivity reads the intent the click recorded on the shadow; it is null if
        // nothing was started.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        val arguments = started.getBundleExtra("EXTRAS_ARGUMENTS")!!
        assertEquals("https://docs.example.test/terms/", arguments.getString("ARG_URL"))
        assertEquals("terms", arguments.getString("ARG_TITLE"))
    }
}
