/*
 * Registers an Android notification channel and then builds the Stream ChatClient with a state
 * plugin, a notification config and logging turned off. Everything comes from the ObjectHolder:
 * its first slot is cast to Context, its second to ApiEndpoints for the API key, and its third is
 * handed to the notification setup. execute only forwards to initChatClient.
 */
package app.chat4

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.oblera.iberica.evrezo.R
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.logger.ChatLogLevel
import io.getstream.chat.android.client.notifications.handler.NotificationConfig
import io.getstream.chat.android.state.plugin.config.StatePluginConfig
import io.getstream.chat.android.state.plugin.factory.StreamStatePluginFactory
import app.config2.ApiEndpoints
import app.drawing.ObjectHolder
import app.network.SafeSuspendCall

class ChatClientInitializer(
    private val dependencies: ObjectHolder,
) : SafeSuspendCall<Unit, Unit>() {
    override suspend fun execute(parameter: Unit) {
        initChatClient()
    }

    suspend fun initChatClient() {
        val context: Context = dependencies.first as Context
        val statePluginFactory =
            StreamStatePluginFactory(
                config = StatePluginConfig(),
                appContext = dependencies.first as Context,
            )
        val logLevel = ChatLogLevel.NOTHING
        // The channel must exist before the client can post notifications to it, and the id
        // "channel_id" is what ties them together.
        val channel =
            NotificationChannel(
                "channel_id",
                context.getString(R.string.notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT,
            ).apply {
                description = context.getString(R.string.notification_channel_description)
            }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel that already exists does not duplicate it, so this is fine to run on
        // every start.
        notificationManager.createNotificationChannel(channel)
        // The lambda returns false, so the client never asks for notification permission on
        // launch.
        val notificationConfig = NotificationConfig(requestPermissionOnAppLaunch = { false })
        // The built client is not kept here; the Stream builder registers it as the shared
        // instance that later code uses.
        ChatClient.Builder(
            apiKey = (dependencies.second as ApiEndpoints).clientIdA,
            appContext = dependencies.first as Context,
        )
            .withPlugins(statePluginFactory)
            .notifications(notificationConfig, dependencies.third)
            .logLevel(logLevel)
            .build()
    }
}
