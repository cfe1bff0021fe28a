/*
 * Builds a fixed-size round badge that shows either a tinted icon or a short text label, depending
 * on the type of theme passed in. The constructor inflates the layout, finds the icon and text
 * children, and stores them in binding. It throws if either child is missing, and it sets the
 * circle background and a square size. applyTheme then recolours the background fill and border
 * and shows one child while hiding the other. A theme of any other type leaves the view unchanged.
 */
package app.ui.tint

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.events.Utils
import app.network2.NetworkHolder
import app.transit.TransitStop
import com.oblera.iberica.evrezo.R
import com.oblera.evrezo.design.component.circleview.CircleTheme

class CircleView(context: Context) : ConstraintLayout(context, null, 0) {

    /**
     * Holds this view and the two children found in init; the code below reads the icon as second
     * and the text as third.
     */
    val binding: NetworkHolder

    init {
        LayoutInflater.from(context).inflate(R.layout.view_circle, this)
        // A null lookup means the inflated layout lacks this child, so construction fails here and
        // the message names the missing ID by its resource name.
        val icon = Utils.findChildViewById(this, R.id.circle_view_icon) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.circle_view_icon)
            )
        val number = Utils.findChildViewById(this, R.id.circle_view_number) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.circle_view_number)
            )
        binding = NetworkHolder(this, icon, number, 11)

        // Width and height both come from circle_size, so the badge is square.
        val layoutParams = LayoutParams(
            resources.getDimensionPixelOffset(R.dimen.circle_size),
            resources.getDimensionPixelOffset(R.dimen.circle_size)
        )

        // applyTheme casts this background to GradientDrawable, so the drawable resource must stay
        // a shape drawable.
        setBackgroundResource(R.drawable.circle_background)
        setLayoutParams(layoutParams)
    }

    /**
     * Colours are fetched with context.getColor, so the theme's colour fields hold colour resource
     * IDs, not ARGB values.
     */
    fun applyTheme(theme: CircleTheme) {
        val foregroundColor = theme.foregroundColor
        val borderColor = theme.borderColor
        val backgroundColor = theme.backgroundColor
        when (theme) {
            is ColorTintedItem -> {
                // mutate() gives this view its own drawable state, so the new fill and stroke do
                // not recolour other views that loaded the same background resource.
                val bg = background.mutate() as GradientDrawable
                bg.setColor(context.getColor(backgroundColor))
                // The dimension is in pixels and is truncated for setStroke, so for example 2.75px
                // becomes a 2px border.
                val strokeWidth =
                    resources.getDimension(R.dimen.pt_circle_border_width).toInt()
                bg.setStroke(strokeWidth, context.getColor(borderColor))
                // Only the icon is made visible here, and the text child is hidden.
                (binding.third as TextView).visibility = View.GONE
                (binding.second as ImageView).apply {
                    // tintColor is used as the icon's drawable resource, and the foreground colour
                    // is laid over it as a tint.
                    setImageResource(theme.tintColor)
                    imageTintList =
                        ColorStateList.valueOf(this.context.getColor(foregroundColor))
                    visibility = View.VISIBLE
                }
            }

            is TransitStop -> {
                val bg = background.mutate() as GradientDrawable
                bg.setColor(context.getColor(backgroundColor))
                val strokeWidth = resources.getDimension(R.dimen.pt_circle_border_width).toInt()
                bg.setStroke(strokeWidth, context.getColor(borderColor))
                (binding.second as ImageView).visibility = View.GONE
                (binding.third as TextView).apply {
                    text = theme.name
                    // The font dimensions are in pixels; dividing by scaledDensity turns them into
                    // sp to match COMPLEX_UNIT_SP. For example, 36px at scaledDensity 3 gives
                    // 12sp, and the Int cast drops any fraction. Sizes step by 1sp.
                    setAutoSizeTextTypeUniformWithConfiguration(
                        (resources.getDimension(R.dimen.pt_circle_min_font_size) / resources.displayMetrics.scaledDensity).toInt(),
                        (resources.getDimension(R.dimen.pt_circle_max_font_size) / resources.displayMetrics.scaledDensity).toInt(),
                        1,
                        TypedValue.COMPLEX_UNIT_SP
                    )
                    setTextColor(context.getColor(foregroundColor))
                    visibility = View.VISIBLE
                }
                // The text content and visibility changed, so the view is measured again.
                requestLayout()
            }
        }
    }
}
