package messaging

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.fenlelia.messaging.core.inbox.data.datasource.dto.ConversationApiResult
import com.oblera.iberica.evrezo.R

/**
 * The messaging library's UI settings, written from `InboxFragment`,
 * which reads the toolbar presenter, the row presenter and the feature flags from here. The app sets
 * [messagingUiConfiguration] as it starts, with the account the library's screens act for.
 */
object MessagingUi {
    @JvmStatic
    var messagingUiConfiguration = MessagingUiConfiguration()

    @JvmStatic
    val featureFlags: FeatureFlags
        get() = messagingUiConfiguration.featureConfig

    /** Shows a conversation partner's picture, or the avatar placeholder while the user has none. */
    @JvmStatic
    fun getUserIsLoadedImgLoaderHandler(context: Context): UserImageLoader = UserImageLoader { view, url ->
        Glide.with(context).clear(view)
        view.setImageResource(R.drawable.avatar_placeholder_messaging)
        if (!url.isNullOrBlank()) {
            Glide.with(context).load(url).placeholder(R.drawable.avatar_placeholder_messaging).into(view)
        }
    }
}

/** The library's UI settings: [userId] gives the account signed in on the device, null when none is. */
class MessagingUiConfiguration(
    val userId: () -> String? = { null },
    val featureConfig: FeatureFlags = FeatureFlags(),
    val inboxToolbarPresenter: InboxToolbarPresenter = InboxToolbarPresenter(),
    val presenter: InboxItemPresenter = InboxItemPresenter(),
)

class FeatureFlags(
    val hideIfNoMessages: Boolean = false,
    val migratedUsersIcon: Boolean = false,
    val isReadReceiptsEnabled: Boolean = false,
    val isAutoRepliesEnabled: Boolean = false,
)

fun interface UserImageLoader {
    fun load(view: ImageView, url: String?)
}

/** The inbox's two toolbars: the inbox's own, and the one shown while conversations are selected. */
open class InboxToolbarPresenter {
    open fun configure(activity: Activity, view: View, listener: View.OnClickListener): Toolbar =
        view.findViewById<Toolbar>(R.id.mc_inbox_toolbar).apply {
            title = activity.getString(R.string.mc_inbox_title)
            setNavigationIcon(R.drawable.baseline_arrow_back_24)
            setNavigationOnClickListener(listener)
            inflateMenu(R.menu.mc_inbox_menu)
        }

    open fun registerDrawerToggle(activity: Activity, view: View): Toolbar = view.findViewById(R.id.mc_inbox_bulk_toolbar)

    open fun getMenuRes(): Int = R.menu.mc_inbox_bulk_menu
}

/** Fills an inbox row: who the conversation is with, its subject and its last message. */
open class InboxItemPresenter {
    open fun bind(row: View, item: ConversationApiResult) {
        row.findViewById<TextView>(R.id.mc_inbox_item_partner).text = item.partnerName ?: item.partnerId
        row.findViewById<TextView>(R.id.mc_inbox_item_subject).text = item.subject
        row.findViewById<TextView>(R.id.mc_inbox_item_last_message).text = item.lastMessagePreview
    }
}
