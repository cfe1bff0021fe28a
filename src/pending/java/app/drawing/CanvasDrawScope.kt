/*
 * Implements DrawScope by issuing each draw on drawParams.canvas with one of two lazily created
 * paints that are reused, one for fills and one for strokes. Color-based draws prepare the paint
 * through applyPaint, and brush or image draws through createPaint. Both get the paint from
 * getPaint and then change only the properties that differ from the request. Because both paints
 * are shared mutable state, a returned paint keeps its settings only until the next draw call
 * overwrites them.
 */
package app.drawing

import geometry.Size
import graphics.ColorValues
import graphics.GraphicsBrush
import graphics.GraphicsColorFilter
import graphics.GraphicsImage
import graphics.GraphicsPaint
import graphics.GraphicsPath
import graphics.GraphicsPathEffect
import graphics.TintColorFilter
import graphics.argbToColor
import graphics.newPaint
import unit.LayoutDirection

// Offsets, sizes and corner radii arrive packed in a Long: the high 32 bits hold the
// x / width / radiusX float bits, the low 32 bits the y / height / radiusY float bits.
class CanvasDrawScope : DrawScope {

    /**
     * Created with style 0 by the first getPaint(Fill) call, then reused for every fill draw.
     */
    var fillPaint: GraphicsPaint? = null

    /**
     * Created with style 1 by whichever runs first, getPaint for a Stroke or drawLine, and then
     * shared by both.
     */
    var strokePaint: GraphicsPaint? = null

    /**
     * Buffered drawing parameters
     */
    val drawParams: DrawParams =
            DrawParams().apply {
                density = DefaultDensity
                layoutDirection = LayoutDirection.Ltr
                canvas = EmptyCanvas
                size = Size(0L)
            }

    override val drawContext: CanvasDrawContext = CanvasDrawContext(this)

    override val layoutDirection: LayoutDirection
        get() = drawParams.layoutDirection

    /**
     * Read through drawParams on every access, so assigning drawParams.density changes density and
     * fontScale together.
     */
    override val density: Float
        get() = drawParams.density.density

    override val fontScale: Float
        get() = drawParams.density.fontScale

    /**
     * Prepares the paint for brush and image draws. With a brush, the brush applies itself using
     * alpha and the scope's size. Without one, any shader is removed, the color is set to black
     * and the paint alpha is set to alpha. Color filter, blend mode and filter quality then come
     * from the arguments.
     */
    fun createPaint(brush: GraphicsBrush?, style: DrawStyle, alpha: Float, colorFilter: GraphicsColorFilter?, blendMode: Int, filterQuality: Int): GraphicsPaint {
        val paint = getPaint(style)

        val shaderBrush = brush != null

        if (shaderBrush) {
            brush!!.applyTo(alpha, size, paint)
        } else {
            val androidPaint = paint.internalPaint
            if (paint.shader != null) paint.setShader(null)
            val paintColor = argbToColor(androidPaint.color)
            val providedColor = ColorValues.BLACK
            if (!ColorValues.same(paintColor, providedColor)) paint.setColor(providedColor)
            // The paint's 0–255 alpha is compared as a fraction: paint alpha 255 with alpha 1.0
            // gives equal values, so nothing is set.
            if (androidPaint.alpha / 255f != alpha) paint.setAlpha(alpha)
        }

        if (paint.colorFilter != colorFilter) paint.setColorFilter(colorFilter)
        if (paint.blendMode != blendMode) paint.setBlendMode(blendMode)
        // The bitmap-filter flag is read as 1 or 0 and compared with filterQuality. For example,
        // flag on with filterQuality 1 leaves the paint alone, while any filterQuality other than
        // 0 or 1 is always applied.
        if ((if (paint.internalPaint.isFilterBitmap) 1 else 0) != filterQuality) paint.setFilterQuality(filterQuality)
        return paint
    }

    /**
     * Always uses the stroke paint and sets its whole state here instead of through getPaint: the
     * color, no shader or color filter, blend mode 3, the given width and cap, miter 4, join 0,
     * the given path effect, and filter quality 1 if bitmap filtering is off.
     */
    override fun drawLine(color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, pathEffect: GraphicsPathEffect?) {
        val canvas = drawParams.canvas
        val paint = strokePaint ?: newPaint().apply { setStyle(1) }
                .also { strokePaint = it }
        val androidPaint = paint.internalPaint
        if (!ColorValues.same(argbToColor(androidPaint.color), color)) {
            paint.setColor(color)
        }
        if (paint.shader != null) {
            paint.setShader(null)
        }
        if (paint.colorFilter != null) {
            paint.setColorFilter(null)
        }
        if (paint.blendMode != 3) {
            paint.setBlendMode(3)
        }
        if (androidPaint.strokeWidth != strokeWidth) {
            paint.setStrokeWidth(strokeWidth)
        }
        if (androidPaint.strokeMiter != 4.0f) {
            androidPaint.strokeMiter = 4.0f
        }
        if (paint.getStrokeCap() != cap) {
            paint.setStrokeCap(cap)
        }
        if (paint.getStrokeJoin() != 0) {
            paint.setStrokeJoin(0)
        }
        if (paint.pathEffect != pathEffect) {
            paint.setPathEffect(pathEffect)
        }
        if (!androidPaint.isFilterBitmap) {
            paint.setFilterQuality(1)
        }
        canvas.drawLine(start, end, paint)
    }

