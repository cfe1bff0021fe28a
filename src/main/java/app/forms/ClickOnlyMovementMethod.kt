/*
 * Handles touches on clickable spans in a TextView: a press selects the span's text and a release
 * calls its onClick, while every other touch falls back to arrow-key movement handling. The object
 * keeps no state between events.
 */
package app.forms

import android.text.Selection
import android.text.Spannable
import android.text.method.ArrowKeyMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

object ClickOnlyMovementMethod : ArrowKeyMovementMethod() {
    override fun onTouchEvent(
        widget: TextView,
        buffer: Spannable,
        event: MotionEvent,
    ): Boolean {
        val action = event.action

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Maps the touch point into layout coordinates; e.g. x=50 with 16 px of left padding
            // and scrollX 0 gives 34.
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())
            // Finds every clickable span covering the touched character; only the first one is
            // used.
            val links = buffer.getSpans(off, off, ClickableSpan::class.java)

            if (links.isNotEmpty()) {
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget)
                } else {
                    Selection
                        .setSelection(
                            buffer,
                            buffer.getSpanStart(links[0]),
                            buffer.getSpanEnd(links[0]),
                        )
                }
                // The event is consumed only when a span lies under the touch.
                return true
            }
        }

        return super.onTouchEvent(widget, buffer, event)
    }
}
