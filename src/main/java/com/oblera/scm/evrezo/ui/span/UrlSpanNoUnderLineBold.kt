/*
 * Clickable link span that draws in bold, without an underline, in the given color, and opens its
 * URL in WebViewActivity instead of the default URL handler.
 */
package com.oblera.scm.evrezo.ui.span

import android.content.ActivityNotFoundException
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import androidx.annotation.ColorInt
import com.oblera.scm.evrezo.features.webview.WebViewActivity
import timber.log.Timber

class UrlSpanNoUnderLineBold(
    private val label: String,
    private val url: String,
    @ColorInt private val linkColor: Int
) : URLSpan(url) {

    override fun updateDrawState(ds: TextPaint) {
        // The super call applies the default link styling first, and the following lines then
        // override the underline, typeface and color.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.typeface = Typeface.DEFAULT_BOLD
        ds.color = linkColor
    }

    /**
     * Sends both the url and the label to WebViewActivity. If no activity matches the intent, the
     * error is only logged.
     */
    override fun onClick(widget: View) {
        val context = widget.context
        val intent = WebViewActivity.newIntent(context, url, label)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.w(e, "Actvity was not found for intent, $intent")
        }

    }
}
