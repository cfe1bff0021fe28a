/*
 * Shows home categories as rows of a RecyclerView list. onCreateViewHolder inflates each row,
 * checks that its image and label views exist, and wraps them in a ProfileViewHolder together with
 * the current listener. onBindViewHolder loads the item's icon into a target that is tagged on the
 * image view, sets the label and installs a click listener that carries the holder and the item.
 */
package app.category.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import app.category4.HomeCategory
import views.ViewFinder as Utils
import com.squareup.picasso.Picasso as ImageLoader
import app.network2.NetworkHolder
import app.ui.fields.ActionClickListener
import app.ui.util.ViewUtils2
import app.ui4.ImageLoadTarget
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R

class CategoryAdapter(
    private val picasso: ImageLoader,
) : ListAdapter<Any, ProfileViewHolder>(ProfileDiffCallback.instance) {
    /**
     * Holders receive this value when they are created, so changing it later does not reach
     * holders that already exist.
     */
    var listener: CategoryListView? = null
    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        // The list is typed Any, but every submitted item must be a HomeCategory or this cast
        // throws ClassCastException.
        val item = getItem(position) as HomeCategory
        // Storing the target as the image view's tag keeps a strong reference to it while the load
        // runs, because the image loader holds targets only weakly.
        val target = ImageLoadTarget(3, holder)
        (holder.binding.second as ShapeableImageView).tag = target
        val request = picasso.load(item.iconUrl)
        // The icon is resized to a 32dp square, converted to pixels for the screen density.
        request.resize(ViewUtils2.dpToPx(32).toInt(), ViewUtils2.dpToPx(32).toInt())
        request.into(target)
        (holder.binding.third as MaterialTextView).text = item.label
        holder.itemView.setOnClickListener(ActionClickListener(4, holder, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_category, parent, false)
        // A missing view fails at once with a NullPointerException that names the resource, rather
        // than failing later during binding.
        val categoryImage = Utils.findDescendantView(itemView, R.id.categoryImage) as ShapeableImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(R.id.categoryImage)
            )
        val categoryLabel = Utils.findDescendantView(itemView, R.id.category_label) as MaterialTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(R.id.category_label)
            )
        return ProfileViewHolder(NetworkHolder(
            (itemView as ConstraintLayout), categoryImage, categoryLabel, 5
        ), listener)
    }
}
