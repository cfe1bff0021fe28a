/*
 * Holds the views of one list row, found by id once when the holder is built so the adapter can
 * set them on every bind without searching again.
 */
package com.oblera.scm.evrezo.features.listing.v2.ui.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblera.scm.evrezo.R

class AdListItemViewHolder(view: View): RecyclerView.ViewHolder(view) {
    /**
     * Row root; the adapter sets the click listener here and takes the Context for badge strings
     * from it.
     */
    val parent : FrameLayout = view.findViewById(R.id.list_item_parent)
    val image : ImageView = view.findViewById(R.id.list_item_image)
    val price : TextView = view.findViewById(R.id.list_item_price)
    val imageCount : TextView = view.findViewById(R.id.list_item_image_count)
    private val favouriteIcon : ImageView = view.findViewById(R.id.list_item_favourite_icon)
    val title : TextView = view.findViewById(R.id.list_item_title)
    val description : TextView = view.findViewById(R.id.list_item_description)
    val date : TextView = view.findViewById(R.id.list_item_ad_date)
    val ribbon: TextView = view.findViewById(R.id.list_item_ribbon)
    val cheaper: TextView = view.findViewById(R.id.list_item_cheaper)
    /**
     * Its text comes from the box provider, not from the badge label.
     */
    val d2dBadge: TextView = view.findViewById(R.id.list_item_d2d)
    val multiRegion: TextView = view.findViewById(R.id.list_item_multiregio)
    val company: TextView = view.findViewById(R.id.list_item_company)
}
