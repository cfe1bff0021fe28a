/*
 * Stand-in for the chat SDK's messaging-style notification handler that the app's
 * app.fields.params.ListingEventCoroutine (kind 2) drives under this name (the SDK is not served; see
 * stubs/io/getstream): what that branch calls to add a new message to its channel's notification. The
 * shown notification ids are kept in the handler's preferences, as the branch stores them.
 */
package app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User

class ComponentManager(
    val context: Context,
    private val channel: () -> NotificationChannel,
) {
    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    val preferences: Lazy<SharedPreferences> =
        lazy { context.getSharedPreferences("stream_notifications", Context.MODE_PRIVATE) }

    /** The notification channel, created on first use. */
    fun notificationChannel(): NotificationChannel =
        channel().also { notificationManager.createNotificationChannel(it) }

    /** A new conversation style for [channel], seen by [user]. */
    fun createMessagingStyle(user: User, channel: Channel): NotificationCompat.MessagingStyle =
        NotificationCompat.MessagingStyle(person(user))
            .setConversationTitle(channel.name)
            .setGroupConversation(true)

    fun createMessage(message: Message, context: Context, user: User): NotificationCompat.MessagingStyle.Message =
        NotificationCompat.MessagingStyle.Message(message.text, System.currentTimeMillis(), person(user))

    /** The notification's actions beyond its content intent (which the caller sets): none. */
    fun actionsFactory(notificationId: Int, channel: Channel, message: Message): List<NotificationCompat.Action> =
        emptyList()

    /** The ids of the notifications shown so far. */
    fun shownNotificationIds(): Set<Int> =
        preferences.value.getStringSet(KEY_SHOWN, emptySet())!!.mapNotNull { it.toIntOrNull() }.toSet()

    private fun person(user: User): Person = Person.Builder().setKey(user.id).setName(user.name).build()

    companion object {
        private const val KEY_SHOWN = "KEY_NOTIFICATIONS_SHOWN"

        /** One notification per channel: the id is the channel's type and id hashed. */
        @JvmStatic
        fun notificationId(type: String, id: String): Int = "$type:$id".hashCode()
    }
}
