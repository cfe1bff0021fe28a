/*
 * Fills one recommendation row from an AdRecommendation. It picks an image url from the first
 * image and loads it, or loads a placeholder when there is none. It then shows either a formatted
 * numeric price or a plain price text, sets the title and attaches a click listener. Numeric
 * prices pass through formatPrice, which shrinks the currency part after the number.
 */
package ad.recommendations

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ads3.AdRecommendation
import app.clicks2.ClickDispatcher
import app.imageloader.ImageLoader
import app.interop.MiscHelpers
import app.subscription.ActivityFullscreenGalleryBinding
import app.ui.util.ViewUtils2 as ViewUtils
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R

class AdRecommendationViewHolder(val binding: ActivityFullscreenGalleryBinding, val clickHandler: AdClickListener?, val glideImageLoader: ImageLoader) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {

    fun bindData(ad: AdRecommendation) {
        val priceStr = ad.priceText
        val images = ad.images
        // Prefer the second size variation, then the first, then the original url
        val imageUrl: String? = if (images.isNotEmpty()) {
            // Only the first image is read; an empty images list leaves imageUrl null, which leads
            // to the placeholder below.
            if (images.size == 0) "" else images[0].let {
                // Example: an image with three size variations uses index 1, and one with none
                // uses its own url.
                when (it.sizeVariations.size) {
                    0 -> it.url
                    1 -> it.sizeVariations[0].url
                    else -> it.sizeVariations[1].url
                }
            }
        } else null

        imageUrl?.let {
            glideImageLoader.loadAuthenticatedImage(it, binding.image as ImageView)
        } ?: ImageLoader.loadPlaceholder(binding.image as ImageView)

        // A price text starting with a digit goes to the numeric price view with its background
        // shown; any other text is shown as is in the non-numeric view with the background hidden.
        priceStr?.let {
            if (it[0].isDigit()) {
                (binding.price as MaterialTextView).run {
                    setText(formatPrice(it))
                    ViewUtils.setVisibleOrGone(this, true)
                }
                (binding.nonNumericPrice as MaterialTextView).run {
                    ViewUtils.setVisibleOrGone(this, false)
                }
                ViewUtils.showView(binding.priceBackground as View)
            } else {
                (binding.nonNumericPrice as MaterialTextView).run {
                    setText(it)
                    ViewUtils.setVisibleOrGone(this, true)
                }
                (binding.price as MaterialTextView).run {
                    ViewUtils.setVisibleOrGone(this, false)
                }
                ViewUtils.hideView(binding.priceBackground as View)
            }
        } ?: ad.priceValue.let {
            // With no price text, a non-zero priceValue is formatted with the two currency strings
            // and shown as a numeric price; zero hides both price views and the background.
            if (ad.priceValue != 0) {
                (binding.price as MaterialTextView).run {
                    val root = binding.root as ConstraintLayout
                    setText(formatPrice(MiscHelpers.formatCount(it.toDouble(), root.context.getString(R.string.huf),
                        root.context.getString(R.string.m_huf))))
                    ViewUtils.setVisibleOrGone(this, true)
                }
                (binding.nonNumericPrice as MaterialTextView).run {
                    ViewUtils.setVisibleOrGone(this, false)
                }
                ViewUtils.showView(binding.priceBackground as View)
            } else {
                (binding.nonNumericPrice as MaterialTextView).run {
                    ViewUtils.setVisibleOrGone(this, false)
                }
                (binding.price as MaterialTextView).run {
                    ViewUtils.setVisibleOrGone(this, false)
                }
                ViewUtils.hideView(binding.priceBackground as View)
            }
        }

        (binding.title as MaterialTextView).text=ad.title

        // Clicks are ignored when no handler was given; the selection's position is the row's rank
        // (its adapter position plus one).
        (binding.root as ConstraintLayout).setOnClickListener(ClickDispatcher(10, ad, this))
    }

    /**
     * Enlarges and bolds the part before the first "Ft" and shrinks the rest. Example: "12 500 Ft"
     * has "Ft" at index 7, so characters 0 to 7 get the large bold style and 7 to 9 the small
     * size. When "Ft" is missing or starts the string, no span is set.
     */
    fun formatPrice(price: String): SpannableString {
        val context = (binding.root as ConstraintLayout).context
        val mainSize = context.resources.getDimensionPixelSize(R.dimen.text_size_18)
        val measureSize = context.resources.getDimensionPixelSize(R.dimen.text_size_12)
        val mainString = SpannableString(price)
        val measureStartPosition = price.indexOf("Ft")
        if (measureStartPosition > 0) {
            mainString.setSpan(AbsoluteSizeSpan(mainSize), 0, measureStartPosition, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            mainString.setSpan(StyleSpan(Typeface.BOLD), 0, measureStartPosition, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            mainString.setSpan(AbsoluteSizeSpan(measureSize), measureStartPosition, mainString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        return mainString
    }
}
