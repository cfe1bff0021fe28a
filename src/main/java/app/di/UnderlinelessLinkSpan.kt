/*
 * URL link span that keeps the standard link styling but draws no underline.
 */
package app.di

import android.text.TextPaint
import android.text.style.URLSpan

class UnderlinelessLinkSpan(url: String) : URLSpan(url) {
    override fun updateDrawState(drawState: TextPaint) {
        // Runs the parent styling first, so clearing the underline afterwards overrides it.
        super.updateDrawState(drawState)
        drawState.isUnderlineText = false
    }
}
