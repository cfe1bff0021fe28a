package com.google.android.gms.internal.ads

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.oblera.scm.evrezo.utils.intent.IntentsCreator
import java.net.URLDecoder
import ui.base.WebViewFragment

/**
 * The web client of the app's web page screen, under the name the code gives it; [kind] 4 (the one
 * called) serves [ui.base.WebViewFragment]. Written from its caller and the older web view screens
 * (`S/features/webview/WebViewFragment`, `S/ui/fragment/WebViewFragment`), which the first commit
 * holds with their clients: the page shows once loaded, and a link followed from it leaves the app
 * (a mail link through an email chooser).
 */
class pu0(private val kind: Int, private val target: Any) : WebViewClient() {

    private val fragment: WebViewFragment
        get() = target as WebViewFragment

    override fun onPageFinished(view: WebView, url: String?) {
        view.visibility = View.VISIBLE
        fragment.dismissDialogs()
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        val fragment = fragment
        if (fragment.activity == null || url == fragment.url) return true
        if (url.startsWith("mailto:")) {
            val email = URLDecoder.decode(url.substring("mailto:".length), "UTF-8").trim()
            fragment.startActivity(Intent.createChooser(IntentsCreator.createEmailIntent(email), email))
        } else {
            try {
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                // no installed app handles this link
            }
        }
        return true
    }
}
