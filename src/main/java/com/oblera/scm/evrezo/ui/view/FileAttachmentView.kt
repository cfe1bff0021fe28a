/*
 * Square tile that shows either a placeholder or a Picasso-loaded image for one attachment. Its
 * state is uriString: when it is null or blank the tile is empty, and checkVisibility switches
 * between the rounded image and the placeholder, showing the placeholder title only for big tiles.
 * setImage(String, Picasso) records the URI and loads a center-cropped bitmap. The load target
 * either displays the bitmap or clears the URI on failure. Every constructor starts in small mode,
 * so big mode needs a call to setSize(Boolean).
 */
package com.oblera.scm.evrezo.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.NonNull
import com.makeramen.roundedimageview.RoundedImageView
import com.oblera.iberica.evrezo.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import timber.log.Timber

class FileAttachmentView : LinearLayout {

    /**
     * Pixel sizes passed to Picasso's resize. The view's own size comes from dimension resources
     * instead.
     */
    private val bigImageSize = 128
    private val smallImageSize = 96

    private var uriString: String? = null
    private lateinit var roundedImage: RoundedImageView
    private lateinit var placeHolder: ImageView
    private lateinit var placeHolderTitleView: TextView
    private var isBigImageView: Boolean = false

    /**
     * This is true while no URI is recorded, and a failed load sets it back to true.
     */
    val isEmptyView: Boolean
        get() = uriString.isNullOrBlank()

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setInitValues(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setInitValues(context)
    }

    constructor(context: Context) : super(context) {
        setInitValues(context)
    }

    @SuppressLint("InflateParams")
    private fun setInitValues(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.ad_file_item, this, true)

        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER

        roundedImage = findViewById(com.oblera.scm.evrezo.R.id.ad_file_rounded_image)
        placeHolder = findViewById(com.oblera.scm.evrezo.R.id.ad_file_image_placeholder)
        placeHolderTitleView = findViewById(com.oblera.scm.evrezo.R.id.ad_file_place_holder_title)

        setBackgroundResource(R.drawable.bg_image_rounded)

        setSize()
        resetVisibility()
    }

    private fun setSize() {
        // getDimension returns pixels as a float, which is truncated to an int and used for both
        // width and height.
        val size: Int = (if (isBigImageView) {
            context.resources.getDimension(R.dimen.ad_file_image_size_big)
        } else {
            context.resources.getDimension(R.dimen.ad_file_image_size_small)
        }).toInt()
        val params = LinearLayout.LayoutParams(size, size)
        layoutParams = params
    }

    private fun checkVisibility() {
        if (isEmptyView) {
            roundedImage.visibility = View.GONE
            placeHolder.visibility = View.VISIBLE
            placeHolderTitleView.visibility = if (isBigImageView) View.VISIBLE else View.GONE
        } else {
            roundedImage.visibility = View.VISIBLE
            placeHolder.visibility = View.GONE
            placeHolderTitleView.visibility = View.GONE
        }
    }

    internal fun resetVisibility() {
        // Clearing uriString first makes checkVisibility take the empty branch.
        uriString = null
        checkVisibility()
    }

    /**
     * This only sets the bitmap, and the visibility stays the same until showImage runs.
     */
    internal fun setImage(@NonNull bitmap: Bitmap) {
        roundedImage.setImageBitmap(bitmap)

    }

    internal fun showImage() {
        checkVisibility()
    }

    /**
     * Rechecks visibility after changing the mode, because whether the placeholder title shows
     * depends on the mode.
     */
    fun setSize(isBigImageView: Boolean) {
        this.isBigImageView = isBigImageView
        setSize()
        checkVisibility()
    }

    fun setImage(uriString: String?, picasso: Picasso) {
        // A null URI is ignored and leaves the current image and state unchanged.
        if (uriString != null) {
            // The URI is recorded before loading, so isEmptyView is already false during the
            // request even though the visible views only change when a callback runs.
            this.uriString = uriString
            val target = object : Target {

                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    setImage(bitmap)
                    showImage()
                }

                // On failure the URI is logged and the tile returns to its empty placeholder
                // state.
                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    Timber.tag(FileAttachmentView::class.java.simpleName).d(uriString)
                    resetVisibility()
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

                }
            }

            // Keep a strong reference so the target isn't garbage collected during loading
            roundedImage.tag = target

            // For example, a big tile requests a 128x128 bitmap and a small tile a 96x96 one, each
            // cropped to fill the square.
            val imageSize = if (isBigImageView) bigImageSize else smallImageSize
            picasso.load(uriString).resize(imageSize, imageSize).centerCrop().into(target)
        }
    }
}