    /**
     * Returns the shared paint for the style, creating it on first use. A Fill paint is returned
     * unchanged. For a Stroke, width, cap, miter and join are copied from the style where they
     * differ, and any path effect left by drawLine is cleared.
     */
    fun getPaint(style: DrawStyle): GraphicsPaint = when (style) {
        Fill -> {
            fillPaint ?: newPaint().apply { setStyle(0) }
                    .also { fillPaint = it }
        }
        is Stroke -> {
            (strokePaint ?: newPaint().apply { setStyle(1) }
                    .also { strokePaint = it })
                    .apply {
                        if (internalPaint.strokeWidth != style.width) {
                            setStrokeWidth(style.width)
                        }
                        if (getStrokeCap() != style.cap) {
                            setStrokeCap(style.cap)
                        }
                        if (internalPaint.strokeMiter != style.miter) {
                            internalPaint.strokeMiter = style.miter
                        }
                        if (getStrokeJoin() != style.join) {
                            setStrokeJoin(style.join)
                        }
                        if (pathEffect != null) {
                            setPathEffect(null)
                        }
                    }
        }
    }

    /**
     * Worked unpacking: if topLeft carries 10f and 20f and size carries 30f and 40f, the arc's
     * bounds are left 10, top 20, right 40 and bottom 60.
     */
    override fun drawArc(color: Long, startAngle: Float, sweepAngle: Float, topLeft: Long, size: Long, alpha: Float, stroke: Stroke) {
        val left = Float.fromBits((topLeft shr 32).toInt())
        val top = Float.fromBits((topLeft and 0xffffffffL).toInt())
        drawParams.canvas.drawArc(
                left = left,
                top = top,
                right = left + Float.fromBits((size shr 32).toInt()),
                bottom = top + Float.fromBits((size and 0xffffffffL).toInt()),
                startAngle = startAngle,
                sweepAngle = sweepAngle,
                paint = applyPaint(this, color, stroke, alpha, null, 3)
        )
    }

    /**
     * Brush variant: the paint comes from createPaint with blend mode 3 and filter quality 1, and
     * size gives the width and height added to the top-left corner.
     */
    override fun drawRect(
            brush: GraphicsBrush,
            topLeft: Long,
            size: Long,
            alpha: Float,
            style: DrawStyle,
            colorFilter: GraphicsColorFilter?,
    ) {
        val left = Float.fromBits((topLeft shr 32).toInt())
        val top = Float.fromBits((topLeft and 0xffffffffL).toInt())
        drawParams.canvas.drawRect(
                left = left,
                top = top,
                right = left + Float.fromBits((size shr 32).toInt()),
                bottom = top + Float.fromBits((size and 0xffffffffL).toInt()),
                paint = createPaint(brush, style, alpha, colorFilter, 3, 1)
        )
    }

    /**
     * Color variant: applyPaint prepares the fill paint with the caller's alpha, color filter and
     * blend mode. The style is always Fill.
     */
    override fun drawRect(color: Long, topLeft: Long, size: Long, alpha: Float, colorFilter: GraphicsColorFilter?, blendMode: Int) {
        val left = Float.fromBits((topLeft shr 32).toInt())
        val top = Float.fromBits((topLeft and 0xffffffffL).toInt())
        drawParams.canvas.drawRect(
                left = left,
                top = top,
                right = left + Float.fromBits((size shr 32).toInt()),
                bottom = top + Float.fromBits((size and 0xffffffffL).toInt()),
                paint = applyPaint(this, color, Fill, alpha, colorFilter, blendMode)
        )
    }

    /**
     * Uses applyPaint with no color filter and blend mode 3, so only the color's alpha is scaled
     * by alpha.
     */
    override fun drawPath(path: GraphicsPath, color: Long, alpha: Float, style: DrawStyle) {
        drawParams.canvas.drawPath(
                path,
                applyPaint(this, color, style, alpha, null, 3))
    }

    /**
     * The caller's blend mode is passed on, whereas the brush drawRect always uses 3.
     */
    override fun drawPath(path: GraphicsPath, brush: GraphicsBrush, alpha: Float, style: DrawStyle, blendMode: Int) {
        drawParams.canvas.drawPath(
                path,
                createPaint(brush, style, alpha, null, blendMode, 1))
    }

