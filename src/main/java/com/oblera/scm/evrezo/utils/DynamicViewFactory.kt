/*
 * Builds views in code for a FragmentActivity: a styled tooltip TextView and inflated
 * checked-text-view rows whose text is parsed from HTML. Resources, screen density and the Roboto
 * font are read once when the factory is created and reused by every call.
 */
package com.oblera.scm.evrezo.utils

import android.content.res.Resources
import android.graphics.Typeface
import android.text.Html
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity

import com.oblera.iberica.evrezo.R

import javax.inject.Inject

class DynamicViewFactory @Inject constructor(private val context: FragmentActivity) {
    private val resources: Resources = context.resources
    private val density: Float = resources.displayMetrics.density
    private val roboto: Typeface? = ResourcesCompat.getFont(context, R.font.roboto)

    fun createWebWalkToolTip(): TextView =
        TextView(context).apply {
            setText(R.string.web_walk_tooltip)
            setTextColor(ResourcesCompat.getColor(resources, R.color.medium_blue, null))
            // The textSize setter takes scaled units, so the pixel dimension is divided by
            // density; 24px at density 2.0 gives 12.
            textSize = resources.getDimension(R.dimen.scm_text_tiny) / density
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // setMargins takes pixels, which getDimension gives, truncated by toInt().
                setMargins(
                    resources.getDimension(R.dimen.default_padding_medium).toInt(),
                    resources.getDimension(R.dimen.padding_top_evrezo).toInt(),
                    0,
                    resources.getDimension(R.dimen.default_padding_biggest).toInt()
                )
            }
            // roboto is nullable because getFont can return null.
            setTypeface(roboto, Typeface.BOLD)
        }
    fun createIsFreeCheckBox(html: String): ConstraintLayout? {
        // The %s uses the parsed HTML's toString, so markup styling is dropped before the text is
        // parsed as HTML again below.
        val text = String.format("%s %s", resources.getString(R.string.or),
            Html.fromHtml(html)
        )
        return createCheckedTextViewLayout(text)
    }

    fun createCheckedTextViewLayout(html: String): ConstraintLayout? {
        // The view is inflated with no parent, so the caller must attach it.
        val v = context.layoutInflater.inflate(R.layout.include_checkedtextview, null, false)
        val textView = v.findViewById<TextView>(com.oblera.scm.evrezo.R.id.include_checkedtextview_textview)
        textView.text = Html.fromHtml(html)
        // Returns null when the layout's root is not a ConstraintLayout.
        return v as? ConstraintLayout
    }
}
