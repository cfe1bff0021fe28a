package resources

import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.Resource

/**
 * Glide's resource of a decoded drawable as R8 merged it;
 * app.imageloader.TaggedHolder.toDrawable builds kind 2, the animated image decoder's resource: the
 * drawable, its size as Glide counts it (two ARGB_8888 frames) and its recycling (the animation is
 * stopped and its callbacks cleared).
 */
class DrawableResource(val kind: Int, private val drawable: Drawable) : Resource<Drawable> {
    override fun getResourceClass(): Class<Drawable> = Drawable::class.java

    override fun get(): Drawable = drawable

    override fun getSize(): Int = drawable.intrinsicWidth * drawable.intrinsicHeight * 4 * 2

    override fun recycle() {
        if (drawable is AnimatedImageDrawable) {
            drawable.stop()
            drawable.clearAnimationCallbacks()
        }
    }
}