    /**
     * Drawn with the fill paint and no brush, so createPaint resets the paint to black at the
     * given alpha before applying the color filter and filterQuality. srcSize, dstOffset and
     * dstSize are passed to drawImageRect still packed.
     */
    override fun drawImage(
            image: GraphicsImage,
            srcSize: Long,
            dstOffset: Long,
            dstSize: Long,
            alpha: Float,
            colorFilter: GraphicsColorFilter?,
            filterQuality: Int,
    ) {
        drawParams.canvas.drawImageRect(
                image,
                srcSize,
                dstOffset,
                dstSize,
                createPaint(null, Fill, alpha, colorFilter, 3, filterQuality)
        )
    }

    /**
     * Draws with full alpha, filter quality 1 and the tint filter as the color filter.
     */
    fun drawImage(image: GraphicsImage, colorFilter: TintColorFilter) {
        drawParams.canvas.drawImage(image, createPaint(null, Fill, 1.0f, colorFilter, 3, 1))
    }

    /**
     * The radius unpacks like an offset: 8f in the high half and 4f in the low half give corners 8
     * wide and 4 tall.
     */
    override fun drawRoundRect(brush: GraphicsBrush, topLeft: Long, size: Long, cornerRadius: Long, alpha: Float, style: DrawStyle) {
        val left = Float.fromBits((topLeft shr 32).toInt())
        val top = Float.fromBits((topLeft and 0xffffffffL).toInt())
        drawParams.canvas.drawRoundRect(
                left = left,
                top = top,
                right = left + Float.fromBits((size shr 32).toInt()),
                bottom = top + Float.fromBits((size and 0xffffffffL).toInt()),
                radiusX = Float.fromBits((cornerRadius shr 32).toInt()),
                radiusY = Float.fromBits((cornerRadius and 0xffffffffL).toInt()),
                paint = createPaint(brush, style, alpha, null, 3, 1)
        )
    }

    /**
     * Alpha is fixed at 1.0, so applyPaint uses the color exactly as given.
     */
    override fun drawRoundRect(color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: DrawStyle) {
        val left = Float.fromBits((topLeft shr 32).toInt())
        val top = Float.fromBits((topLeft and 0xffffffffL).toInt())
        drawParams.canvas.drawRoundRect(
                left = left,
                top = top,
                right = left + Float.fromBits((size shr 32).toInt()),
                bottom = top + Float.fromBits((size and 0xffffffffL).toInt()),
                radiusX = Float.fromBits((cornerRadius shr 32).toInt()),
                radiusY = Float.fromBits((cornerRadius and 0xffffffffL).toInt()),
                paint = applyPaint(this, color, style, 1.0f, null, 3)
        )
    }

    /**
     * center is passed to the canvas still packed, and alpha is fixed at 1.0.
     */
    override fun drawCircle(color: Long, radius: Float, center: Long, style: DrawStyle) {
        drawParams.canvas.drawCircle(
                radius = radius,
                center = center,
                paint = applyPaint(this, color, style, 1.0f, null, 3)
        )
    }

    companion object {
        /**
         * Shared by all color-based draws and given the scope explicitly. It gets the style's
         * paint, scales the color's alpha, and then sets the color, removes the shader, and sets
         * the color filter and blend mode only where they differ. Filter quality is set to 1 if
         * bitmap filtering is off.
         */
        fun applyPaint(scope: CanvasDrawScope, color: Long, style: DrawStyle, alpha: Float, colorFilter: GraphicsColorFilter?, blendMode: Int): GraphicsPaint {
            return scope.run {
                val paint = scope.getPaint(style)

                // With alpha 1.0 the color is used as is. Otherwise its own alpha is multiplied by
                // alpha, so alpha 0.5 halves it.
                val modulatedColor = if (alpha == 1.0f) color else ColorValues.withAlpha(ColorValues.alphaOf(color) * alpha, color)

                val androidPaint = paint.internalPaint

                if (!(ColorValues.same(argbToColor(androidPaint.color), modulatedColor))) {
                    paint.setColor(modulatedColor)
                }

                // Clears any shader that an earlier brush draw left on the shared paint, because a
                // shader on an Android paint takes precedence over its color.
                if (paint.shader != null) {
                    paint.setShader(null)
                }

                if (paint.colorFilter != colorFilter) {
                    paint.setColorFilter(colorFilter)
                }

                if (paint.blendMode != blendMode) {
                    paint.setBlendMode(blendMode)
                }

                if (!androidPaint.isFilterBitmap) {
                    paint.setFilterQuality(1)
                }

                paint
            }
        }
    }
}
