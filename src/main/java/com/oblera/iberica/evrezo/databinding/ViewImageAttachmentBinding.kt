package com.oblera.iberica.evrezo.databinding

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView

/**
 * View binding of `view_image_attachment.xml` (an image attachment tile), written by hand; bound by
 * ImageAttachmentView from its own root ([kind] 11 of the merged binding it was decompiled as).
 */
class ViewImageAttachmentBinding(
    private val rootView: View,
    val imageContainer: MaterialCardView,
    val imageView: ImageView,
    val imageViewBroken: ImageView,
    val placeholderContainer: ConstraintLayout,
    val placeholderTitle: MaterialTextView,
    val progressBar: CircularProgressIndicator,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
