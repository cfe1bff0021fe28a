/*
 * Shows lockers in a RecyclerView and narrows them by a text filter. setItems stores the full list
 * in items, and filterList copies the matching subset into filteredItems. Only filteredItems backs
 * the count, getItem and binding. Every row shares the one click listener given to the
 * constructor.
 */
package com.oblera.scm.evrezo.d2d.lockers.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.AdListener
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.d2d.lockers.data.models.Locker

class LockersAdapter constructor(
    private val onClickListener: View.OnClickListener
) : RecyclerView.Adapter<LockersViewHolder>() {

    private val items: MutableList<Locker> = mutableListOf()

    private val filteredItems: MutableList<Locker> = mutableListOf()

    /**
     * Clears before copying, so it must never be passed filteredItems itself, or the shown list
     * would end up empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setFilteredList(selectedItems: List<Locker>) {
        filteredItems.clear()
        filteredItems.addAll(selectedItems)
        notifyDataSetChanged()
    }

    fun filterList(filter: String?) {
        // A null or blank filter restores every item. Otherwise a locker stays if the filter is a
        // case-insensitive substring of its name or full address, so "main" keeps one at "Main
        // Street 5".
        val filteredList =
            if (filter.isNullOrBlank()) {
                items
            } else {
                items
                    .filter {
                        it.name?.contains(filter, true) == true ||
                            it.getFullAddress().contains(filter, true)
                    }
            }

        setFilteredList(filteredList)
    }

    fun getItem(position: Int): Locker? =
        filteredItems.getOrNull(position)

    override fun getItemCount() = filteredItems.count()

    fun isListEmpty() = filteredItems.isEmpty()

    /**
     * New data drops any active filter, and the list stays unfiltered until filterList runs again.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(lockers: List<Locker>) {
        items.clear()
        items.addAll(lockers)
        setFilteredList(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LockersViewHolder, position: Int) {
        holder.bind(filteredItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LockersViewHolder {
        return LockersViewHolder(
            onClickListener,
            AdListener.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.view_locker_item,
                    parent,
                    false
                )
            )
        )
    }
}
