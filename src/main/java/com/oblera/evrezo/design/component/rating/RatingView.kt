/*
 * Shows a rating as a score text, a count text and a row of five star images in a LinearLayout
 * from the inflated view_rating layout. Each call to showRating rebuilds the stars from scratch,
 * so the view can be refreshed with new values.
 */
package com.oblera.evrezo.design.component.rating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.oblera.evrezo.design.R
import kotlin.math.min
import kotlin.math.roundToInt

class RatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_rating, this, true)
    }

    fun showRating(rating: Double, count: Int) {
        // The rating is scaled by 5 and rounded to the nearest half, then capped at 5; for example
        // 0.73 becomes 3.65, doubled 7.3, rounded to 7, halved 3.5.
        val roundedRating = min((rating * 5 * 2).roundToInt() / 2.0, 5.0)
        // With no ratings or a negative result the whole view is hidden and the old stars are left
        // in place.
        if (count < 1 || roundedRating < 0) {
            visibility = GONE
            return
        } else {
            visibility = VISIBLE
        }

        // Clearing first keeps repeated calls from appending more than five stars.
        findViewById<LinearLayout>(R.id.star_layout).removeAllViews()

        findViewById<TextView>(R.id.rating_score).text = "$roundedRating"
        findViewById<TextView>(R.id.rating_count).text = context.getString(R.string.rating_count, count)

        val numberOfFullStars = roundedRating.toInt()
        repeat(numberOfFullStars) {
            addStar(R.drawable.star_full_16dp)
        }
        // A fractional part of .5 adds one half star.
        if (roundedRating % 1 >= 0.5) {
            addStar(R.drawable.star_half_16dp)
        }
        // Empty stars fill up to five: for 3.5, roundToInt gives 4, so 4..4 adds one (3 full + 1
        // half + 1 empty); for 3.0, 3..4 adds two.
        repeat((roundedRating.roundToInt()..4).count()) {
            addStar(R.drawable.star_empty_16dp)
        }
    }

    private fun addStar(@DrawableRes drawable: Int) {
        val image = ImageView(context)
        image.setImageResource(drawable)
        findViewById<LinearLayout>(R.id.star_layout).addView(image)
    }
}
