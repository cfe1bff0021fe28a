/*
 * Holds one locker row and fills in its name and full address. Clicks on the row's layout go to
 * the adapter's shared listener.
 */
package com.oblera.scm.evrezo.d2d.lockers.view

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import binding.AdListener
import com.oblera.scm.evrezo.d2d.lockers.data.models.Locker

class LockersViewHolder(
    onClickListener: View.OnClickListener,
    binding: AdListener
) : RecyclerView.ViewHolder(binding.root) {

    private val parent: ConstraintLayout = binding.d2dLockerItemParent
    private val name: TextView = binding.d2dLockerItemName
    private val address: TextView = binding.d2dLockerItemAddress

    init {
        parent.setOnClickListener(onClickListener)
        // The listener is shared by all rows, so this tag lets code holding the item view get back
        // to this holder.
        itemView.setTag(this)
    }

    fun bind(item: Locker) {
        name.text = item.name
        address.text = item.getFullAddress()
    }
}
