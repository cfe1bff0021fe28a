/*
 * Holds one tile's card, image and title views, looked up once at construction so binding needs no
 * repeated findViewById calls.
 */
package com.oblera.scm.evrezo.features.tiles.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.oblera.scm.evrezo.R

class TileViewHolder(v: View) :
    RecyclerView.ViewHolder(v) {
    val parent: CardView = v.findViewById(R.id.opening_item_parent)
    val image: ImageView = v.findViewById(R.id.opening_item_image)
    val title: TextView = v.findViewById(R.id.opening_item_title)
}
