/*
 * Shows one attachment tile whose child views are shown or hidden from its state field, with
 * dimensions taken from a size value. Callers set state and then call updateContent to redraw. For
 * LOADED, updateContent needs a Picasso instance and loads imageUrl into an ImageLoadCallback kept
 * in the image view's tag. setSize reapplies the dimensions and redraws without Picasso, so it
 * never starts a load.
 */
package com.oblera.scm.evrezo.features.fileattachment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.oblera.iberica.evrezo.R
import com.oblera.iberica.evrezo.databinding.ViewFileAttachmentBinding
import com.squareup.picasso.Picasso

/*
 * Display an image item, can be on different states: EMPTY, LOADING, LOADED, BROKEN
 */
class FileAttachmentView
@JvmOverloads
internal constructor(context: Context, set: AttributeSet?) :
    LinearLayout(context, set, 0) {

    internal val binding: ViewFileAttachmentBinding
    private var imageUrl: String? = null
    // Changing state has no visible effect until updateContent runs.
    var state: AttachmentState
    private var size: AttachmentSize

    init {
        binding = ViewFileAttachmentBinding.inflate(LayoutInflater.from(context), this)

        state = AttachmentState.EMPTY
        size = AttachmentSize.SMALL
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.bg_image_placeholder)
        // Sizing and an EMPTY redraw run here, so a new tile is already sized and shows the empty
        // container before any caller acts.
        applySize()
        updateContent(null)
    }

    // Does not change state, so a later updateContent redraws from whatever state holds.
    fun showLoading() {
        binding.fileAttachmentImageContainer.visibility = VISIBLE
        binding.fileAttachmentImageView.visibility = GONE
        binding.fileAttachmentImageViewBroken.visibility = GONE
        binding.fileAttachmentProgressBar.visibility = VISIBLE
        binding.fileAttachmentPlaceholderContainer.visibility = GONE
    }

    private fun applySize() {
        // getDimension gives float pixels and toInt truncates, so 47.9 becomes 47.
        val pixelSize = context.resources.getDimension(size.viewSize).toInt()
        // Overwrites whatever layout params the parent had set with square params of the view
        // dimension.
        layoutParams = ConstraintLayout.LayoutParams(pixelSize, pixelSize)
        val placeholderIconSize = context.resources.getDimension(size.iconSize).toInt()
        binding.fileAttachmentImageViewBroken.layoutParams.width = placeholderIconSize
        binding.fileAttachmentImageViewBroken.layoutParams.height = placeholderIconSize

        val progressBarSize = context.resources.getDimension(size.progressBarSize).toInt()
        binding.fileAttachmentProgressBar.apply {
            indicatorSize = progressBarSize
            indicatorInset = context.resources.getDimension(size.progressBarInset).toInt()
        }
        // titleVisibility is applied directly as a View visibility constant.
        binding.fileAttachmentPlaceholderTitle.visibility = size.titleVisibility
    }

    fun updateContent(picasso: Picasso?) {
        // simple state machine
        when (state) {
            AttachmentState.EMPTY -> {
                binding.fileAttachmentImageContainer.visibility = VISIBLE
                binding.fileAttachmentImageView.visibility = GONE
                binding.fileAttachmentImageViewBroken.visibility = GONE
                binding.fileAttachmentProgressBar.visibility = GONE
                binding.fileAttachmentPlaceholderContainer.visibility = GONE
            }
            AttachmentState.LOADING -> showLoading()
            // With a null picasso, LOADED changes nothing and the earlier visibilities stay. That
            // is what happens on the calls from init and setSize.
            AttachmentState.LOADED -> picasso?.also {
                val imageLoadCallbackPicasso = ImageLoadCallback(this)
                // Picasso holds Target objects only weakly, so the tag keeps the callback
                // reachable until the load finishes.
                binding.fileAttachmentImageView.tag = imageLoadCallbackPicasso
                val requestCreator = it.load(imageUrl)
                val dimension = size.imageSize
                // Resizes to a square of size.imageSize pixels and crops around the centre.
                requestCreator.resize(dimension, dimension).centerCrop(Gravity.CENTER)
                requestCreator.into(imageLoadCallbackPicasso)
            }
            AttachmentState.BROKEN -> {
                // BROKEN only swaps the image container for the placeholder; the inner image,
                // broken icon and progress views keep their earlier visibility.
                binding.fileAttachmentImageContainer.visibility = GONE
                binding.fileAttachmentPlaceholderContainer.visibility = VISIBLE
            }
        }
    }

    fun setSize(attachmentSize: AttachmentSize) {
        size = attachmentSize
        applySize()
        updateContent(null)
    }
}
