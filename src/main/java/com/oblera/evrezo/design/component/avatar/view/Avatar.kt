package com.oblera.evrezo.design.component.avatar.view

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.oblera.evrezo.design.R

/**
 * Layer aware Avatar view.
 * Automatically resizes and nests provided drawables (based on bounds of self).
 * Customization:
 * - users can replace the avatar image, which is shown on top of the default background
 * - user can dynamically change "online state"
 */
class Avatar
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var onlineStateMarker: Drawable? = null

    /**
     * Default avatar background
     */
    private val defaultAvatarBackground: Drawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.bg_avatar_circle_white)!!
    }

    /**
     * Default avatar image, which can be replaced after initialization
     */
    private val defaultAvatarImage: Drawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_account_black_24dp_fulfill)!!
    }

    /**
     * By default, it holds the default background and default avatar resource
     */
    private val layeredAvatar: LayerDrawable by lazy {
        createDefaultAvatar(defaultAvatarBackground, defaultAvatarImage)
    }

    init {
        setDefaultAvatarImage()
        isOnline(false)
    }

    // The mutated image drawable becomes the online marker that isOnline fades. mutate() keeps
    // those alpha changes from reaching other drawables that share its state.
    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        onlineStateMarker = drawable?.mutate()
    }

    /**
     * Sets the provided image drawable as avatar image
     * Calls super with the layered avatar at the end
     */
    override fun setBackground(drawable: Drawable?) {
        // A null drawable keeps the current avatar image. The layered avatar is still re-applied,
        // so the view background is always the layered avatar.
        if (drawable != null) {
            val bitmap = drawableToBitmap(drawable)
            // round the image
            val roundedDrawable = RoundedBitmapDrawableFactory.create(resources, bitmap)
            roundedDrawable.isCircular = true
            // A drawable passed here replaces the image layer, not the background layer.
            layeredAvatar.setDrawableByLayerId(AVATAR_IMAGE_LAYER_ID, roundedDrawable)
        }
        super.setBackground(layeredAvatar)
        layeredAvatar.invalidateSelf()
    }

    fun isOnline(online: Boolean) {
        // 255 shows the marker fully and 0 hides it. The change is animated, not applied at once.
        val alpha = if (online) 255 else 0
        // Does nothing until an image drawable has been set.
        onlineStateMarker?.let { onlineState ->
            ObjectAnimator.ofPropertyValuesHolder(
                onlineState,
                PropertyValuesHolder.ofInt("alpha", alpha)
            ).start()
        }
    }

    fun setDefaultAvatarImage() {
        setBackground(defaultAvatarImage)
    }

    // Bitmap drawables are reused as they are. Others are drawn into a new ARGB_8888 bitmap at
    // their intrinsic size.
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        // If the received drawable is already bitmap based, there is no need to duplicate it
        val bitmap = if (drawable is BitmapDrawable) {
            drawable.bitmap
        } else {
            // Other drawables (e.g. vectors) are drawn into a new bitmap
            val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
            val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        }
        return bitmap
    }

    private fun createDefaultAvatar(background: Drawable, image: Drawable): LayerDrawable {
        val layerDrawable = LayerDrawable(arrayOf(background, image))
        // The image layer is inset by the view padding read when the layer is first built. Later
        // padding changes do not move it.
        layerDrawable.setLayerInset(IMAGE_LAYER, paddingLeft, paddingTop, paddingRight, paddingBottom)
        layerDrawable.setId(IMAGE_LAYER, AVATAR_IMAGE_LAYER_ID)
        return layerDrawable
    }

    companion object {
        /**
         * Index 1 is the second layer, drawn above the background at index 0.
         */
        private const val IMAGE_LAYER = 1

        /**
         * Used only to address the image layer within the LayerDrawable.
         */
        private val AVATAR_IMAGE_LAYER_ID = View.generateViewId()
    }
}
