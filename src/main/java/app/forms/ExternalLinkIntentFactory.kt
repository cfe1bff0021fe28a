/*
 * Builds intents for opening URLs. PDF links go to an external viewer, and all other addresses go
 * to WebViewActivity. A separate method returns a Custom Tabs intent only when some browser can
 * handle one. A PDF with no handler is reported through errorLogger and yields null.
 */
package app.forms

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.oblera.scm.evrezo.features.webview.WebViewActivity
import app.links.LinkEntry

class ExternalLinkIntentFactory(
    private val context: Context,
    private val errorLogger: ErrorLogger
) {

    fun resolveBrowserIntent(url: String): Intent? {
        // The probe uses a fixed https address instead of url, so the check depends only on
        // whether any activity handles a Custom Tabs view intent, not on the target link.
        val browserIntent = CustomTabsIntent.Builder().build().intent
        val homeUri = Uri.parse("https://marketplace.example")
        browserIntent.data = homeUri

        val listOfBrowserComponents = context.packageManager
            .queryIntentActivities(
                browserIntent,
                PackageManager.MATCH_DEFAULT_ONLY
            )

        if (listOfBrowserComponents.isNotEmpty()) {
            val selectedUri = Uri.parse(url)
            val intent = CustomTabsIntent.Builder().build().intent
            intent.data = selectedUri
            return intent
        }
        return null
    }

    fun createLinkIntent(url: LinkEntry): Intent? {
        return createUrlIntent(url = url.url, displayName = url.label ?: "")
    }

    fun createUrlIntent(url: String, displayName: String?): Intent? {
        // Case is ignored, so "report.PDF" takes the PDF branches, while "a.pdf?x=1" does not end
        // in ".pdf" and goes to WebViewActivity.
        val hasPdfExtension = url.endsWith(".pdf", true)
        return when {
            hasPdfExtension &&
                viewIntent(url).resolveActivity(context.packageManager) != null -> {
                viewIntent(url)
            }
            hasPdfExtension -> {
                errorLogger.logError(Exception("No app for link: $url"))
                null
            }
            else -> WebViewActivity.createIntentWithExtras(context, url, displayName)
        }
    }

    private fun viewIntent(action: String) = Intent(Intent.ACTION_VIEW, Uri.parse(action))

}
