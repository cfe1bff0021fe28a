/*
 * Shows a pressed clickable span with a background colour and a selection. A release on that same
 * span either opens a promotion web view or calls the span's onClick. Touch state lives in the
 * fields of the one instance handed out by getInstance, so all TextViews using it share a single
 * press. ACTION_DOWN records the pressed span, MOVE updates the highlight, and UP or CANCEL clears
 * the state.
 */
package app.forms

import android.graphics.RectF
import android.text.Selection
import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import app.messaging.ui.DispatchingCallback
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.insertad.promotion.view.InsertAdPromotionFormView
import java.util.Objects
import timber.log.Timber

class HighlightLinkMovementMethod : LinkMovementMethod() {
    /**
     * When set, its owner is cast to InsertAdPromotionFormView on release, so it has to be such a
     * view.
     */
    var listener: DispatchingCallback? = null

    // --- Text highlight ---------------------------------------------------
    val highlightRect = RectF()
    /**
     * True while a background span from highlightSpan is applied; it stops a second one from being
     * added and stops a removal from running twice.
     */
    var highlighted: Boolean = false
    /**
     * The span under the finger at ACTION_DOWN, or null; it is cleared on UP and CANCEL.
     */
    var pressedSpan: ClickableSpan? = null
    /**
     * Hash of the last touched widget, so autoLinkMask is cleared only when a different view is
     * touched.
     */
    var lastViewHash = 0
    /**
     * While true, MOVE leaves the highlight alone and UP fires no click; it is reset on UP and
     * CANCEL.
     */
    var hasMoved = false

    companion object {
        private var instance: HighlightLinkMovementMethod? = null
        private val lock = Any()

        @JvmStatic
        fun getInstance(): HighlightLinkMovementMethod {
            synchronized(lock) {
                if (instance == null) {
                    instance = HighlightLinkMovementMethod()
                }
                return instance!!
            }
        }
    }

    /**
     * Covers the span's range with a background in the widget's highlight colour and selects that
     * range. It stores the background span as a view tag so removeHighlight can find it later.
     */
    fun highlightSpan(
        widget: TextView,
        span: ClickableSpan,
        buffer: Spannable
    ) {
        if (highlighted) return
        highlighted = true
        val start = buffer.getSpanStart(span)
        val end = buffer.getSpanEnd(span)
        val highlightColorSpan = BackgroundColorSpan(widget.highlightColor)
        buffer.setSpan(highlightColorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        widget.setTag(R.id.bettermovementmethod_highlight_background_span, highlightColorSpan)
        Selection.setSelection(buffer, start, end)
    }

    /**
     * Works on the widget's current text, which must be Spannable.
     */
    fun removeHighlight(widget: TextView) {
        if (!highlighted) return
        highlighted = false
        val buffer = widget.text as Spannable
        val colorSpan =
            widget.getTag(R.id.bettermovementmethod_highlight_background_span) as BackgroundColorSpan?
        buffer.removeSpan(colorSpan)
        Selection.removeSelection(buffer)
    }

    override fun onTouchEvent(
        widget: TextView, buffer: Spannable,
        event: MotionEvent
    ): Boolean {
        // Disable autolinking once for each newly touched view
        if (lastViewHash != widget.hashCode()) {
            lastViewHash = widget.hashCode()
            widget.autoLinkMask = 0
        }

        var x = event.x.toInt()
        var y = event.y.toInt()
        x -= widget.totalPaddingLeft
        y -= widget.totalPaddingTop
        x += widget.scrollX
        y += widget.scrollY
        val layout = widget.layout
        val line = layout.getLineForVertical(y)
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())
        val left = layout.getLineLeft(line)
        highlightRect.left = left
        highlightRect.top = layout.getLineTop(line).toFloat()
        highlightRect.right = highlightRect.left + layout.getLineWidth(line)
        highlightRect.bottom = layout.getLineBottom(line).toFloat()
        val touchedLink = if (highlightRect.contains(x.toFloat(), y.toFloat())) {
            buffer.getSpans(offset, offset, ClickableSpan::class.java)
                .firstOrNull()
        } else {
            null
        }

        if (event.action == MotionEvent.ACTION_DOWN) {
            pressedSpan = touchedLink
        }
        // Read after DOWN has stored pressedSpan, so on DOWN it tells whether a link was hit. It
        // is also the return value, so events are consumed only while a link press is in progress.
        val wasPressed = pressedSpan != null
        when (event.action) {
            MotionEvent.ACTION_DOWN -> touchedLink?.let {
                highlightSpan(
                    widget,
                    touchedLink, buffer
                )
            }

            MotionEvent.ACTION_MOVE -> {
                // While the finger has not moved, the highlight follows it: shown over a link,
                // removed off any link.
                if (!hasMoved) {
                    if (touchedLink != null) {
                        highlightSpan(widget, touchedLink, buffer)
                    } else {
                        removeHighlight(widget)
                    }
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                hasMoved = false
                pressedSpan = null
                removeHighlight(widget)
                return false
            }

            MotionEvent.ACTION_UP -> {
                // Fires only when the release lands on the very span that was pressed at DOWN.
                if (!hasMoved && wasPressed && touchedLink != null && touchedLink == pressedSpan) {
                    val _text = widget.text as Spanned
                    var url: String? = null

                    // A URLSpan supplies its URL; any other span uses the text it covers as the
                    // URL.
                    if (touchedLink is URLSpan) {
                        url = touchedLink.url
                    } else {
                        val start = _text.getSpanStart(touchedLink)
                        val end = _text.getSpanEnd(touchedLink)
                        url = _text.subSequence(start, end).toString()
                    }

                    val currentListener = listener
                    if (currentListener != null) {
                        val formView = currentListener.owner as InsertAdPromotionFormView
                        val tag = widget.tag
                        // The tag chooses the web view title. An intent is started only when the
                        // form view has a context and the factory returns an intent.
                        if (tag == "promotion_text") {
                            url!!
                            val context = formView.context
                            if (context != null) {
                                val intent = formView.urlViewIntentFactory
                                    .createUrlIntent(url, context.getString(R.string.promotions_webview_title))
                                if (intent != null) {
                                    context.startActivity(intent)
                                }
                            }
                        } else if (tag == "promotion_gdpr_text") {
                            url!!
                            val context = formView.context
                            if (context != null) {
                                val intent = formView.urlViewIntentFactory
                                    .createUrlIntent(url, context.getString(R.string.promotions_gdpr_webview_title))
                                if (intent != null) {
                                    context.startActivity(intent)
                                }
                            }
                        } else {
                            Objects.toString(widget.tag)
                            Timber.d(Objects.toString(widget.tag))
                            touchedLink.onClick(widget)
                        }
                    } else {
                        touchedLink.onClick(widget)
                    }
                }
                // State is cleared after every UP, whether or not a click fired.
                hasMoved = false
                pressedSpan = null
                removeHighlight(widget)
            }
            else -> return false
        }
        return wasPressed
    }
}
