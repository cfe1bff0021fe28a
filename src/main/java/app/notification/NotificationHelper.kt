/*
 * Turns a push message into an Android notification and posts it. buildNotification chooses the
 * screen to open from the message's "action" data entry, attaches a tap intent and a dismiss
 * broadcast, and sets icon, color and title. createChannel registers the channel and binds the
 * builder to it before showNotification posts the result. Every post uses the same notification
 * id, so a new notification replaces the one already shown. trackSignal separately sends a flag
 * together with d_2.d to the signal handler.
 */
package app.notification

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.retry.SignalSubscriber
import com.bumptech.glide.d_2
import com.google.firebase.messaging.RemoteMessage
import com.oblera.hungary.signal.NotificationBroadcastReceiver
import com.oblera.iberica.evrezo.R
import navigation.DrawerNavigator

class NotificationHelper(
    val context: Context,
    val signalHandler: SignalSubscriber,
) {

    /**
     * Creating a channel whose id already exists updates its name and description instead of
     * adding a second channel, so repeated calls keep one channel.
     */
    fun createChannel(builder: NotificationCompat.Builder) {
        val channelName = context.getString(R.string.notification_channel_name)
        val channelDescription = context.getString(R.string.notification_channel_description)
        val priority = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(CHANNEL_ID, channelName, priority)
        channel.description = channelDescription
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(channel)
        builder.setChannelId(channel.id)
    }

    @SuppressLint("UnspecifiedImmutableFlag", "InlinedApi")
    fun buildNotification(
        message: RemoteMessage
    ): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
        val data = message.data
        val action = data["action"]
        // A missing or unknown action falls back to DrawerNavigator with 0. For example,
        // "d2d_tracking" opens the d2d orders item and "saved_search_notification" opens saved
        // searches.
        val intent = when {
            action == NOTIFICATION_ACTION_D2D -> {
                DrawerNavigator.createIntent(context, R.id.drawer_d2d_orders)
            }
            action == NOTIFICATION_ACTION_SAVED_SEARCH -> {
                DrawerNavigator.createIntent(context, R.id.drawer_saved_searches)
            }
            else -> DrawerNavigator.createIntent(context, 0)
        }

        intent.action = NOTIFICATION_CLICK_ACTION
        @Suppress("WrongConstant")
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // The request code and target stay the same for every message, so FLAG_UPDATE_CURRENT
        // reuses the existing PendingIntent and swaps in the new extras, and a tap opens the
        // latest message's screen.
        val pendingIntent = PendingIntent.getActivity(
            context,
            REQUEST_CODE,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or TYPE_IMMUTABLE
        )
        builder.setContentIntent(pendingIntent)

        val intentCBR = Intent(context, NotificationBroadcastReceiver::class.java).apply {
            this.action = NOTIFICATION_CANCELED_ACTION
        }
        @Suppress("WrongConstant")
        val pendingIntentCBR =
            PendingIntent.getBroadcast(
                context,
                REQUEST_CODE,
                intentCBR,
                PendingIntent.FLAG_CANCEL_CURRENT or TYPE_IMMUTABLE
            )

        builder.setDeleteIntent(pendingIntentCBR)
        builder.setSmallIcon(R.drawable.ic_notification_small_icon)
        builder.setColor(
            context.resources
                .getColor(R.color.accent_primary, null)
        )
        // The title is null when the message carries no notification payload, and the notification
        // then shows no title.
        builder.setContentTitle(message.notification?.title)
        // Auto-cancel removes the notification once the user taps it.
        builder.setAutoCancel(true)

        return builder
    }

    fun trackSignal(flag: String) {
        signalHandler.postSignals(
            hashMapOf(
                "id" to d_2.d,
                "flag" to flag
            )
        )
    }

    fun showNotification(builder: NotificationCompat.Builder) {
        // On Android 13 and newer, posting needs POST_NOTIFICATIONS. Without that permission
        // nothing is posted and nothing is requested here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when {
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
                -> {
                    NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build())
                }
            }
        } else {
            NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build())
        }
    }

    companion object {
        private const val NOTIFICATION_ID = 1
        private const val CHANNEL_ID = "channel_id"
        private const val NOTIFICATION_CANCELED_ACTION = "notification_cancelled"
        private const val NOTIFICATION_CLICK_ACTION = "notification_clicked"
        private const val REQUEST_CODE = 0
        /**
         * FLAG_IMMUTABLE stops anyone holding these PendingIntents from changing their intents,
         * and Android 12 and newer require an explicit mutability flag.
         */
        private const val TYPE_IMMUTABLE = PendingIntent.FLAG_IMMUTABLE
        private const val NOTIFICATION_ACTION_D2D = "d2d_tracking"
        private const val NOTIFICATION_ACTION_SAVED_SEARCH = "saved_search_notification"
    }
}
