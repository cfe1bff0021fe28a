package com.oblera.iberica.evrezo.databinding

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView

/**
 * View binding of `view_image_attachments.xml` (the image attachment list with its info box), written
 * by hand; bound by ImageAttachmentListView ([kind] 16 of the merged binding it was decompiled as).
 */
class ViewImageAttachmentsBinding(
    private val rootView: MaterialCardView,
    val closeIcon: ImageView,
    val imageAttachmentRecyclerView: RecyclerView,
    val infoViewContainer: MaterialCardView,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): MaterialCardView = rootView
}
