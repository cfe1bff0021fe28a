/*
 * Shows one page in a WebView built in code, while the view the fragment returns is an inflated
 * loading layout. The WebView stays invisible until its page finishes, and then the progress wheel
 * found in the container is hidden. The url comes only from state restored by onLoadState under
 * "ARG_URL", and onSaveState writes it back under the same key. Once the view is created, one page
 * view is sent to analytics, with deep link query parameters added when the host activity's intent
 * yields them.
 */
package com.oblera.scm.evrezo.features.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pnikosis.materialishprogress.ProgressWheel
import com.oblera.hungary.analytics.ActionPulseTrackType
import com.oblera.hungary.analytics.PulsePageTrackType
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.R
import com.oblera.scm.evrezo.analytics.GeneralAnalyticsHandler
import com.oblera.scm.evrezo.analytics.PulseHelper
import com.oblera.scm.evrezo.ui.fragment.StateFulFragment
import com.oblera.scm.evrezo.utils.DeepLinkIntentUtils
import com.oblera.scm.evrezo.utils.intent.IntentsCreator
import java.net.URLDecoder

/**
 * Shows the page whose url is restored from the saved state (ARG_URL) in a WebView.
 * Any other link followed from that page is opened outside the app.
 */
class WebViewFragment : StateFulFragment() {

    private var url: String? = null
    private lateinit var webview: WebView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        webview = WebView(activity)
        // The WebView is attached to the container directly, so it shares a parent with the
        // returned loading layout.
        container?.addView(webview)
        webview.visibility = View.INVISIBLE
        webview.webViewClient = (object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                container?.findViewById<ProgressWheel>(R.id.progressBar)?.visibility = View.GONE
                webview.visibility = View.VISIBLE
            }

            // Returning true stops the WebView from following any link itself. A link equal to url
            // is dropped, and nothing is dispatched while the fragment has no activity.
            override fun shouldOverrideUrlLoading(view: WebView, currentUrl: String): Boolean {
                if (activity != null) {
                    if (url != currentUrl) {
                        // for special types of links, dispatch intent to application
                        if (currentUrl.startsWith("mailto:")) {
                            var email = currentUrl.substring("mailto:".length)
                            email = URLDecoder.decode(email, "UTF-8").trim()
                            startActivity(Intent.createChooser(IntentsCreator.createEmailIntent(email), email))
                        } else {
                            try {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(currentUrl)))
                            } catch (e: ActivityNotFoundException) {
                                // no installed app handles this link
                            }
                        }
                    }
                }
                return true
            }
        })
        val webSettings = webview.settings
        webSettings.useWideViewPort = false
        // With the wide viewport off and overview mode on, pages lay out at the screen width and
        // are zoomed out to fit when wider, and built-in zoom lets the user zoom back in.
        webSettings.loadWithOverviewMode = true
        webSettings.builtInZoomControls = true
        webSettings.javaScriptEnabled = true
        webview.loadUrl(url)
        return inflater.inflate(com.oblera.iberica.evrezo.R.layout.list_notification_loading, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sendAnalyticsToPulse()
    }

    private fun sendAnalyticsToPulse() {
        val actionPulseTrackType: ActionPulseTrackType
        val activity = activity
        val intent = activity?.intent
        // Query parameters are looked for only when the fragment has an activity with an intent.
        // Otherwise the plain page event below is sent.
        val deepLinkQueryParametersModel = when {
            activity != null && intent != null -> with(DeepLinkIntentUtils) { intent.extractQueryParameters() }
            else -> null
        }
        if (deepLinkQueryParametersModel != null) {
            val userAccountManager = M.getAccountManager()
            val userAccountId = userAccountManager?.accountId
            // The extracted model goes to PulseHelper in a map under the
            // "deep_link_query_parameters" key, along with the possibly null account id.
            val map: HashMap<String, Any> = hashMapOf<String, Any>().apply { put("deep_link_query_parameters", deepLinkQueryParametersModel) }
            actionPulseTrackType = PulseHelper.convertPulsePageTrackType("web_page", userAccountId, map)
        } else {
            val userAccountManager = M.getAccountManager()
            val userAccountId = userAccountManager?.accountId
            actionPulseTrackType = PulsePageTrackType("web_page", userAccountId)
        }
        GeneralAnalyticsHandler.tagView(context, "other", "other", actionPulseTrackType, mutableMapOf())
    }

    override fun getFragmentTag(): String = TAG

    override fun onSaveState(outState: Bundle?) {
        outState?.putString("ARG_URL", url)
    }

    override fun onLoadState(savedInstanceState: Bundle?) {
        url = savedInstanceState?.getString("ARG_URL")
    }

    companion object {
        private const val TAG = "WebViewFragment"

        fun newInstance(): WebViewFragment {
            return WebViewFragment()
        }
    }
}
