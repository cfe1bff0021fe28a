/*
 * A clickable row view that inflates its own layout and swaps its background image between a
 * pressed and a normal drawable as touches go down and up. Callers fill it through the setters: an
 * optional provider logo chosen by a string key, title and subtitle text, and an info icon and a
 * chevron that these setters can only switch on.
 */
package com.oblera.evrezo.design.component.deliverybutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.oblera.evrezo.design.R

class DeliveryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        val layout = LayoutInflater.from(context).inflate(R.layout.view_delivery_button, this, true)
        // With attachToRoot set to true, inflate returns the root, so this listener sits on this
        // view itself. Each event first goes to the inherited onTouchEvent. Returning true for
        // ACTION_DOWN keeps the rest of the gesture coming, so a later UP or CANCEL can restore
        // the normal background.
        layout.setOnTouchListener { _, event ->
            super.onTouchEvent(event)
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    onTouchInteraction(true)
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    onTouchInteraction(false)
                    true
                }
                // A click is performed only for ACTION_BUTTON_PRESS, not on a plain finger
                // ACTION_UP.
                MotionEvent.ACTION_BUTTON_PRESS -> {
                    performClick()
                    true
                }
                else -> false
            }
        }
    }

    private fun onTouchInteraction(down: Boolean) {
        if (down) findViewById<ImageView>(R.id.delivery_button_background)
            .setImageResource(R.drawable.delivery_button_pressed)
        else findViewById<ImageView>(R.id.delivery_button_background)
            .setImageResource(R.drawable.delivery_button)
    }

    /**
     * The logo is made visible first, then hidden again for unknown keys. The match is
     * case-sensitive, so "GLS" also hides it. INVISIBLE keeps the logo's space in the layout.
     */
    fun setProvider(provider: String) {
        findViewById<ImageView>(R.id.delivery_button_provider_logo).visibility = View.VISIBLE
        when (provider) {
            "foxpost" -> findViewById<ImageView>(R.id.delivery_button_provider_logo)
                .setImageResource(R.drawable.foxpost_logo_small)
            "gls" -> findViewById<ImageView>(R.id.delivery_button_provider_logo)
                .setImageResource(R.drawable.gls_logo_small)
            else -> findViewById<ImageView>(R.id.delivery_button_provider_logo).visibility = View.INVISIBLE
        }
    }

    fun setInfoIcon() {
        findViewById<ImageView>(R.id.delivery_button_icon).visibility = View.VISIBLE
    }

    fun setChevron() {
        findViewById<ImageView>(R.id.delivery_button_chevron).visibility = View.VISIBLE
    }

    fun setTitleText(text: String) {
        findViewById<TextView>(R.id.delivery_button_title_text).text = text
    }

    fun setSubTitleText(text: String) {
        findViewById<TextView>(R.id.delivery_button_subtitle).text = text
    }
}
