/*
 * Drives the chat flow end to end against BackendStub. The app's messaging API, built once per
 * account through RetrofitModule, starts conversations and hands out session tokens. Stream
 * ChatClient instances connect with those tokens to send and read messages. Each test signs in,
 * starts conversations, then connects either its own clients or ChatClient.instance(). The stub
 * keeps chat channels, messages and mutes between tests, so the @After step clears those
 * collections. The backend URL property is set while the endpoints field is initialised, before
 * any Retrofit or chat client is built from it.
 */
package com.oblera.scm.evrezo.network.messaging

import android.os.Looper
import app.chat.sync.ChannelLoadViewModel
import app.config2.ApiEndpoints
import app.conversation.state.ChannelLoadingState
import com.oblera.scm.evrezo.network.api.ApiMessaging
import com.oblera.scm.evrezo.network.api.ApiStream
import com.oblera.scm.evrezo.network.contact.model.NetworkStartConversationRequest
import com.oblera.scm.evrezo.network.di.RetrofitModule
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.logger.ChatLogLevel
import io.getstream.chat.android.client.notifications.handler.NotificationConfig
import io.getstream.chat.android.models.ConnectionState
import io.getstream.chat.android.models.InitializationState
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import io.getstream.chat.android.state.plugin.config.StatePluginConfig
import io.getstream.chat.android.state.plugin.factory.StreamStatePluginFactory
import io.getstream.result.Result
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendStub
import stubs.backend.signIn
import testing.idleUntil

