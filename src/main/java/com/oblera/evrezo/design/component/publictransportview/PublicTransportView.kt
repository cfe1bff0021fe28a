/*
 * A ConstraintLayout compound view that shows a bold title with a radius subtitle above a wrapping
 * grid of transport groups. Its init step inflates the layout, then gives the RecyclerView a
 * row-wrapping FlexboxLayoutManager and a divider decoration once. Each later render call rewrites
 * the title text and installs a fresh adapter over the given groups, so render can be called
 * repeatedly without setup piling up.
 */
package com.oblera.evrezo.design.component.publictransportview

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.oblera.evrezo.design.R
import com.oblera.evrezo.design.component.publictransportview.data.PublicTransportGroup

class PublicTransportView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_public_transport, this, true)

        val flexboxLayoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }

        // The decoration uses the group divider drawable with the vertical orientation flag only.
        val itemDecoration: FlexboxItemDecoration = FlexboxItemDecoration(context).apply {
            setDrawable(AppCompatResources.getDrawable(context, R.drawable.bkk_group_divider))
            setOrientation(FlexboxItemDecoration.VERTICAL)
        }

        // This is added only in init, because adding it again on each render would stack dividers.
        findViewById<RecyclerView>(R.id.public_transport_recycle_view).addItemDecoration(itemDecoration)

        findViewById<RecyclerView>(R.id.public_transport_recycle_view).also {
            it.layoutManager = flexboxLayoutManager
        }
    }

    fun render(radius: Int, groups: List<PublicTransportGroup>) {
        val title = context.getString(R.string.public_transport_title)
        // The radius is passed already converted to a string, so the resource's placeholder
        // receives text.
        val rawSubtitle = context.getString(R.string.public_transport_radius, "$radius")

        val titleView: TextView = findViewById(R.id.public_transport_title)

        // The span is set before the appends and is exclusive at both ends, so only the title is
        // bold. For example, a 5-character title is bold over 0–5, and the space and subtitle
        // after it stay plain.
        SpannableStringBuilder(title).apply {
            setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            append(" ")
            append(rawSubtitle)
        }.also { titleView.text = it }


        findViewById<RecyclerView>(R.id.public_transport_recycle_view).also {
            // Every render replaces the adapter, which rebinds all rows from the new list.
            it.adapter = PublicTransportAdapter(groups)
        }
    }
}
