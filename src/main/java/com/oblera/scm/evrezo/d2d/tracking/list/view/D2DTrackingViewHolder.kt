/*
 * Looks up the nine views of a tracking row once, when the holder is built, so D2DTrackingAdapter
 * binds each item without new lookups. Each property is non-null, so a row layout missing one of
 * these ids throws at construction.
 */
package com.oblera.scm.evrezo.d2d.tracking.list.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblera.scm.evrezo.R

/** A row of list_item_d2d_tracking, with the views D2DTrackingAdapter fills. */
internal class D2DTrackingViewHolder(val parent: View) : RecyclerView.ViewHolder(parent) {
    val image: ImageView = parent.findViewById(R.id.d2d_tracking_image)
    val title: TextView = parent.findViewById(R.id.d2d_tracking_title)
    val price: TextView = parent.findViewById(R.id.d2d_tracking_price)
    val date: TextView = parent.findViewById(R.id.d2d_tracking_date)
    val badge: TextView = parent.findViewById(R.id.d2d_tracking_badge)
    val status: TextView = parent.findViewById(R.id.d2d_tracking_status)
    val informationIcon: ImageView = parent.findViewById(R.id.d2d_tracking_information_icon)
    val confirm: TextView = parent.findViewById(R.id.d2d_tracking_confirm)
    val refuse: TextView = parent.findViewById(R.id.d2d_tracking_refuse)
}
