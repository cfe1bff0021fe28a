/*
 * A link span for the privacy tips: a tap asks the dialog's intent factory for an intent built
 * from url and extra and starts it only if one is returned, and it draws in accent_secondary
 * without underline.
 */
package ui.vendor

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.oblera.iberica.evrezo.R

class UrlClickableSpan(
    val fragment: PrivacyTipsDialog,
    val url: String,
    val extra: String?,
) : ClickableSpan() {
    override fun onClick(view: View) {
        val intent = fragment.urlViewIntentFactory.createUrlIntent(url, extra)
        intent?.let { fragment.requireContext().startActivity(it) }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = fragment.requireContext().getColor(R.color.accent_secondary)
        ds.isUnderlineText = false
    }
}
