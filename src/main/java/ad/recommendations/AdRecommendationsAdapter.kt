/*
 * Recycler adapter that shows a list of ad recommendations. submitItems replaces the whole list
 * and redraws every row. onCreateViewHolder inflates the row layout, checks that each required
 * child view exists and wraps them in a binding for an AdRecommendationViewHolder.
 * onBindViewHolder hands the item at the row's position to that holder.
 */
package ad.recommendations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ads3.AdRecommendation
import views.ViewFinder as Utils
import app.imageloader.ImageLoader
import app.subscription.ActivityFullscreenGalleryBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R

class AdRecommendationsAdapter(
    val imageLoader: ImageLoader
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Passed to every new holder as its click listener; it must be null or implement
     * AdClickListener, otherwise the cast in onCreateViewHolder throws.
     */
    var root: ConstraintLayout? = null
    val items = ArrayList<AdRecommendation>()

    /**
     * The given items are copied into this list, so later changes to the caller's list reach the
     * adapter only through another call.
     */
    fun submitItems(items: List<AdRecommendation>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ad_recommendations_list_item, parent, false)
        // Look up every required child view; the first one missing is reported by its resource name
        var missingId = R.id.ad_recommendation_card
        // missingId moves to each view's id just before that view is looked up. Example: if the
        // card and image are found but the non-numeric price is not, the exception names
        // ad_recommendation_non_numeric_price.
        if (Utils.findChildViewById(view, R.id.ad_recommendation_card) as MaterialCardView? != null) {
            missingId = R.id.ad_recommendation_image
            val image = Utils.findChildViewById(view, R.id.ad_recommendation_image) as ImageView?
            if (image != null) {
                missingId = R.id.ad_recommendation_non_numeric_price
                val nonNumericPrice = Utils.findChildViewById(view, R.id.ad_recommendation_non_numeric_price) as MaterialTextView?
                if (nonNumericPrice != null) {
                    missingId = R.id.ad_recommendation_price
                    val price = Utils.findChildViewById(view, R.id.ad_recommendation_price) as MaterialTextView?
                    if (price != null) {
                        missingId = R.id.ad_recommendation_title
                        val title = Utils.findChildViewById(view, R.id.ad_recommendation_title) as MaterialTextView?
                        if (title != null) {
                            missingId = R.id.priceBackground
                            val priceBackground = Utils.findChildViewById<View>(view, R.id.priceBackground)
                            if (priceBackground != null) {
                                // The inflated view is cast to ConstraintLayout, so the layout's
                                // root must be one.
                                val binding = ActivityFullscreenGalleryBinding(view as ConstraintLayout, image, nonNumericPrice, price, title, priceBackground, 8)
                                return AdRecommendationViewHolder(binding, root as AdClickListener?, imageLoader)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun getItemCount(): Int = items.size

    /**
     * The cast holds because onCreateViewHolder only ever returns this holder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AdRecommendationViewHolder).bindData(items[position])
    }
}
