/*
 * Shows saved searches in a RecyclerView, one row per model, and passes row taps and delete-icon
 * taps to an optional SavedSearchItemListener. The adapter owns its list: addItems, removeItem and
 * clearList change it, and each change triggers a full notifyDataSetChanged refresh. clear() only
 * drops the listener, so the items stay but later taps reach no one.
 */
package com.oblera.scm.evrezo.features.favourites.savedsearches.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.base.model.SavedSearchModel

class SavedSearchesAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val savedSearches = mutableListOf<SavedSearchModel>()
    /**
     * Null-safe calls mean taps do nothing while no listener is set.
     */
    var itemListener: SavedSearchItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_saved_search, parent, false)
        return SavedSearchViewHolder(view)
    }

    override fun getItemCount() = savedSearches.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is SavedSearchViewHolder) {
            val model = savedSearches[position]
            // A missing ad count is shown as 0.
            val count = model.adsCount ?: 0
            // Listeners are reassigned on every bind, so a recycled holder reports the model it
            // now shows.
            holder.parent.setOnClickListener { itemListener?.openList(model) }
            holder.deleteIcon.setOnClickListener { itemListener?.deleteList(model) }
            holder.adsCount.text = context.getString(R.string.ad_count, count.toString())
            holder.title.text = model.queryName
        }
    }

    /**
     * Appends rather than replaces; call clearList first to show a fresh list, or entries repeat.
     */
    fun addItems(itemList: List<SavedSearchModel>) {
        savedSearches.addAll(itemList)
        notifyDataSetChanged()
    }

    fun removeItem(adModel: SavedSearchModel) {
        // Matches by equals; an absent model is ignored and no refresh happens.
        if (savedSearches.contains(adModel)) {
            savedSearches.remove(adModel)
            notifyDataSetChanged()
        }
    }

    fun clearList() {
        savedSearches.clear()
        notifyDataSetChanged()
    }

    fun clear() {
        itemListener = null
    }
}
