/*
 * Caches the title, ad-count text, row container and delete icon of one saved-search row, so
 * binding does not repeat view lookups.
 */
package com.oblera.scm.evrezo.features.favourites.savedsearches.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.oblera.scm.evrezo.R

class SavedSearchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Each lookup runs once at construction; a layout lacking one of these ids fails here, since
     * the properties are non-null.
     */
    val title: TextView = view.findViewById(R.id.saved_search_item_title)
    val adsCount: TextView = view.findViewById(R.id.saved_search_item_ads_count)
    /**
     * The whole row container is the click target for opening the search.
     */
    val parent: ConstraintLayout = view.findViewById(R.id.saved_search_item_parent)
    val deleteIcon: ImageView = view.findViewById(R.id.saved_search_delete)
}
