/*
 * A clickable text span that runs the given action on click and draws its text in the given colour
 * without an underline.
 */
package app.ui.adview

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View


class ActionClickableSpan(val action: () -> Any?, val color: Int) : ClickableSpan() {
    override fun onClick(view: View) {
        action.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = color
    }
}
