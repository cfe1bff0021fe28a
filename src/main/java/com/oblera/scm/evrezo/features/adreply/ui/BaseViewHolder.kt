/*
 * Base for contact-type row holders: it keeps the optional click callback and makes each subclass
 * implement bind.
 */
package com.oblera.scm.evrezo.features.adreply.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(protected val clickInterface: AdreplyViewHolderEventInterface?, itemView: View) :  RecyclerView.ViewHolder(itemView) {

    abstract fun bind(model: T)
}
