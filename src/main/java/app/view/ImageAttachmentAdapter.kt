/*
 * Shows image attachments in a RecyclerView, each paired with a display state, with a trailing
 * placeholder slot while fewer than ten images fill it. Adding or replacing through the adapter
 * sends the list notifications. Adding also re-checks whether drag reordering is on, through the
 * host list view reached via attachmentListBinding.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.clicks2.ClickHandler
import views.ViewFinder as Utils
import com.squareup.picasso.Picasso as ImageLoader
import app.network2.NetworkHolder
import app.ui.click.ManageAdActionClickListener
import attachment.Card2 as ImageSize
import attachment.ImageAttachment
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.features.imageattachment.ui.ImageAttachmentListView
import com.oblera.scm.evrezo.features.imageattachment.ui.ImageAttachmentView
import image.ImageDimension
import imaging.NetworkAwareImageUrlProvider
import toolbar.ToolbarBinding

class ImageAttachmentAdapter(picasso: ImageLoader, imageUrlBuilder: NetworkAwareImageUrlProvider) : RecyclerView.Adapter<AdViewHolder>() {

    private val imageDimension = ImageDimension.IMAGES
    private val imageSize = ImageSize.BIG
    /**
     * Kept in display order, so positions below its size index it directly. Editing it directly
     * skips the notifications the methods below send.
     */
    val attachments = ArrayList<StatefulImageAttachment>()
    /**
     * Its host must be an ImageAttachmentListView; while this is null, updateSpacing does nothing.
     */
    var attachmentListBinding: ToolbarBinding? = null
    private val imageLoader: ImageLoader = picasso
    private val imageUrlBuilder: NetworkAwareImageUrlProvider = imageUrlBuilder

    /**
     * All new items share one state. Empty input changes nothing; otherwise everything is redrawn,
     * since the placeholder may move or vanish.
     */
    fun addAttachments(newAttachments: ArrayList<ImageAttachment>, state: AttachmentState) {
        if (!newAttachments.isEmpty()) {
            attachments.addAll(newAttachments.map { StatefulImageAttachment(it, state) })
            updateSpacing()
            notifyDataSetChanged()
        } else return
    }

    /**
     * Matches by equals on the wrapped attachment and returns the first hit, or null.
     */
    fun findItem(attachment: ImageAttachment) = attachments.find { it.attachment == attachment }

    /**
     * Null when the attachment is absent; with duplicates, the first match wins.
     */
    fun indexOfAttachment(attachment: ImageAttachment): Int? {
        val indexOf = attachments.indexOf(findItem(attachment))
        return if (indexOf > -1) indexOf else null
    }

    /**
     * Builds a new list of the bare attachments, dropping their states.
     */
    fun getAttachments() : List<ImageAttachment> {
        return attachments.map { it -> it.attachment }.toList()
    }

    /**
     * Does nothing if the old attachment is absent; otherwise only that row is redrawn, since the
     * count is unchanged.
     */
    fun replaceAttachment(oldAttachment: ImageAttachment, newAttachment: ImageAttachment, updateState: AttachmentState) {
        val position = indexOfAttachment(oldAttachment)
        position?.let {
            attachments[it] = StatefulImageAttachment(newAttachment, updateState)
            notifyItemChanged(it)
        }
    }

    /** The dragged image gets a background while it is lifted (ReorderCallback calls it, as it does for the home items). */
    fun onRowSelected(holder: AdViewHolder) {
        holder.itemView.setBackgroundResource(R.color.placeholder_background)
    }

    /** The dropped image's background is cleared again. */
    fun onRowClear(holder: RecyclerView.ViewHolder) {
        holder.itemView.setBackgroundResource(android.R.color.transparent)
    }

    /**
     * Drag reordering needs two or more attachments; with fewer, the touch helper is detached.
     */
    fun updateSpacing() {
        if (attachments.size > 1) {
            attachmentListBinding?.let {
                val listView = it.host as ImageAttachmentListView
                listView.itemTouchHelper?.attachToRecyclerView(listView.binding.imageAttachmentRecyclerView as RecyclerView)
            }
        } else {
            attachmentListBinding?.let {
                (it.host as ImageAttachmentListView).itemTouchHelper?.attachToRecyclerView(null)
            }
        }
    }

    /**
     * One extra slot for the placeholder, capped at ten. For example, 3 attachments give 4 items,
     * while 10 or more give 10, and then position never reaches the size, so no placeholder
     * appears.
     */
    override fun getItemCount(): Int {
        val size = attachments.size + 1
        return if (size > 10) 10 else size
    }

    override fun onBindViewHolder(viewHolder: AdViewHolder, position: Int) {
        val binding = viewHolder.binding
        // Placeholder slot: no URL and no image loader, its own click listener, and a hidden
        // spacing view.
        if (position == attachments.size) {
            val attachmentView = binding.third as ImageAttachmentView
            attachmentView.imageUrl = null
            attachmentView.state = AttachmentState.PLACEHOLDER
            attachmentView.loadImage(null)
            (binding.third as ImageAttachmentView).setOnClickListener(ManageAdActionClickListener(16, viewHolder))
            (binding.second as View).visibility = View.GONE
        } else {
            // Image row; its spacing view is hidden only at position 9, the last of the ten slots.
            val item = attachments[position]
            // The URL is built by the attachment from the fixed IMAGES dimension and the
            // network-aware provider.
            val url = item.attachment.buildUrl(imageUrlBuilder, imageDimension, false)
            val attachmentView = binding.third as ImageAttachmentView
            attachmentView.imageUrl = url
            attachmentView.state = item.state
            attachmentView.loadImage(imageLoader)
            (binding.third as ImageAttachmentView).setOnClickListener(
                ClickHandler(item, viewHolder, imageLoader, 12)
            )
            (binding.second as View).visibility = if(position != 9) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val listItemImageAttachmentBinding = inflater.inflate(R.layout.list_item_image_attachment, parent, false)
        // Tracks which lookup is in progress, so the exception names the missing view.
        var id = R.id.image_attachment_space
        val spaceView = Utils.findDescendantView<View>(listItemImageAttachmentBinding, R.id.image_attachment_space)
        if (spaceView != null) {
            id = R.id.image_attachment_view
            val imageAttachmentView = Utils.findDescendantView(listItemImageAttachmentBinding, R.id.image_attachment_view) as ImageAttachmentView?
            if (imageAttachmentView != null) {
                val binding = NetworkHolder(listItemImageAttachmentBinding as ConstraintLayout, spaceView, imageAttachmentView, 6)
                val adViewHolder = AdViewHolder(binding, attachmentListBinding)
                // Every image view gets the BIG size, whatever its position.
                imageAttachmentView.setSize(imageSize)
                return adViewHolder
            }
        }
        // Reached when either required view is missing from the inflated layout.
        throw NullPointerException("Missing required view with ID: "
                .plus(listItemImageAttachmentBinding.getResources().getResourceName(id))
        )
    }


}
