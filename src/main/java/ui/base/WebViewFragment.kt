/*
 * Shows the page named by the fragment's ARG_URL argument in a WebView held inside a FrameLayout.
 * The WebView is created once in onCreate and attached to the new layout in onViewCreated, where
 * its settings and client are also applied before the load. JavaScript and DOM storage are
 * enabled, while file and content access are disabled. An https URL is loaded from the configured
 * web page root instead of its own host.
 */
package ui.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import app.config2.ApiEndpoints
import app.forms.ErrorLogger
import app.ui.util.ViewUtils2
import com.google.android.gms.internal.ads.pu0
import com.oblera.iberica.evrezo.R
import javax.inject.Inject
import ui.binding.FrameBinding

/**
 * Fragment displaying a web view.
 */
class WebViewFragment : InjectableFragment<FrameBinding>() {

    @Inject lateinit var jfgLogs: ErrorLogger

    lateinit var webview: WebView
    lateinit var url: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built with the fragment rather than the view, so it lives on when the view is recreated;
        // it must then be detached from its old parent.
        webview = WebView(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showDialogs()
        // A missing ARG_URL argument throws NullPointerException here.
        url = arguments?.getString("ARG_URL")!!
        (webview.parent as? ViewGroup)?.removeView(webview)
        binding.root.addView(webview)
        webview.visibility = View.INVISIBLE
        webview.webViewClient = pu0(4, this)
        webview.settings.run {
            useWideViewPort = false
            loadWithOverviewMode = true
            builtInZoomControls = true
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = false
            allowContentAccess = false
        }
        if (!url.startsWith("https://")) {
            // A non-https URL is only logged, not rejected; the next line still loads it as given.
            jfgLogs.log(IllegalArgumentException("Suspicious url is loaded into webview: $url"))
        }
        // A page is loaded from the web page root of the settings by its host and path, not from the host it names.
        webview.loadUrl(if (url.startsWith("https://")) ApiEndpoints().webPageUrl + url.removePrefix("https://") else url)
    }

    override fun setupViews() {
        // Pads the root by the bottom system inset.
        ViewUtils2.applyBottomInset(binding.root)
    }

    override fun createBinding(): FrameBinding {
        // Inflated without a parent, so the root's layout params come from the layout file alone.
        val view = layoutInflater.inflate(R.layout.fragment_webview, null, false)
            ?: throw NullPointerException("rootView")
        return FrameBinding(view as FrameLayout)
    }
}