/**
 * Chat with a seller: the buyer contacts the seller of an ad through the app's messaging API, connects
 * to the chat with the session token it hands out, sends a message, and the seller's reply arrives;
 * then the rules the conversation rests on (who may contact whom, whose token connects whom), and the
 * inbox's list of the connected user's channels.
 */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    /**
     * start hands back the stub the other tests also use, which is why the cleanup below is
     * needed.
     */
    private val backend = BackendStub.start()
    /**
     * setProperty's return value is ignored by let; what matters is that the property is in place
     * when ApiEndpoints is constructed.
     */
    private val endpoints = System.setProperty("evrezo.backend.url", backend.baseUrl()).let { ApiEndpoints() }

    /** The messaging API as RetrofitModule builds it; the client puts the account token where the placeholder asks. */
    private fun messaging(accountToken: String?): ApiMessaging {
        // The interceptor always strips the AuthPlaceholder header. It adds account_token only
        // when the request carried the placeholder and a token was given. With a null token such
        // requests go out unauthenticated, which the refusal test relies on.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder().removeHeader("AuthPlaceholder")
            if (chain.request().header("AuthPlaceholder") != null && accountToken != null) request.header("account_token", accountToken)
            chain.proceed(request.build())
        }.build()
        // The Retrofit comes from RetrofitModule with the endpoints built above, so its base URL
        // is the stub's.
        return RetrofitModule.provideApiMessagingRetrofit(client, GsonConverterFactory.create(), RxJava2CallAdapterFactory.create(), endpoints)
            .create(ApiMessaging::class.java)
    }

    /** The chat client built the way app.chat4.ChatClientInitializer builds it. */
    private fun chatClient(): ChatClient {
        val context = RuntimeEnvironment.getApplication()
        // The API key is endpoints.clientIdA; the permission lambda below returns false, so
        // building the client asks for no notification permission.
        return ChatClient.Builder(apiKey = endpoints.clientIdA, appContext = context)
            .withPlugins(StreamStatePluginFactory(config = StatePluginConfig(), appContext = context))
            .notifications(NotificationConfig(requestPermissionOnAppLaunch = { false }), null)
            .logLevel(ChatLogLevel.NOTHING)
            .build()
    }

    /** The stand-in is shared by the JVM's tests: the conversations a test started go after it. */
    @After
    fun forgetConversations() {
        // The predicate that always returns true removes every record in each of the three
        // collections.
        for (name in listOf("chat_channels", "chat_messages", "chat_mutes")) backend.store.remove(name) { true }
    }

    /**
     * Casts to Success and returns its value; a Failure throws ClassCastException and fails the
     * test at that step.
     */
    private fun <T : Any> Result<T>.value(): T = (this as Result.Success<T>).value

    @Test
    fun buyerContactsSellerSendsAMessageAndTheReplyArrives() = runBlocking {
        val buyer = messaging(signIn(backend, "anna@example.com", "secret-1"))
        val seller = messaging(signIn(backend, "bela@example.com", "secret-2"))
        // Starting a conversation on ad 104 also sends its first message, which the seller later
        // reads as the first message of the channel.
        assertTrue(buyer.startConversation(NetworkStartConversationRequest("104", "Is the tent still for sale?")).isSuccessful)

        val buyerChat = chatClient()
        // The session token from the app's API is what connectUser accepts for chat user "1".
        val buyerToken = buyer.getSessionToken().body()!!.token!!
        assertEquals("1", buyerChat.connectUser(User(id = "1"), buyerToken).await().value().id)
        // ChatClient.instance() is checked to report Connected once connectUser has returned.
        assertEquals(ConnectionState.Connected, ChatClient.instance().clientState.connectionState.value)
        // The channel is picked by name, since other conversations of this account may also be
        // listed.
        val channel = buyerChat.queryChannels().await().value().first { it.name == "Green tent" }
        assertEquals("Green tent", channel.name)
        // The members are the buyer, "1", then the seller, "2".
        assertEquals(listOf("1", "2"), channel.members.map { it.user.id })
        buyerChat.sendMessage(channel.type, channel.id, Message(text = "Can I see it tomorrow?")).await().value()

        val sellerChat = chatClient()
        sellerChat.connectUser(User(id = "2"), seller.getSessionToken().body()!!.token!!).await().value()
        val sellerView = sellerChat.queryChannel(channel.type, channel.id).await().value()
        // The seller sees the message that opened the conversation first, then the buyer's chat
        // message.
        assertEquals(listOf("Is the tent still for sale?", "Can I see it tomorrow?"), sellerView.messages.map { it.text })
        // The buyer's other conversations (the other tests') keep their own unread messages.
        val unreadElsewhere = buyer.getUnreadMessageCount().body()!!.count
        val reply = sellerChat.sendMessage(channel.type, channel.id, Message(text = "Yes, after 5 pm.")).await().value()

        // The seller's reply raises the buyer's unread count by exactly one.
        assertEquals(unreadElsewhere + 1, buyer.getUnreadMessageCount().body()!!.count)
        val received = buyerChat.queryChannel(channel.type, channel.id).await().value().messages.last()
        assertEquals("Yes, after 5 pm." to "Bela Nagy", received.text to received.user.name)
        // Querying the channel as the buyer brings the count back to its earlier value, so the
        // query marks the reply as read.
        assertEquals(unreadElsewhere, buyer.getUnreadMessageCount().body()!!.count)
        // A push carries only the message id: the app fetches it from the chat host of its settings.
        val stream = RetrofitModule.provideApiStreamRetrofit(OkHttpClient(), GsonConverterFactory.create(), RxJava2CallAdapterFactory.create(), endpoints)
            .create(ApiStream::class.java)
        // getMessage takes the message id, the buyer's session token and endpoints.clientId.
        val pushed = stream.getMessage(reply.id, buyerToken, endpoints.clientId).body()!!.message!!
        assertEquals(Triple("Yes, after 5 pm.", "Green tent", channel.id), Triple(pushed.text, pushed.channel!!.name, pushed.channel!!.id))
        // The buyer, a member of the channel, passes the access check.
        assertTrue(buyer.checkChannelAccess(channel.id).isSuccessful)
    }

    @Test
    fun contactingASellerNeedsASignInAnotherOwnersAdAndAMessage() = runBlocking {
        val anna = messaging(signIn(backend, "anna@example.com", "secret-1"))
        // With no token, starting a conversation is refused with 401.
        assertEquals(401, messaging(null).startConversation(NetworkStartConversationRequest("101", "Hello")).code())
        // Ad 103 is refused with 400; the test's name ties this to contacting another owner's ad
        // only.
        assertEquals(400, anna.startConversation(NetworkStartConversationRequest("103", "Hello")).code())
        // An ad id the stub does not know gives 404.
        assertEquals(404, anna.startConversation(NetworkStartConversationRequest("999", "Hello")).code())
        // A message of only a space is refused with 400, so blank text counts as no message.
        assertEquals(400, anna.startConversation(NetworkStartConversationRequest("101", " ")).code())
        // The session token likewise needs a sign-in.
        assertEquals(401, messaging(null).getSessionToken().code())
    }

    @Test
    fun aTokenConnectsOnlyItsOwnUserAndOpensOnlyTheirChannels() = runBlocking {
        val anna = messaging(signIn(backend, "anna@example.com", "secret-1"))
        anna.startConversation(NetworkStartConversationRequest("102", "Is the car still available?"))
        val annaToken = anna.getSessionToken().body()!!.token!!

        val chat = chatClient()
        // Connecting as user "2" with the token issued to user "1" fails.
        assertTrue(chat.connectUser(User(id = "2"), annaToken).await() is Result.Failure)
        // After the failed connect the client has no user and is still not initialised.
        assertEquals(null to InitializationState.NOT_INITIALIZED, chat.clientState.user.value to chat.clientState.initializationState.value)
        // With no connected user, querying channels fails too.
        assertTrue(chat.queryChannels().await() is Result.Failure)

        val stream = RetrofitModule.provideApiStreamRetrofit(OkHttpClient(), GsonConverterFactory.create(), RxJava2CallAdapterFactory.create(), endpoints)
            .create(ApiStream::class.java)
        // The same token connects user "1".
        chat.connectUser(User(id = "1"), annaToken).await().value()
        val channel = chat.queryChannels().await().value().first { it.name == "Red hatchback" }
        // single holds only because the channel contains just the message that opened it.
        val first = channel.messages.single()
        // A wrong token is refused when the message is fetched from the chat host.
        assertFalse(stream.getMessage(first.id, "not-a-token", endpoints.clientId).isSuccessful)
        // A message with empty text is refused.
        assertTrue(chat.sendMessage(channel.type, channel.id, Message(text = "")).await() is Result.Failure)
        // A channel id outside the user's own channels cannot be queried.
        assertTrue(chat.queryChannel(channel.type, "102-2").await() is Result.Failure)
    }

    @Test
    fun theInboxLoadsTheConnectedUsersChannelsAndShowsAFailedLoad() = runBlocking {
        // The view model exists before any user is connected, so its first load has nothing to
        // list.
        val inbox = ChannelLoadViewModel()
        // The client is built, and becomes ChatClient.instance(), but no user is connected on it
        // yet.
        chatClient()
        inbox.loadChannel()
        awaitLoad(inbox)
        // The first load ends idle, with an empty list and shouldShowError set.
        assertEquals(Triple(true, emptyList<String>(), ChannelLoadingState.ChannelIdle),
            Triple(inbox.state.value.shouldShowError, inbox.state.value.channelList.map { it.name }, inbox.state.value.loadingState))

        val buyer = messaging(signIn(backend, "anna@example.com", "secret-1"))
        buyer.startConversation(NetworkStartConversationRequest("104", "Is the tent still for sale?"))
        // The user is connected on ChatClient.instance(), the client built at the top of this
        // test.
        ChatClient.instance().connectUser(User(id = "1"), buyer.getSessionToken().body()!!.token!!).await().value()
        inbox.loadChannel()
        awaitLoad(inbox)
        // The second load lists the channel of the conversation just started.
        assertTrue("Green tent" in inbox.state.value.channelList.map { it.name })
        // A successful load leaves no error and clears the error flag.
        assertEquals(null to false, inbox.state.value.error to inbox.state.value.shouldShowError)
    }

    /** Runs the main looper, where the view model's load resumes, until the load has ended. */
    private fun awaitLoad(inbox: ChannelLoadViewModel) {
        // idleUntil keeps checking until the loading state is idle again; idle then runs what is
        // still queued on the main looper, so the remaining state fields are settled before the
        // asserts.
        idleUntil(5) { inbox.state.value.loadingState == ChannelLoadingState.ChannelIdle }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
