/*
 * Recycler view holder for a loading row. It exposes the row's progress bar, which is looked up
 * once at construction.
 */
package com.oblera.scm.evrezo.ui.view

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.oblera.scm.evrezo.R

class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val progressBar: ProgressBar = itemView.findViewById(R.id.loading_item_progress_bar)

}
