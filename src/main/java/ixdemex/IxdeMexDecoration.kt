/*
 * Item decoration for a RecyclerView with two modes, chosen by the constructor used. The
 * no-argument constructor prepares a Paint and a keyline list for drawing lines over a carousel.
 * The padding constructor stores a right inset and a bottom inset. The two Any? fields hold
 * different types depending on kind, and getItemOffsets and onDrawOver cast them to match. Each
 * method acts only in its own mode and otherwise defers to the base class.
 */
package ixdemex

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.carousel.CarouselLayoutManager
import com.oblera.iberica.evrezo.R

import java.util.ArrayList
import java.util.Collections

@Suppress("UNCHECKED_CAST")
class IxdeMexDecoration : RecyclerView.ItemDecoration {

    /**
     * Mode 0 stores a Paint in paintOrRightInset and an unmodifiable list in listOrBottomInset.
     * onDrawOver casts them back to exactly those types.
     */
    constructor() : super() {
        val paint = Paint()
        this.kind = 0
        this.paintOrRightInset = paint
        this.listOrBottomInset = Collections.unmodifiableList(ArrayList<Any>())
        paint.strokeWidth = 5f
        paint.color = KEY_LINE_COLOR
    }

    // Kind 0 draws the carousel keylines, kind 1 adds right and bottom spacing after every item but the last.
    val kind: Int
    /**
     * Holds a Paint in mode 0 or a nullable Int in mode 1. Casting it to the type of the other
     * mode throws ClassCastException.
     */
    val paintOrRightInset: Any?
    val listOrBottomInset: Any?

    constructor(paddingRight: Int? = null, paddingBottom: Int? = null) : super() {
        // Either padding may be null, and getItemOffsets then uses 0 for that side.
        this.kind = 1
        paintOrRightInset = paddingRight
        listOrBottomInset = paddingBottom
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        when (kind) {
            1 -> {
                // The view at the last adapter position gets no spacing; every other
                // view gets both insets.
                if (parent.getChildAdapterPosition(view) != state.itemCount - 1) {
                    // Example: paddingRight 8 and paddingBottom null give right 8 and bottom 0.
                    outRect.right = paintOrRightInset as Int? ?: 0
                    outRect.bottom = listOrBottomInset as Int? ?: 0
                }
            }

            else -> super.getItemOffsets(outRect, view, parent, state)
        }
    }

    override fun onDrawOver(
        canvas: Canvas,
        view: RecyclerView,
        state: RecyclerView.State
    ) {
        when (kind) {
            0 -> {
                super.onDrawOver(canvas, view, state)
                // These casts match what the no-argument constructor stored, so they hold only
                // when kind is 0.
                val paint = paintOrRightInset as Paint
                val listOrNull: List<Any?> = this.listOrBottomInset as List<Any?>
                // The stroke width is read from the carousel debug keyline dimension on every
                // draw, replacing the 5 set in the constructor.
                paint.strokeWidth =
                    view.resources.getDimension(R.dimen.m3_carousel_debug_keyline_width)
                for (keyline in listOrNull) {
                    val startColor = KEY_LINE_COLOR
                    val endColor = Color.BLUE

                    // With fraction fixed at 0, each channel below reduces to the start colour.
                    // For example, a = alpha(start) × 1 + alpha(BLUE) × 0, so the paint keeps
                    // KEY_LINE_COLOR.
                    @Suppress("NAME_SHADOWING") val fraction = 0f
                    val a =
                        Color.alpha(startColor)
                            .toFloat() * (1f - fraction) + Color.alpha(endColor)
                            .toFloat() * fraction
                    val r =
                        Color.red(startColor)
                            .toFloat() * (1f - fraction) + Color.red(endColor)
                            .toFloat() * fraction
                    val g =
                        Color.green(startColor)
                            .toFloat() * (1f - fraction) + Color.green(endColor)
                            .toFloat() * fraction
                    val b =
                        Color.blue(startColor)
                            .toFloat() * (1f - fraction) + Color.blue(endColor)
                            .toFloat() * fraction
                    paint.color =
                        Color.argb(a.toInt(), r.toInt(), g.toInt(), b.toInt())

                    // Requires the RecyclerView to use a CarouselLayoutManager; any other layout
                    // manager makes this cast throw.
                    val layoutManager = view.layoutManager as CarouselLayoutManager
                    when {
                        // A horizontal carousel draws the line along x = 0 from its top to its bottom padding;
                        // otherwise along y = 0 from its left to its right padding.
                        layoutManager.isHorizontal -> {
                            canvas.drawLine(
                                0F,
                                view.paddingTop.toFloat(),
                                0F,
                                (view.height - view.paddingBottom).toFloat(),
                                paint
                            )
                        }

                        else -> {
                            canvas.drawLine(
                                view.paddingLeft.toFloat(),
                                0F,
                                (view.width - view.paddingRight).toFloat(),
                                0F,
                                paint
                            )
                        }
                    }
                }
            }

            else -> super.onDrawOver(canvas, view, state)
        }
    }

    companion object {
        /**
         * Colour int used by the constructor's paint and as the start of the keyline blend.
         */
        private const val KEY_LINE_COLOR = -0xff01
    }
}
