package com.oblera.scm.evrezo.features.pushnotification.signal

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.messaging.RemoteMessage
import com.oblera.hungary.signal.NotificationBroadcastReceiver
import com.oblera.hungary.signal.NotificationDisplayer
import com.oblera.hungary.signal.SignalConfig
import com.oblera.hungary.signal.SignalHandler
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.d2d.tracking.list.view.D2DTrackingActivity
import com.oblera.scm.evrezo.features.chat.messagecenter.view.MessageCenterActivity
import com.oblera.scm.evrezo.features.insertad.ui.InsertAdActivity
import com.oblera.scm.evrezo.ui.activity.SplashActivity
import javax.inject.Inject

/**
 * All notifications use this one channel. The id must stay fixed, because the system keeps the
 * user's channel settings under it.
 */
private const val CHANNEL_ID = "channel_id"

@Suppress("ConstructorParameterNaming")
class AndroidNotificationDisplayer @Inject constructor(
    private val context: Context,
    private val signalHandler: SignalHandler
) : NotificationDisplayer {

    /**
     * The "style" data field picks the layout, and a missing or unknown style shows nothing. A
     * media message without a media_url falls back to the simple layout.
     */
    fun show(remoteMessage: RemoteMessage) {
        when (remoteMessage.data[STYLE]) {
            SIMPLE -> showSimple(remoteMessage)
            EXPANDABLE_TEXT -> showExpandableText(remoteMessage)
            MEDIA -> if (remoteMessage.data.containsKey(MEDIA_URL))
                showMedia(remoteMessage)
            else showSimple(remoteMessage)
        }
    }

    /**
     * Each report is tagged with SignalConfig.notificationId.
     */
    fun sendAnalyticsToSignal(flag: String) {
        signalHandler.sendAnalyticsToSignal(
            hashMapOf(
                ID to SignalConfig.notificationId,
                FLAG to flag
            )
        )
    }

    fun subscribeToSignal(accountToken: String, fcmToken: String) {
        signalHandler.subscribeToSignal(accountToken = accountToken, fcmToken = fcmToken)
    }

    private fun showSimple(message: RemoteMessage) {
        val notificationBuilder = getBasicNotificationBuilder(message)
            .setContentText(message.notification?.body)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        createNotificationChannelIfNeeded(notificationBuilder)
        showNotification(notificationBuilder)
    }

    /**
     * Collapsed, the notification shows its body; expanded, it shows the data "text" field
     * instead.
     */
    private fun showExpandableText(message: RemoteMessage) {
        val notificationBuilder = getBasicNotificationBuilder(message)
            .setContentText(message.notification?.body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message.data[TEXT]))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        createNotificationChannelIfNeeded(notificationBuilder)
        showNotification(notificationBuilder)
    }

    /**
     * The notification is posted only after the image load finishes. If the load fails, it is
     * still shown, without a picture.
     */
    private fun showMedia(message: RemoteMessage) {
        val notificationBuilder = getBasicNotificationBuilder(message)
            .setContentText(message.data[DESCRIPTION])

        // The channel is set before the asynchronous load so both callbacks build with it.
        createNotificationChannelIfNeeded(notificationBuilder)

        // The bitmap is requested at 1024 by 1024 pixels without a view and is used only through
        // the listener.
        Glide.with(context)
            .asBitmap()
            .load(message.data[MEDIA_URL])
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    showNotification(notificationBuilder)
                    // Returning false leaves Glide's usual target handling in place.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    notificationBuilder.apply {
                        // A null large icon hides it in the expanded view, so only the picture
                        // shows.
                        setStyle(NotificationCompat.BigPictureStyle()
                            .bigPicture(resource)
                            .bigLargeIcon(null as Bitmap?))
                    }

                    showNotification(notificationBuilder)
                    return false
                }
            }).into(1024, 1024)
    }

    private fun showNotification(notificationBuilder: NotificationCompat.Builder) {
        // Every notification uses id 1, so a new one replaces whichever is still shown.
        NotificationManagerCompat.from(context).notify(1, notificationBuilder.build())
    }

    /**
     * Channels exist only from Android O. Creating an existing channel again only updates its name
     * and description, so this runs for every message.
     */
    private fun createNotificationChannelIfNeeded(notificationBuilder: NotificationCompat.Builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannelName = context.getString(R.string.notification_channel_name)
            val notificationChannelDescription =
                context.getString(R.string.notification_channel_description)
            val notificationChannel = NotificationChannel(
                CHANNEL_ID,
                notificationChannelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationChannel.description = notificationChannelDescription

            val notificationManager: NotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            notificationManager.createNotificationChannel(notificationChannel)

            notificationBuilder.setChannelId(notificationChannel.id)
        }
    }

    /**
     * Auto-cancel removes the notification on tap. The title is null when the message carries no
     * notification payload.
     */
    private fun getBasicNotificationBuilder(message: RemoteMessage) =
        NotificationCompat.Builder(context)
            .setContentIntent(getContentIntent(message.data))
            .setDeleteIntent(getDeleteIntent())
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(message.notification?.title)
            .setAutoCancel(true)

    private fun getDeleteIntent(): PendingIntent {
        val intent = Intent(context, NotificationBroadcastReceiver::class.java).apply {
            action = ACTION_NOTIFICATION_CANCELLED
            putExtra(ID, SignalConfig.notificationId)
        }
        // Request code 0 and a fixed intent make every delete intent match, and
        // FLAG_CANCEL_CURRENT replaces the earlier one.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT)
    }

    /**
     * A missing or unknown action opens the splash screen, the same as "retention".
     */
    private fun getContentIntent(messageData: Map<String, String>): PendingIntent {
        val activityPage = when (messageData[ACTION]) {
            AD_INSERTION -> InsertAdActivity::class.java
            RETENTION -> SplashActivity::class.java
            D2D_TRACKING -> D2DTrackingActivity::class.java
            MESSAGE_CENTER -> MessageCenterActivity::class.java
            else -> SplashActivity::class.java
        }

        val intent = Intent(context, activityPage).apply {
            action = ACTION_NOTIFICATION_CLICKED
            // CLEAR_TOP with SINGLE_TOP reuses a running instance of the target activity instead
            // of stacking a new one.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        // Intents to the same activity match under request code 0, so FLAG_UPDATE_CURRENT updates
        // the one already created.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    companion object {
        /**
         * Keys and values read from the push message's data map.
         */
        private const val STYLE = "style"

        private const val ID = "id"
        private const val FLAG = "flag"

        private const val TEXT = "text"
        private const val DESCRIPTION = "description"
        private const val MEDIA_URL = "media_url"

        private const val ACTION = "action"
        private const val AD_INSERTION = "ad_insertion"
        private const val RETENTION = "retention"
        private const val D2D_TRACKING = "d2d_tracking"
        private const val MESSAGE_CENTER = "message_center"

        private const val SIMPLE = "simple"
        private const val EXPANDABLE_TEXT = "expandable_text"
        private const val MEDIA = "media"

        private const val ACTION_NOTIFICATION_CANCELLED = "notification_cancelled"
        private const val ACTION_NOTIFICATION_CLICKED = "notification_clicked"
    }
}
