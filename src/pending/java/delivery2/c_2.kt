package delivery2

import a4.m
import app.adapter.i_2
import k2.b0_2
import k2.f_2
import k2.s_2
import app.drawing.e_2
import re.d_2

/**
 * Draws content into an [e_2] scope, applying alpha, a color filter and the layout direction
 * before delegating to [i].
 */
abstract class c_2 {
    @JvmField var a: f_2? = null
    @JvmField var b = false
    @JvmField var c: s_2? = null
    @JvmField var d: Float = 1.0f
    @JvmField var e: m = m.Ltr

    abstract fun h(): Long

    /** Returns true when the alpha change was handled here and must not be applied to the layer. */
    open fun d(alpha: Float): Boolean = false

    /** Returns true when the color filter change was handled here and must not be applied to the layer. */
    open fun e(colorFilter: s_2?): Boolean = false

    /** Called when the layout direction changes. */
    open fun f(layoutDirection: m) {}

    /** Draws the content. */
    abstract fun i(drawScope: e_2)

    /**
     * Applies alpha and color filter along with the layout direction, then draws the content
     * within [size] through [i], using a layer when alpha or a color filter is set.
     */
    fun g(drawScope: e_2, size: Long, alpha: Float, colorFilter: s_2?) {
        // The layer is touched only when alpha actually changes. A subclass returning true from d
        // handles alpha itself, and no layer is used for it.
        if (this.d != alpha) {
            if (!d(alpha)) {
                // Full opacity needs no layer, so b is cleared. An existing layer is kept and
                // reset rather than dropped.
                if (alpha == 1.0f) {
                    a?.c(alpha)
                    b = false
                } else {
                    // The layer is created lazily on first need and reused on later calls.
                    val layer = a ?: b0_2.g().also { a = it }
                    layer.c(alpha)
                    b = true
                }
            }
            this.d = alpha
        }

        if (this.c != colorFilter) {
            if (!e(colorFilter)) {
                if (colorFilter == null) {
                    a?.f(null)
                    b = false
                } else {
                    // The same shared layer carries both alpha and the color filter.
                    val layer = a ?: b0_2.g().also { a = it }
                    layer.f(colorFilter)
                    b = true
                }
            }

            this.c = colorFilter
        }

        val layoutDirection = drawScope.layoutDirection
        if (this.e != layoutDirection) {
            f(layoutDirection)
            this.e = layoutDirection
        }

        // Sizes are two floats packed into a Long: width in the high bits, height in the low bits
        val targetSize = drawScope.d()
        val width = Float.fromBits((size shr 32).toInt())
        val height = Float.fromBits((size and 0xffffffffL).toInt())
        // w and h are the space left over after the content size. For example, a target of 100x80
        // and a size of 60x40 give 40x40. They are passed to q here and negated afterwards, so the
        // change is undone.
        val w = Float.fromBits((targetSize shr 32).toInt()) - width
        val h = Float.fromBits((targetSize and 0xffffffffL).toInt()) - height
        (drawScope.d0().b as i_2).q(0f, 0f, w, h)

        // Only draw when something would be visible
        if (alpha > 0.0f && width > 0.0f && height > 0.0f) {
            // The outer finally reverses the q call even when i throws.
            try {
                if (b) {
                    val rect = d_2.j(
                        0L,
                        width.toRawBits().toLong() shl 32 or (height.toRawBits().toLong() and 0xffffffffL)
                    )
                    val Canvas = drawScope.d0().l()
                    val layer = a ?: b0_2.g().also { a = it }
                    try {
                        // k and p are paired, so p runs even when drawing fails.
                        Canvas.k(rect, layer)
                        i(drawScope)
                    } finally {
                        Canvas.p()
                    }
                } else {
                    i(drawScope)
                }
            } finally {
                (drawScope.d0().b as i_2).q(
                    -0f,
                    -0f, -w, -h
                )
            }
        } else {
            (drawScope.d0().b as i_2).q(
                -0f,
                -0f, -w, -h
            )
        }
    }
}
