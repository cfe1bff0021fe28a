/*
 * Custom LinearLayout that shows one image attachment tile. What it shows depends on state: an
 * empty frame, a spinner, a loaded thumbnail or a placeholder. A Card2 value supplies dimension
 * resources for the tile, the broken-image icon, the progress indicator and the thumbnail. Callers
 * set state, and imageUrl when the state is DISPLAYABLE, then call loadImage. Picasso loads the
 * image into an ImageLoadTarget that is kept as the image view's tag.
 */
package com.oblera.scm.evrezo.features.imageattachment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import attachment.Card2
import app.view.AttachmentState
import com.oblera.iberica.evrezo.databinding.ViewImageAttachmentBinding as AddressesBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import com.squareup.picasso.Picasso as ImageLoader
import app.ui4.ImageLoadTarget
import views.ViewFinder as ViewLookup

class ImageAttachmentView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    companion object {
        const val DEFAULT_SIZE = 0
    }

    lateinit var binding: AddressesBinding

    /**
     * Only loadImage reads this, so changing it does not update the views until loadImage is
     * called.
     */
    var state: AttachmentState = AttachmentState.EMPTY
    /**
     * Stays SMALL until setSize changes it; applyDimensions and the thumbnail resize both read it.
     */
    private var attachmentSize: Card2 = Card2.SMALL
    /**
     * Only read in the DISPLAYABLE state.
     */
    var imageUrl: String? = null

    /**
     * Inflates with this view as the parent and attaches the result to it, so bindViews searches
     * this view and the binding root is this.
     */
    init {
        LayoutInflater.from(context)
                .inflate(R.layout.view_image_attachment, this)
        binding = bindViews()
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.bg_image_placeholder)
        applyDimensions()
        // state is still EMPTY here, so the tile starts with a visible container and no inner
        // content.
        loadImage(null)
    }

    /**
     * Sets the same visibilities that loadImage uses for IN_PROGRESS: the container and spinner
     * are shown, and the image, broken icon and placeholder are hidden.
     */
    fun showLoading() {
        binding.imageContainer.visibility = View.VISIBLE
        binding.imageView.visibility = View.GONE
        binding.imageViewBroken.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        binding.placeholderContainer.visibility = View.GONE
    }

    fun applyDimensions() {
        // getDimension returns pixels as a float, and toInt truncates it; for example, 47.9 px
        // becomes 47.
        val newSize: Int = context.resources.getDimension(attachmentSize.containerSize).toInt()
        // Replaces the whole layoutParams object with a square tile newSize wide and newSize high.
        layoutParams = ConstraintLayout.LayoutParams(newSize, newSize)

        val newIconSize = context.resources.getDimension(attachmentSize.imageSize).toInt()
        // Edits the icon's existing layout params in place instead of assigning new ones.
        with(binding.imageViewBroken) {
            layoutParams.width = newIconSize
            layoutParams.height = newIconSize
        }

        with(binding.progressBar) {
            indicatorSize = context.resources.getDimension(attachmentSize.indicatorSize).toInt()
            setIndicatorInset(context.resources.getDimension(attachmentSize.indicatorInset).toInt())
        }
        // The visibility value comes straight from the Card2 entry, so the size alone decides
        // whether the placeholder title shows.
        binding.placeholderTitle.visibility =  attachmentSize.placeholderTextVisibility
    }

    fun loadImage(imageLoader: ImageLoader?) {
        // Each state sets visibilities itself. PLACEHOLDER touches only the two containers
        // and leaves the inner views as they were.
        when (state) {
            // Shows only the empty container and hides every view inside it.
            AttachmentState.EMPTY -> {
                binding.imageContainer.visibility = VISIBLE
                binding.imageView.visibility = GONE
                binding.imageViewBroken.visibility = GONE
                binding.progressBar.visibility = GONE
                binding.placeholderContainer.visibility = GONE
            }
            AttachmentState.IN_PROGRESS -> {
                showLoading()
            }
            AttachmentState.DISPLAYABLE ->{
                // With a null loader, DISPLAYABLE changes nothing, so the calls from init and setSize
                // keep the current image.
                imageLoader?.let {
                    // Storing the target as the image view's tag keeps a strong reference to it,
                    // because Picasso holds targets only weakly during a load.
                    val tag = ImageLoadTarget(2, this)
                    binding.imageView.setTag(tag)
                    // Asks for a square image of thumbnailSize from the current size entry,
                    // cropped around the centre.
                    it.load(imageUrl)
                        .resize(attachmentSize.thumbnailSize, attachmentSize.thumbnailSize)
                        .centerCrop(Gravity.CENTER)
                        .into(tag)
                }
            }
            AttachmentState.PLACEHOLDER -> {
                binding.imageContainer.visibility = GONE
                binding.placeholderContainer.visibility = VISIBLE
            }
        }
    }

    /**
     * Reapplies sizes and refreshes visibilities. It never reloads a DISPLAYABLE image, because the
     * loader passed is null.
     */
    fun setSize(attachmentSize: Card2) {
        this.attachmentSize = attachmentSize
        applyDimensions()
        loadImage(null)
    }

    /**
     * Looks up seven views under this view one after another. id is reassigned before each lookup,
     * so the exception names the first view that is missing. The placeholder image is checked for
     * presence but not put into the binding.
     */
    private fun bindViews(): AddressesBinding {
        var id = R.id.image_attachment_image_container
        val imageContainer = ViewLookup.findDescendantView<MaterialCardView>(this, id)
        if (imageContainer != null) {
            id = R.id.image_attachment_image_view
            val imageView = ViewLookup.findDescendantView<ImageView>(this, id)
            if (imageView != null) {
                id = R.id.image_attachment_image_view_broken
                val imageViewBroken = ViewLookup.findDescendantView<ImageView>(this, id)
                if (imageViewBroken != null) {
                    id = R.id.image_attachment_placeholder
                    if (ViewLookup.findDescendantView<ImageView>(this, id) != null) {
                        id = R.id.image_attachment_placeholder_container
                        val placeholderContainer = ViewLookup.findDescendantView<ConstraintLayout>(this, id)
                        if (placeholderContainer != null) {
                            id = R.id.image_attachment_placeholder_title
                            val placeholderTitle = ViewLookup.findDescendantView<MaterialTextView>(this, id)
                            if (placeholderTitle != null) {
                                id = R.id.image_attachment_progress_bar
                                val progressBar = ViewLookup.findDescendantView<CircularProgressIndicator>(this, id)
                                if (progressBar != null) {
                                    return AddressesBinding(
                                        this,
                                        imageContainer,
                                        imageView,
                                        imageViewBroken,
                                        placeholderContainer,
                                        placeholderTitle,
                                        progressBar,
                                        11
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its full resource name for the error message.
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
