package com.oblera.scm.evrezo.features.adreply.ui

import androidx.recyclerview.widget.DiffUtil
import com.oblera.scm.evrezo.features.adreply.data.AdReplyContactTypeViewModel

/**
 * Rows match only by class, so at most one row per type is expected. Contents compare by
 * equality, so a changed value within the same type rebinds the row.
 */
class AdReplyContactTypeDiffCallback : DiffUtil.ItemCallback<AdReplyContactTypeViewModel>() {
    override fun areItemsTheSame(
        oldItem: AdReplyContactTypeViewModel,
        newItem: AdReplyContactTypeViewModel
    ) = oldItem::class.java == newItem::class.java

    override fun areContentsTheSame(
        oldItem: AdReplyContactTypeViewModel,
        newItem: AdReplyContactTypeViewModel
    ) = oldItem == newItem
}
