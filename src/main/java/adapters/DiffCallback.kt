package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.fenlelia.messaging.core.inbox.data.datasource.dto.ConversationApiResult
import com.oblera.iberica.evrezo.R
import messaging.InboxItemPresenter
import messaging.UserImageLoader
import ra.ImageSource

/**
 * The inbox's list adapter (a library class under a made-up name),
 * written from `InboxFragment`, which builds it with seventeen arguments and clears its pending
 * selection: one row a conversation, filled by the settings' [presenter], the partner's picture by
 * [userImageLoader]; a tap hands the row to [selectOrLaunch], a long press to [selectBulk]. With
 * [hideIfNoMessages] a conversation with no message yet is left out. The other arguments are taken as
 * the fragment passes them; no row uses them yet (no stand-in answers read receipts, auto replies or
 * migrated users).
 */
class DiffCallback(
    private val requestManager: RequestManager,
    private val imageSource: ImageSource,
    private val presenter: InboxItemPresenter,
    private val userImageLoader: UserImageLoader,
    private val hideIfNoMessages: Boolean,
    migratedUsersIcon: Boolean,
    isReadReceiptsEnabled: Boolean,
    private val tabletMode: Boolean,
    private val selectOrLaunch: (ConversationApiResult) -> Unit,
    unselectItem: (ConversationApiResult) -> Unit,
    selectAutoReply: (ConversationApiResult) -> Unit,
    unselectAutoReply: (ConversationApiResult) -> Unit,
    deselectBulk: (ConversationApiResult) -> Unit,
    private val selectBulk: (ConversationApiResult) -> Unit,
    initAutoReply: (ConversationApiResult) -> Unit,
    launch: (ConversationApiResult) -> Unit,
    deselectOrLaunch: (ConversationApiResult) -> Unit,
) : ListAdapter<ConversationApiResult, DiffCallback.RowHolder>(SAME_CONVERSATION) {

    private var pendingSelection: String? = null

    override fun submitList(list: List<ConversationApiResult>?) {
        super.submitList(if (hideIfNoMessages) list?.filter { it.lastMessagePreview != null } else list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.mc_inbox_item, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = getItem(position)
        presenter.bind(holder.itemView, item)
        holder.itemView.isActivated = tabletMode && item.conversationId == pendingSelection
        val picture = holder.itemView.findViewById<ImageView>(R.id.mc_inbox_item_picture)
        picture.setImageResource(imageSource.resourceId())
        userImageLoader.load(picture, item.partnerProfilePictureUrl)
        holder.itemView.setOnClickListener {
            pendingSelection = item.conversationId
            selectOrLaunch(item)
        }
        holder.itemView.setOnLongClickListener {
            selectBulk(item)
            true
        }
    }

    /** Forgets the row last tapped and redraws the rows on screen. */
    fun clearPendingSelection(manager: LinearLayoutManager) {
        pendingSelection = null
        val first = manager.findFirstVisibleItemPosition()
        if (first != RecyclerView.NO_POSITION) {
            notifyItemRangeChanged(first, manager.findLastVisibleItemPosition() - first + 1)
        }
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    private companion object {
        val SAME_CONVERSATION = object : DiffUtil.ItemCallback<ConversationApiResult>() {
            override fun areItemsTheSame(old: ConversationApiResult, new: ConversationApiResult) = old.conversationId == new.conversationId
            override fun areContentsTheSame(old: ConversationApiResult, new: ConversationApiResult) = old == new
        }
    }
}
