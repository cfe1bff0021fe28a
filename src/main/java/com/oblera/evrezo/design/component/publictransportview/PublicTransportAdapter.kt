/*
 * Binds each transport group to one row: the title comes from the group's string resource, and the
 * FlexboxLayout is filled with the group's icon circle followed by one circle per item, in list
 * order. Item circles after the icon get a start margin that is doubled for the first item. The
 * view holder looks up the context, title and content views once, and every bind refills the
 * content from scratch.
 */
package com.oblera.evrezo.design.component.publictransportview

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.oblera.evrezo.design.R
import com.oblera.evrezo.design.component.circleview.CircleView
import com.oblera.evrezo.design.component.publictransportview.data.PublicTransportGroup

class PublicTransportAdapter(
    private val groups: List<PublicTransportGroup>
) : RecyclerView.Adapter<PublicTransportAdapter.PublicTransportGroupViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PublicTransportGroupViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.view_public_transport_group, parent, false)
            .let { PublicTransportGroupViewHolder(it) }
    }

    override fun onBindViewHolder(holder: PublicTransportGroupViewHolder, position: Int) {
        val group = groups[position]
        holder.title.text = holder.context.getString(group.titleId)
        // Recycled holders still hold the circles of the group they last showed, so without this
        // each bind would append to the old ones.
        holder.content.removeAllViews()

        val iconView = CircleView(holder.context)
        iconView.render(group.icon)

        holder.content.addView(iconView)

        group.items.forEachIndexed { index, item ->
            CircleView(holder.context)
                .also {
                    it.render(item)
                    (it.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                        // Only the start margin changes; the other three margins are kept as they
                        // are.
                        setMargins(
                            calculateOverlapMargin(it.resources, index),
                            topMargin,
                            rightMargin,
                            bottomMargin
                        )
                        // Requests a new layout so the changed margin is applied.
                        it.requestLayout()
                    }
                }.also(holder.content::addView)
        }

        // Row direction with wrapping is set again on every bind, so circles that do not fit flow
        // onto the next line.
        holder.content.flexDirection = FlexDirection.ROW
        holder.content.flexWrap = FlexWrap.WRAP
    }

    /**
     * The first item after the icon gets twice the dimension. For example, a 4.7px dimension
     * truncates to 4, so index 0 gets 8 and every later index gets 4.
     */
    private fun calculateOverlapMargin(resources: Resources, index: Int): Int {
        val margin = resources.getDimension(R.dimen.pt_item_margin_start).toInt()
        return if (index == 0) margin * 2 else margin
    }

    override fun getItemCount(): Int = groups.size

    inner class PublicTransportGroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val context: Context = view.context
        val title: TextView = view.findViewById(R.id.group_title)
        val content: FlexboxLayout = view.findViewById(R.id.group_content)
    }
}
