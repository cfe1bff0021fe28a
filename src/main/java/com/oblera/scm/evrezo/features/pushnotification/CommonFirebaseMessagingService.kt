/*
 * Routes every incoming push down one of three paths. Stream chat payloads with a message id make
 * a blocking fetch of that message. Braze payloads are handed to Braze. Anything else posts a
 * "received" signal and then passes through a chain of checks: login, hash match, action and
 * style. A notification is built and shown only if every check passes, and each early exit records
 * its own tracking reason instead. signalMessagingService must be assigned before either callback
 * runs, since lateinit access throws otherwise.
 */
package com.oblera.scm.evrezo.features.pushnotification

import androidx.core.app.NotificationCompat
import com.braze.push.BrazeFirebaseMessagingService
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.google.firebase.messaging.RemoteMessage
import io.getstream.chat.android.client.ChatClient
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import logging.LoggerHolder
import app.messaging2.BaseMessagingService
import app.notification.NotificationHelper
import app.dispatch5.PreferencesManager as SignalFirebasePreferences
import app.notification.NotificationHelper as NotificationDisplayHandler
import app.notification.NotificationIconTarget
import app.notification.NotificationDisplayerHolder
import signal.SignalAgentProvider
import app.chat.ui5.ChatUiUtils.Companion.isFromStreamServer
import app.chat.ui5.ChatUiUtils.Companion.isValidNewMessagePayload
import app.ui2.AnalyticsUtils.concatPair
import com.oblera.hungary.signal.toSha1 as sha1
import signal.SignalAgentProvider as TrackingAgentProvider
import app.chat4.PushSessionManager

class CommonFirebaseMessagingService : BaseMessagingService() {

    lateinit var signalMessagingService: SignalAgentProvider
    lateinit var notificationHelper: NotificationHelper
    lateinit var tokenStore: SignalFirebasePreferences
    lateinit var analyticsTracker: TrackingAgentProvider
    lateinit var streamOfflineLoginUseCase: PushSessionManager

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        LoggerHolder.logger.debug()

        remoteMessage.data.also { data ->
            if (isFromStreamServer(data) && isValidNewMessagePayload(data)) {
                // Both checks must pass for the chat path; otherwise the Braze handler gets the
                // first chance at the message.
                val messageId = data["message_id"]
                if (messageId != null) {
                    // Blocks the callback's thread until the fetch finishes; a missing message_id
                    // skips the fetch entirely.
                    runBlocking(EmptyCoroutineContext) { ChatClient.instance().getMessage(messageId).await() }
                }
            } else if (BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this@CommonFirebaseMessagingService, remoteMessage)) {
                // Don't need to process any other messages
            } else {
                // The notification id, or an empty string if absent, is posted and stored in d_2.d
                // before any filtering, so each push on this path is reported as received even if
                // it is later dropped.
                signalMessagingService.getAgent().postSignals(
                    mapOf(
                        "id" to remoteMessage.data["notification_id"].orEmpty()
                            .also { d_2.d = it },
                        "flag" to "received",
                    )
                )

                (d_2.b as NotificationDisplayerHolder).run {
                    LoggerHolder.logger.tag(NotificationDisplayHandler::class.java.simpleName)
                    LoggerHolder.logger.debug()
                    // Logs every payload key and value, one debug line each.
                    remoteMessage.data.forEach { (k, v) ->
                        LoggerHolder.logger.tag(NotificationDisplayHandler::class.java.simpleName)
                        LoggerHolder.logger.debug(k, v)
                    }
                    // If the user is not logged in, only track the signal
                    if (!accountProvider.isLoggedIn()) {
                        notificationDisplayer.trackSignal("logged_out")
                        return@run
                    }

                    with(remoteMessage.data) {
                        // A null d_2.c becomes an empty token, which then feeds both the hash and
                        // the device removal below.
                        val pushToken: String = d_2.c ?: ""
                        val accountId: String = accountProvider.fetchAccountDetails().accountId
                        val input = concatPair(accountId, pushToken)
                        // The sender's user_sha1 must equal this hash of account id and token; for
                        // example, a different account on the same token gives a different hash.
                        val hashedInput = input.sha1()

                        // A missing user_sha1 is null, which never equals the hash string, so it
                        // also counts as a mismatch and removes the device.
                        if (this["user_sha1"] != hashedInput) {
                            notificationDisplayer.trackSignal("mismatch")
                            runBlocking(EmptyCoroutineContext) {
                                IdReconciliationManager().removeDevice(pushToken)
                            }
                            return@run
                        }

                        // Only these two action values continue; any other, including a missing
                        // one, stops with "unknown_type".
                        if (this["action"] != "d2d_tracking" &&
                            this["action"] != "saved_search_notification"
                        ) {
                            notificationDisplayer.trackSignal("unknown_type")
                            return@run
                        }

                        // Styles outside these three stop here, so the when below only ever sees
                        // one of them.
                        if (this["style"] != "simple" && this["style"] != "expandable_text" && this["style"] != "media") {
                            notificationDisplayer.trackSignal("unknown_type")
                            return@run
                        }

                        notificationDisplayer.run displayer@{
                            when (remoteMessage.data["style"]) {
                                "simple" -> {
                                    // The content text comes from the notification block's title,
                                    // which is null when the push has no notification part.
                                    buildNotification(remoteMessage).run {
                                        setContentText(remoteMessage.notification?.title)
                                        @Suppress("DEPRECATION")
                                        setPriority(NotificationCompat.PRIORITY_DEFAULT)
                                        showNotification(this)
                                        createChannel(this)
                                    }
                                }

                                "expandable_text" -> {
                                    buildNotification(remoteMessage).run {
                                        setContentText(remoteMessage.notification?.title)
                                        // The expanded body comes from the "text" data key, while
                                        // the collapsed line still shows the title.
                                        setStyle(
                                            NotificationCompat.BigTextStyle().bigText(remoteMessage.data["text"]),
                                        )
                                        @Suppress("DEPRECATION")
                                        setPriority(NotificationCompat.PRIORITY_DEFAULT)
                                        showNotification(this)
                                        createChannel(this)
                                    }
                                }

                                "media" -> {
                                    if (remoteMessage.data.containsKey("media_url")) {
                                        // Unlike the other branches, this one sets no priority and
                                        // makes no createChannel call, and it shows the
                                        // notification before the image exists.
                                        buildNotification(remoteMessage).run {
                                            setContentText(remoteMessage.data["description"])
                                            showNotification(this)

                                            val activity = this@displayer.context

                                            // Glide loads the image asynchronously at 1024 by 1024
                                            // pixels; NotificationIconTarget receives both the
                                            // displayer and this builder.
                                            Glide.with(activity).asBitmap().load(remoteMessage.data["media_url"])
                                                .listener(NotificationIconTarget(this@displayer, this))
                                                .submit(1024, 1024)
                                        }
                                    } else {
                                        // A media push without media_url falls back to the same
                                        // layout as "simple".
                                        buildNotification(remoteMessage).run {
                                            setContentText(remoteMessage.notification?.title)
                                            @Suppress("DEPRECATION")
                                            setPriority(NotificationCompat.PRIORITY_DEFAULT)
                                            showNotification(this)
                                            createChannel(this)
                                        }
                                    }
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Token refreshes are forwarded unchanged to the signal agent along with this service as
     * context.
     */
    override fun onNewToken(token: String) {
        signalMessagingService.getAgent().onNewToken(
            token,
            this,
        )
    }
}
