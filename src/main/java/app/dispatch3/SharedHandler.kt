package app.dispatch3

import android.app.NotificationManager
import android.content.Context
import android.widget.TextView
import app.notifications.ComponentManager

/**
 * A holder R8 merged for several uses, written from its callers: the
 * application [context] that the singleton component hands the chat's settings holder, or a small
 * view binding (the root, then [first] and [second]: the alert banner's close button and message,
 * or, with a kind, the account screen's other-settings root and its newsletter switch).
 */
class SharedHandler {
    @JvmField val kind: Int
    @JvmField val context: Context?
    @JvmField val root: Any?
    @JvmField val first: Any?
    @JvmField val second: Any?

    /** The alert banner's message (its second view). */
    val messageView: TextView get() = second as TextView

    constructor(context: Context) {
        kind = 0
        this.context = context
        root = null
        first = null
        second = null
    }

    constructor(root: Any, first: Any, second: Any) {
        kind = 0
        context = null
        this.root = root
        this.first = first
        this.second = second
    }

    constructor(kind: Int, root: Any, second: Any) {
        this.kind = kind
        context = null
        this.root = root
        first = null
        this.second = second
    }

    /**
     * The chat's notifications (the context form, ChannelInfoViewModel's notifier): once a new
     * message of a channel shows on screen, that channel's notification is dismissed.
     */
    fun onPushTokenUpdated(channelType: String, channelId: String) {
        (context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .cancel(ComponentManager.notificationId(channelType, channelId))
    }
}
