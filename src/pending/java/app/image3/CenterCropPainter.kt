package app.image3

import android.graphics.BitmapShader
import android.graphics.Matrix
import android.graphics.RectF
import k2.b0_2
import k2.p_2
import k2.s_2
import app.graphics4.c_2
import p1.d1_2
import p1.h_2

/**
 * Center-crops an image to fill the available bounds.
 */
class CenterCropPainter(
    private val image: k2.e_2,
    private val painter: c_2,
) : c_2() {

    override fun h(): Long = painter.h()

    /** Color filter applied when drawing; null draws without one. */
    val colorFilter2: d1_2<s_2?> = h_2.z(null)

    override fun m2.e_2.i() {
        val canvas = d0().l()
        val matrix = Matrix()
        // Bitmap shader over the image, used as the brush.
        val shader = BitmapShader(b0_2.j(image), b0_2.y(0), b0_2.y(0))
        val brush = p_2(shader)
        // Paint borrowed from the shared pool and handed back after drawing.
        val cache = PaintCache.shared
        val paintWrapper = (cache.c() as k2.f_2?) ?: b0_2.g()
        val paint = paintWrapper.a

        paint.isAntiAlias = true
        paint.isDither = true
        paint.isFilterBitmap = true

        canvas.k(re.d_2.j(0L, this@i.d()), paintWrapper)

        // fill and center crop
        val scale: Float
        val dx: Float
        val dy: Float
        val scaledRect = RectF(0F, 0f, j2.f_2.d(this@i.d()),  j2.f_2.b(this@i.d()))
        val iswp = b0_2.j(image).width.toFloat()
        val ishp = b0_2.j(image).height.toFloat()
        // Compares aspect ratios by cross-multiplying instead of dividing; true when the bounds
        // are relatively taller than the image, so height decides the scale.
        if (scaledRect.height() * iswp > scaledRect.width() * ishp) {
            scale = (scaledRect.height() / ishp)
            dx = (scaledRect.width() - iswp * scale) * .5f
            dy = 0f
        } else {
            // For example, 200x100 bounds and a 100x100 image give scale 2, dx 0, dy -50, cropping
            // top and bottom.
            scale = (scaledRect.width() / iswp)
            dx = 0f
            dy = (scaledRect.height() - ishp * scale) * .5f
        }
        matrix.setScale(scale, scale)
        // Applied after scaling, so the offsets are in bound pixels; an extra half pixel is added
        // on both axes.
        matrix.postTranslate(dx + 0.5f + scaledRect.left, dy + 0.5f + scaledRect.top)
        shader.setLocalMatrix(matrix)

        // Fill the bounds with the shader brush, applying the color filter.
        y(brush, colorFilter = colorFilter2.value)

        canvas.p()
        // Reset before returning it so the next borrower does not inherit these flags.
        paint.reset()
        cache.b(paintWrapper)
    }
}
