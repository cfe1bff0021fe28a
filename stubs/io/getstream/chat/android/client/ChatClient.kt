/*
 * Stand-in for the chat SDK's client (io.getstream.chat.android.client.ChatClient; no registry
 * serves the SDK and its server can't be had): built as the app builds it, it connects a user with
 * the session token the app's messaging API hands out and keeps the user's channels and messages (and
 * the files of their attachments) on the backend stand-in's chat endpoints (stubs/stubs/backend/ChatEndpoints.java), under the
 * `streamUrl` of the app's settings (app.config2.ApiEndpoints). No socket: the state below changes
 * when a call answers, and the subscribers hear of the messages this client sends and, while anyone
 * listens, of the new messages of others, which it polls for each second (the socket's message.new).
 */
package io.getstream.chat.android.client

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.config2.ApiEndpoints
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.getstream.chat.android.client.call.RetrofitCall
import io.getstream.chat.android.client.events.ChatEvent
import io.getstream.chat.android.client.events.NewMessageEvent
import io.getstream.chat.android.client.logger.ChatLogLevel
import io.getstream.chat.android.client.notifications.handler.NotificationConfig
import io.getstream.chat.android.client.utils.observable.Disposable
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.ConnectionState
import io.getstream.chat.android.models.InitializationState
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import io.getstream.chat.android.state.plugin.factory.StreamStatePluginFactory
import java.io.IOException
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class ChatClient private constructor(
    val apiKey: String,
    val appContext: Context,
    val notificationConfig: NotificationConfig?,
) {
    private val root = ApiEndpoints().streamUrl
    private val http = OkHttpClient()
    private var token: String? = null

    val clientState = ClientState()

    private val subscriptions = CopyOnWriteArrayList<Subscription>()

    /**
     * The SDK's event observable (d70.b_2) on a socket of its own, as app.ui.callbacks.ActionLambda kind 3
     * subscribes a listener to it: each event on that socket reaches the subscriptions not disposed.
     */
    val eventRegistry: d70.b_2 by lazy {
        lateinit var observable: d70.b_2
        val delivery = d70.a_2 { event -> observable.f.toList().filterNot { it.e() }.forEach { it.c(event) } }
        observable = d70.b_2(socket.ChatSocket(), delivery, kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob()))
        observable
    }

    /** Connects the user with the token; fails when the backend does not know the token as this user's. */
    fun connectUser(user: User, token: String): RetrofitCall<User> = RetrofitCall {
        val answer = send("POST", "connect", JsonObject().apply { add("user", userJson(user)) }, token)
        val connected = user(answer.getAsJsonObject("user"))
        this.token = token
        clientState.set(connected, ConnectionState.Connected, InitializationState.COMPLETE)
        connected
    }

    fun disconnect(flushPersistence: Boolean): RetrofitCall<Unit> = RetrofitCall {
        token = null
        clientState.set(null, ConnectionState.Offline, InitializationState.NOT_INITIALIZED)
    }

    /** Checks the connected user's token again and goes back online. */
    fun reconnectSocket(): RetrofitCall<Unit> = RetrofitCall {
        val user = clientState.user.value ?: throw IllegalStateException("No user connected")
        send("POST", "connect", JsonObject().apply { add("user", userJson(user)) })
        clientState.set(user, ConnectionState.Connected, InitializationState.COMPLETE)
    }

    /** The connected user's channels, the most recently active first, each with its last message. */
    fun queryChannels(): RetrofitCall<List<Channel>> = RetrofitCall {
        send("GET", "channels").getAsJsonArray("channels").map { channel(it.asJsonObject) }
    }

    /** One channel of the connected user with all its messages. */
    fun queryChannel(channelType: String, channelId: String): RetrofitCall<Channel> = RetrofitCall {
        channel(send("GET", "channels/$channelType/$channelId").getAsJsonObject("channel"))
    }

    fun sendMessage(channelType: String, channelId: String, message: Message): RetrofitCall<Message> = RetrofitCall {
        val attachments = message.attachments.map { uploaded(channelType, channelId, it) }
        val body = JsonObject().apply {
            add("message", JsonObject().apply {
                addProperty("text", message.text)
                add("attachments", JsonArray().apply { attachments.forEach { add(attachmentJson(it)) } })
            })
        }
        message(send("POST", "channels/$channelType/$channelId/message", body).getAsJsonObject("message"))
            .also { synchronized(lastSeen) { lastSeen["$channelType:$channelId"] = it.id } }
            .also { publish(NewMessageEvent("message.new", "$channelType:$channelId", it)) }
    }

    /**
     * A picked attachment's file (its `upload`) as the SDK sends it before its message: to the channel's image
     * endpoint for an image, else to its file endpoint; the attachment then carries the address the server gives.
     */
    private fun uploaded(channelType: String, channelId: String, attachment: Attachment): Attachment {
        val file = attachment.upload ?: return attachment
        val type = attachment.mimeType ?: "application/octet-stream"
        val image = attachment.type == "image" || type.startsWith("image/")
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", attachment.name ?: file.name, file.asRequestBody(type.toMediaType())).build()
        val url = send("POST", "channels/$channelType/$channelId/" + if (image) "image" else "file", form = form)["file"].asString
        return attachment.copy(
            type = if (image) "image" else "file",
            imageUrl = if (image) url else attachment.imageUrl,
            assetUrl = if (image) attachment.assetUrl else url,
            upload = null,
            uploadState = Attachment.UploadState.Success,
        )
    }

    /** Tells [listener], on the main thread, of each event of [eventTypes] until [lifecycleOwner] is destroyed. */
    fun subscribeFor(
        lifecycleOwner: LifecycleOwner,
        eventTypes: Array<out Class<out ChatEvent>>,
        listener: ChatEventListener<ChatEvent>,
    ): Disposable {
        val subscription = Subscription(eventTypes, listener)
        listen(subscription)
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = subscription.dispose()
        })
        return subscription
    }

    /** Hears of every event until disposed (the SDK's `subscribe`; the message list follows its channel by it). */
    fun subscribe(listener: ChatEventListener<ChatEvent>): Disposable =
        Subscription(arrayOf(ChatEvent::class.java), listener).also { listen(it) }

    /** The last message id seen per channel cid, for the poll (the user's own sent message counts as seen). */
    private val lastSeen = HashMap<String, String>()

    private var poller: Thread? = null

    /** Adds [subscription], and starts the poll when none runs. */
    private fun listen(subscription: Subscription) = synchronized(subscriptions) {
        subscriptions.add(subscription)
        if (poller == null) poller = Thread { poll() }.apply { isDaemon = true; start() }
    }

    /**
     * Polls while anyone listens and no newer client has taken this one's place (the client of an application started
     * later, as the next test's); then the thread ends, and the next subscription starts it again.
     */
    private fun poll() {
        while (true) {
            Thread.sleep(1000)
            synchronized(subscriptions) { if (subscriptions.isEmpty() || instance !== this) { poller = null; return } }
            val user = clientState.user.value
            if (token == null || user == null) continue
            runCatching { send("GET", "channels").getAsJsonArray("channels").map { channel(it.asJsonObject) } }.getOrNull()?.forEach { channel ->
                val last = channel.messages.lastOrNull() ?: return@forEach
                val before = synchronized(lastSeen) { lastSeen.put(channel.cid, last.id) }
                if (before != null && before != last.id && last.user.id != user.id) publish(NewMessageEvent("message.new", channel.cid, last))
            }
        }
    }

    private fun publish(event: ChatEvent) {
        val heard = subscriptions.filter { s -> s.eventTypes.any { it.isInstance(event) } }
        if (heard.isNotEmpty()) Handler(Looper.getMainLooper()).post { heard.forEach { it.listener.onEvent(event) } }
    }

    private inner class Subscription(
        val eventTypes: Array<out Class<out ChatEvent>>,
        val listener: ChatEventListener<ChatEvent>,
    ) : Disposable {
        override val isDisposed: Boolean get() = this !in subscriptions

        override fun dispose() {
            subscriptions.remove(this)
        }
    }

    fun getMessage(messageId: String): RetrofitCall<Message> = RetrofitCall {
        message(send("GET", "messages/$messageId").getAsJsonObject("message"))
    }

    /** Mutes a user for the connected user; unmuteUser lifts it. */
    fun muteUser(userId: String): RetrofitCall<Unit> = RetrofitCall { mute("mute", "target_id", userId) }

    fun unmuteUser(userId: String): RetrofitCall<Unit> = RetrofitCall { mute("unmute", "target_id", userId) }

    /** Mutes one of the connected user's channels; unmuteChannel lifts it. */
    fun muteChannel(channelType: String, channelId: String): RetrofitCall<Unit> =
        RetrofitCall { mute("mute/channel", "channel_cid", "$channelType:$channelId") }

    fun unmuteChannel(channelType: String, channelId: String): RetrofitCall<Unit> =
        RetrofitCall { mute("unmute/channel", "channel_cid", "$channelType:$channelId") }

    private fun mute(path: String, field: String, target: String) {
        send("POST", "moderation/$path", JsonObject().apply { addProperty(field, target) })
    }

    private fun send(method: String, path: String, body: JsonObject? = null, token: String? = this.token, form: MultipartBody? = null): JsonObject {
        val request = Request.Builder()
            .url(root + path + "?api_key=" + apiKey)
            .header("Authorization", token ?: throw IllegalStateException("No user connected"))
            .header("Stream-Auth-Type", "jwt")
            .method(method, form ?: body?.toString()?.toRequestBody("application/json".toMediaType()))
            .build()
        http.newCall(request).execute().use { response ->
            val answer = JsonParser.parseString(response.body?.string().orEmpty().ifEmpty { "{}" }).asJsonObject
            if (!response.isSuccessful) {
                throw IOException(answer.get("error")?.asString ?: "HTTP ${response.code}")
            }
            return answer
        }
    }

    class ClientState {
        private val userFlow = MutableStateFlow<User?>(null)
        private val connectionFlow = MutableStateFlow<ConnectionState>(ConnectionState.Offline)
        private val initializationFlow = MutableStateFlow(InitializationState.NOT_INITIALIZED)

        val user: StateFlow<User?> = userFlow
        val connectionState: StateFlow<ConnectionState> = connectionFlow
        val initializationState: StateFlow<InitializationState> = initializationFlow

        internal fun set(user: User?, connection: ConnectionState, initialization: InitializationState) {
            userFlow.value = user
            connectionFlow.value = connection
            initializationFlow.value = initialization
        }
    }

    class Builder(private val apiKey: String, private val appContext: Context) {
        private var notificationConfig: NotificationConfig? = null

        fun withPlugins(vararg pluginFactories: StreamStatePluginFactory): Builder = this

        fun notifications(notificationConfig: NotificationConfig, notificationsHandler: Any?): Builder =
            apply { this.notificationConfig = notificationConfig }

        fun logLevel(level: ChatLogLevel): Builder = this

        /** Builds the client and makes it the one instance() returns. */
        fun build(): ChatClient = ChatClient(apiKey, appContext, notificationConfig).also { instance = it }
    }

    companion object {
        /** The built client, or null before Builder.build(). */
        var instance: ChatClient? = null
            private set

        @JvmStatic
        fun instance(): ChatClient =
            instance ?: throw IllegalStateException("ChatClient.Builder::build() must be called before obtaining ChatClient instance")

        /** The prefix of the SDK version in the client's tracking header. */
        @JvmStatic
        fun versionPrefix(): String = "stream-chat-android-"

        private fun text(o: JsonObject, name: String): String? = o.get(name)?.takeUnless { it.isJsonNull }?.asString

        private fun date(o: JsonObject, name: String): Date? = o.get(name)?.takeUnless { it.isJsonNull }?.let { Date(it.asLong) }

        private fun userJson(user: User) = JsonObject().apply {
            addProperty("id", user.id)
            addProperty("name", user.name)
            addProperty("image", user.image)
        }

        private fun attachmentJson(a: Attachment) = JsonObject().apply {
            addProperty("type", a.type)
            addProperty("name", a.name)
            addProperty("image_url", a.imageUrl)
            addProperty("asset_url", a.assetUrl)
            addProperty("file_size", a.fileSize)
        }

        private fun user(o: JsonObject) = User(
            id = text(o, "id").orEmpty(),
            name = text(o, "name").orEmpty(),
            image = text(o, "image").orEmpty(),
            lastActive = date(o, "last_active"),
            extraData = o.getAsJsonObject("extra_data")?.entrySet()?.associate { (k, v: JsonElement) -> k to v.asString }.orEmpty(),
        )

        private fun message(o: JsonObject) = Message(
            id = text(o, "id").orEmpty(),
            cid = text(o, "cid").orEmpty(),
            text = text(o, "text").orEmpty(),
            user = user(o.getAsJsonObject("user")),
            attachments = (o.getAsJsonArray("attachments") ?: JsonArray()).map { it.asJsonObject }.map {
                Attachment(text(it, "type"), text(it, "name"), text(it, "image_url"), text(it, "asset_url"), it.get("file_size")?.asInt ?: 0)
            },
            createdAt = date(o, "created_at"),
        )

        private fun channel(o: JsonObject) = Channel(
            id = text(o, "id").orEmpty(),
            type = text(o, "type").orEmpty(),
            name = text(o, "name").orEmpty(),
            members = o.getAsJsonArray("members").map { Member(user(it.asJsonObject)) },
            messages = o.getAsJsonArray("messages").map { message(it.asJsonObject) },
            lastUpdated = date(o, "last_message_at"),
            extraData = o.getAsJsonObject("extra_data")?.entrySet()?.associate { (k, v: JsonElement) -> k to v.asString }.orEmpty(),
        )
    }
}
