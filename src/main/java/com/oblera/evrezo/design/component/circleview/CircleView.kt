/*
 * Shows a fixed-size circle that displays either a text label or an icon, styled by a theme. The
 * constructor inflates the child layout and sets the circle size and background. Then render()
 * recolors the background fill and border, fills the matching child and hides the other one.
 */
package com.oblera.evrezo.design.component.circleview

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.oblera.evrezo.design.R

class CircleView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Inflates straight into this layout, so the text and icon children found later by ID are
        // direct descendants.
        LayoutInflater.from(context).inflate(R.layout.view_circle, this, true)

        // Width and height both use circle_size, keeping the view square so the background stays a
        // circle.
        val params = LayoutParams(resources.getDimensionPixelOffset(R.dimen.circle_size),
                resources.getDimensionPixelOffset(R.dimen.circle_size))
        setBackgroundResource(R.drawable.circle_background)
        layoutParams = params
    }

    // Only TextCircleTheme and IconCircleTheme are handled; any other CircleTheme subclass leaves
    // the view unchanged.
    fun render(theme: CircleTheme) {
        if (theme is TextCircleTheme) {
            // mutate() keeps the color and stroke changes from spreading to other views that share
            // the same background drawable; the cast requires circle_background to inflate as a
            // GradientDrawable.
            val backgroundCircle = background.mutate() as GradientDrawable
            backgroundCircle.setColor(ContextCompat.getColor(context, theme.backgroundColor))
            backgroundCircle.setStroke(
                    resources.getDimension(R.dimen.pt_circle_border_width).toInt(),
                    ContextCompat.getColor(context, theme.borderColor))

            val textView = findViewById<TextView>(R.id.circle_view_number)
            textView.text = theme.text

            // Text auto-sizes between the min and max dimensions, converted to sp, in 1 sp steps.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView,
                    getRelativeFontSize(R.dimen.pt_circle_min_font_size),
                    getRelativeFontSize(R.dimen.pt_circle_max_font_size), 1, TypedValue.COMPLEX_UNIT_SP)
            textView.setTextColor(ContextCompat.getColor(textView.context, theme.foregroundColor))
            textView.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.circle_view_icon).visibility = View.GONE
            requestLayout()
        } else if (theme is IconCircleTheme) {
            val backgroundCircle = background.mutate() as GradientDrawable
            backgroundCircle.setColor(ContextCompat.getColor(context, theme.backgroundColor))
            backgroundCircle.setStroke(
                    resources.getDimension(R.dimen.pt_circle_border_width).toInt(),
                    ContextCompat.getColor(context, theme.borderColor))

            val icon = findViewById<ImageView>(R.id.circle_view_icon)
            // The icon's colors are multiplied by foregroundColor, so the tint shows mainly on
            // light pixels.
            icon.setImageResource(theme.icon)
            icon.setColorFilter(ContextCompat.getColor(icon.context, theme.foregroundColor), PorterDuff.Mode.MULTIPLY)
            icon.visibility = View.VISIBLE
            findViewById<TextView>(R.id.circle_view_number).visibility = View.GONE
        }
    }

    // Turns a dimension resource into a whole sp value, e.g. 24 px at scaledDensity 2 gives 12 sp,
    // dropping any fraction.
    private fun getRelativeFontSize(size: Int): Int {
        val fontSize = resources.getDimension(size)
        return (fontSize / resources.displayMetrics.scaledDensity).toInt()
    }
}
