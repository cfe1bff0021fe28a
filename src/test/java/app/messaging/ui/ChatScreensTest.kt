package app.messaging.ui

import android.app.Activity
import android.content.ClipData
import android.net.Uri
import java.io.ByteArrayInputStream
import org.robolectric.fakes.BaseCursor
import android.app.Notification
import android.app.NotificationManager
import app.notifications.ComponentManager
import io.getstream.chat.android.models.Message
import android.content.Intent
import app.graphics.GraphicsUtils
import java.io.File
import app.config2.ApiEndpoints
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import com.oblera.scm.evrezo.network.api.ApiMessaging
import com.oblera.scm.evrezo.network.contact.model.NetworkStartConversationRequest
import android.os.Looper
import android.view.View
import addetail.AdDetailNavigator
import app.contact.ui.ContactInfoDialog
import app.contact.ui.ContactLinkAdapter
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity
import contact.item.ChatItem
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.oblera.scm.evrezo.ui.contact.chat.view.StartConversationActivity
import com.oblera.scm.evrezo.ui.messaging.view.ConversationActivity
import com.oblera.scm.evrezo.ui.messaging.view.ConversationInfoActivity
import com.oblera.scm.evrezo.ui.messaging.view.MessagingGalleryActivity
import android.app.DownloadManager
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import io.getstream.result.Result
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.chat.sync.ChannelInfoViewModel
import app.conversation.state.ConversationNavigationState
import app.account.AccountManagerImpl
import app.di.NetworkComponent
import app.dispatch5.AppInitializer
import com.oblera.iberica.evrezo.R
import dagger.hilt.internal.GeneratedComponentManager
import io.getstream.chat.android.client.ChatClient
import kotlinx.coroutines.runBlocking
import navigation.DrawerNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import stubs.backend.signIn

/**
 * Chat with a seller, through the screens under the real Hilt application and the backend stand-in: the
 * drawer's mail item, contacting the seller from an ad.
 */
@RunWith(RobolectricTestRunner::class)
class ChatScreensTest {

    companion object {
        /** The graph reads the backend's root when the application starts, before a test's instance exists. */
        @BeforeClass @JvmStatic
        fun pointAtBackend() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    private val backend = BackendStub.start()

    /** The activities a test opened, closed after it (the stand-in's chat data is shared by the JVM's tests, and so are live activities). */
    private val opened = mutableListOf<Activity>()

    @After
    fun closeAndForget() {
        opened.asReversed().forEach { it.finish() }
        shadowOf(Looper.getMainLooper()).idle()
        for (name in listOf("chat_channels", "chat_messages", "chat_mutes")) backend.store.remove(name) { true }
        backend.store.remove("media") { it["media_type"]?.asString == "discussion" }
    }

    private val graph get() = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as NetworkComponent

    /** Signs in as LoginWithEmailUseCase does: the account from the backend, then its token, kept by the graph's account store. */
    private fun signInAs(email: String, password: String) = runBlocking {
        val token = signIn(backend, email, password)
        val store = graph.localAuthGatewayProvider.get() as AccountManagerImpl
        store.saveAccount(graph.createAuthGateway().getAccount(token))
        store.setAuthToken(token)
    }

    /** The buyer's first message to an ad's seller, through the app's messaging API; returns the channel's id (the backend's "list id-buyer id"). */
    private suspend fun sendFirstMessage(listId: String, text: String): String {
        (graph.apiMessagingProvider.get() as ApiMessaging).startConversation(NetworkStartConversationRequest(listId, text))
        return "$listId-" + graph.accountProvider().fetchAccount()!!.accountId
    }

    /** Moves the clock on until [get] gives the screen's state (the chat answers from the stand-in's threads), for at most 30 seconds. */
    private fun <T : Any> settleOn(get: () -> T?): T {
        var found: T? = null
        assertTrue("not reached in time", testing.idleUntil(30, testing.advanceClock) { found = runCatching(get).getOrNull(); found != null })
        return found!!
    }

    private fun settle(done: () -> Boolean) = settleOn { true.takeIf { done() } }

    /** The chat host holds a message with [text]. */
    private fun sent(text: String) = backend.store.find("chat_messages") { it["text"]?.asString == text }.isNotEmpty()

    /**
     * The conversation [screen] opened its channel and follows its messages (each message list puts the navigation
     * at Ready, so a tap waits for the first one, as a person would).
     */
    private fun followed(screen: ConversationActivity) =
        settle { ViewModelProvider(screen)[ChannelInfoViewModel::class.java].state.value.navigationState == ConversationNavigationState.Ready }

    /** The device is online: Robolectric's default network gets internet access, which the mail screen waits for. */
    private fun goOnline() {
        val network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(network).setNetworkCapabilities(network.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    /** MainActivity brought to the front on the drawer's mail item. */
    private fun openMail(): MailDrawerFragment {
        val intent = DrawerNavigator.newIntent(RuntimeEnvironment.getApplication(), R.id.drawer_mail)
        val activity = Robolectric.buildActivity(Class.forName(DrawerNavigator.MAIN_ACTIVITY) as Class<FragmentActivity>, intent).setup().get()
        opened += activity
        return settleOn { activity.supportFragmentManager.fragments.singleOrNull() as? MailDrawerFragment }
    }

    @Before
    fun composeDispatchers() = testing.resetComposeDispatchers()

    @Test
    fun contactingTheSellerOfAnAdWithAPhotoStartsTheConversation() {
        signInAs("bela@example.com", "secret-2")
        val app = RuntimeEnvironment.getApplication()
        // The ad page: its contact button opens the seller's contact options, whose chat item starts the conversation.
        val page = Robolectric.buildActivity(AdDetailActivity::class.java, AdDetailNavigator.createIntent(app, 103L)).setup().get().also { opened += it }
        settle { page.presenter.adInfo != null }
        page.binding.contactView.findViewById<View>(R.id.contactButton)!!.performClick()
        settleOn {
            val options = (page.supportFragmentManager.findFragmentByTag("c") as ContactInfoDialog).binding.recycler
            options.findViewHolderForAdapterPosition((options.adapter as ContactLinkAdapter).currentList.indexOfFirst { it is ChatItem })
        }.itemView.performClick()
        val started = shadowOf(page).nextStartedActivity
        val screen = Robolectric.buildActivity(StartConversationActivity::class.java, started).setup().get().also { opened += it }
        settle { screen.binding.buttonAttachments.isEnabled }
        // A photo picked for the message: the picker hands back its content address.
        screen.binding.buttonAttachments.performClick()
        val photo = File(app.cacheDir, "tent.png").apply { writeBytes(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte())) }
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(GraphicsUtils.getFileUri(app, photo)))
        screen.binding.message.setText("Is the sofa still for sale?")
        assertTrue(screen.binding.buttonSend.isEnabled)
        screen.binding.buttonSend.performClick()
        settle { screen.isFinishing }
        // The conversation is in the buyer's inbox, which the mail screen loads once it connected: the message, then the photo.
        openMail()
        val channel = settleOn { (runBlocking { ChatClient.instance().queryChannel("messaging", "103-2").await() } as? Result.Success)?.value }
        val (message, attachment) = channel.messages.takeLast(2)
        assertEquals("Is the sofa still for sale?", message.text)
        assertEquals("image" to "tent.png", attachment.attachments.single().let { it.type to it.name })

        // In the conversation the photo's message opens the gallery, whose download fetches the photo from where the chat keeps it.
        val conversation = Robolectric.buildActivity(ConversationActivity::class.java, conversationIntent(app, channel.cid, null, false)).setup().get().also { opened += it }
        followed(conversation)
        settleOn {
            val root = testing.first(conversation.window.decorView, RootForTest::class.java)!!.also { it.measureAndLayoutForTest() }
            root.semanticsOwner.getAllSemanticsNodes(true).first { node -> node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() && node.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty() }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        val gallery = Robolectric.buildActivity(MessagingGalleryActivity::class.java, settleOn { shadowOf(conversation).nextStartedActivity })
            .setup().get().also { opened += it }
        settleOn { testing.composeClick(gallery.window.decorView, "download") }
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        // Robolectric numbers the downloads of a test from 0.
        val download = shadowOf(downloads.getRequest(downloads.requestCount - 1L)).uri.toString()
        assertEquals(attachment.attachments.single().imageUrl, download)
        assertEquals(200, OkHttpClient().newCall(Request.Builder().url(download).build()).execute().use { it.code })
    }

    /** The seller (Anna) answers in the channel from elsewhere: their chat token from the messaging API, then the chat host. */
    private fun replyAsSeller(channelId: String, text: String) {
        val http = OkHttpClient()
        val account = signIn(backend, "anna@example.com", "secret-1")
        val token = http.newCall(Request.Builder().url(backend.baseUrl() + "messages/v2/sessionToken").header("account_token", account).build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["token"].asString }
        val message = JsonObject().apply { add("message", JsonObject().apply { addProperty("text", text) }) }
        http.newCall(Request.Builder().url(ApiEndpoints().streamUrl + "channels/messaging/$channelId/message").header("Authorization", token)
            .post(message.toString().toRequestBody("application/json".toMediaType())).build()).execute().close()
    }

    @Test
    fun theInboxListsTheConversationWhichShowsSentMessagesAndTheSellersReply() {
        signInAs("bela@example.com", "secret-2")
        val channelId = runBlocking { sendFirstMessage("103", "Is the sofa still available?") }
        goOnline()
        val mail = openMail()
        // Signing in and opening the mail item connected the user to the chat; the inbox lists the conversation with its
        // last message, and its row opens the conversation.
        settle { "Is the sofa still available?" in testing.composeTexts(mail.requireView()) }
        assertEquals(graph.accountProvider().fetchAccount()!!.accountId, ChatClient.instance().clientState.user.value?.id)
        testing.composeClick(mail.requireView(), "Is the sofa still available?")
        val intent = settleOn { shadowOf(mail.requireActivity()).nextStartedActivity }
        assertEquals(ConversationActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().get().also { opened += it }
        settleOn { testing.composeType(screen.window.decorView, "Can I see it tomorrow?") }
        settleOn { testing.composeClick(screen.window.decorView, "send") }
        settle { sent("Can I see it tomorrow?") }
        replyAsSeller(channelId, "Yes, after 5 pm.")
        // The conversation shows the first message, the one sent on its screen and the seller's reply.
        val shown = listOf("Is the sofa still available?", "Can I see it tomorrow?", "Yes, after 5 pm.")
        settle { testing.composeTexts(screen.window.decorView).containsAll(shown) }
        assertEquals("Yes, after 5 pm.", runBlocking { (ChatClient.instance().queryChannels().await() as Result.Success).value }.single { it.id == channelId }.messages.last().text)
    }
    /**
     * Bela's conversation about the lamp, on its attachment picker's images button, which asks the system's picker;
     * gives the channel's id and the screen.
     */
    private fun pickImagesInAConversation(): Pair<String, ConversationActivity> {
        signInAs("bela@example.com", "secret-2")
        val channelId = runBlocking { sendFirstMessage("103", "Is the lamp included?") }
        goOnline()
        val mail = openMail()
        settleOn { testing.composeClick(mail.requireView(), "Is the lamp included?") }
        val screen = Robolectric.buildActivity(ConversationActivity::class.java, settleOn { shadowOf(mail.requireActivity()).nextStartedActivity }).setup().get()
        opened += screen
        settleOn { testing.composeClick(screen.window.decorView, "attach") }
        settleOn {
            val root = testing.first(screen.window.decorView, RootForTest::class.java)!!.also { it.measureAndLayoutForTest() }
            root.semanticsOwner.getAllSemanticsNodes(true).last { node -> node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == screen.getString(R.string.stream_compose_images_option) } }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        return channelId to screen
    }

    /** The attachments of the channel's last message, once it has [count]. */
    private fun lastAttachments(channelId: String, count: Int) = settleOn {
        runBlocking { ChatClient.instance().queryChannel("messaging", channelId).await() as Result.Success }.value.messages.last().attachments.takeIf { it.size == count }
    }

    private fun bytesOf(url: String) = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }

    @Test
    fun aPhotoPickedInTheConversationGoesOutWithTheNextMessage() {
        val (channelId, screen) = pickImagesInAConversation()
        val app = RuntimeEnvironment.getApplication()
        // The system's picker hands back the photo.
        val bytes = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 7)
        val photo = File(app.cacheDir, "picked/lamp.png").apply { parentFile!!.mkdirs(); writeBytes(bytes) }
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(photo)))
        // The photo waits under the field and goes out with the next message, uploaded to the chat.
        settle { "lamp.png" in testing.composeTexts(screen.window.decorView) }
        settleOn { testing.composeClick(screen.window.decorView, "send") }
        val attachment = lastAttachments(channelId, 1).single()
        assertEquals("image" to "lamp.png", attachment.type to attachment.name)
        assertTrue(bytes.contentEquals(bytesOf(attachment.imageUrl!!)))
        settle { "lamp.png" !in testing.composeTexts(screen.window.decorView) }
    }

    @Test
    fun photosPickedTogetherEachGoOutAsPickedAndAGoneOneStopsNone() {
        val (channelId, screen) = pickImagesInAConversation()
        val app = RuntimeEnvironment.getApplication()
        // Two photos of one name from two folders, one whose gallery names it with steps up out of any folder, and one
        // deleted meanwhile.
        val photos = listOf("a", "b").mapIndexed { n, folder -> File(app.filesDir, "$folder/lamp.png").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(n.toByte())) } }
        val climbing = Uri.parse("content://gallery.example/photos/3")
        shadowOf(app.contentResolver).setCursor(climbing, object : BaseCursor() {
            override fun moveToFirst() = true
            override fun getString(columnIndex: Int) = "../../lamp.png"
            override fun close() {}
        })
        shadowOf(app.contentResolver).registerInputStream(climbing, ByteArrayInputStream(byteArrayOf(2)))
        val gone = Uri.fromFile(File(app.filesDir, "c/gone.png"))
        val picked = ClipData.newRawUri(null, Uri.fromFile(photos[0])).apply { listOf(Uri.fromFile(photos[1]), climbing, gone).forEach { addItem(ClipData.Item(it)) } }
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().apply { clipData = picked })
        settle { testing.composeTexts(screen.window.decorView).count { it == "lamp.png" } == 3 }
        settleOn { testing.composeClick(screen.window.decorView, "send") }
        // Each photo's own bytes go out, and no copy was written outside the cache.
        val sent = lastAttachments(channelId, 4).filter { it.imageUrl != null }
        assertEquals(listOf(0, 1, 2), sent.map { bytesOf(it.imageUrl!!).single().toInt() })
        assertFalse(File(app.cacheDir.parentFile, "lamp.png").exists() || File(app.cacheDir.parentFile.parentFile, "lamp.png").exists())
    }

    @Test
    fun theConversationsInfoButtonShowsTheSellerAndTheAd() {
        signInAs("bela@example.com", "secret-2")
        val channelId = runBlocking { sendFirstMessage("103", "Does the sofa have a cover?") }
        goOnline()
        val mail = openMail()
        settleOn { testing.composeClick(mail.requireView(), "Does the sofa have a cover?") }
        val screen = Robolectric.buildActivity(ConversationActivity::class.java, settleOn { shadowOf(mail.requireActivity()).nextStartedActivity }).setup().get()
        opened += screen
        followed(screen)
        settleOn { testing.composeClick(screen.window.decorView, "info") }
        val intent = settleOn { shadowOf(screen).nextStartedActivity }
        assertEquals(ConversationInfoActivity::class.java.name, intent.component?.className)
        opened += Robolectric.buildActivity(ConversationInfoActivity::class.java, intent).setup().get()
        // The other member (the seller) and the ad the channel is about.
        val ad = runBlocking { (ChatClient.instance().queryChannels().await() as Result.Success).value }.single { it.id == channelId }.name
        settle { testing.composeTexts(opened.last().window.decorView).containsAll(listOf("Anna Kovacs", ad)) }
    }

    /**
     * The conversation hears its channel's messages (one shown there dismisses the channel's notification) only while it
     * is started: stopped, a message leaves the notification; started again, the next one dismisses it.
     */
    @Test
    fun aConversationHearsItsChannelOnlyWhileStarted() {
        signInAs("bela@example.com", "secret-2")
        val channelId = runBlocking { sendFirstMessage("103", "Is the sofa still for sale?") }
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(ConversationActivity::class.java, conversationIntent(app, "messaging:$channelId", null, true)).setup()
        opened += controller.get()
        followed(controller.get())
        val notifications = app.getSystemService(NotificationManager::class.java)
        notifications.notify(ComponentManager.notificationId("messaging", channelId),
            Notification.Builder(app, "chat").setSmallIcon(android.R.drawable.ic_dialog_email).build())
        fun send(text: String) {
            runBlocking { ChatClient.instance().sendMessage("messaging", channelId, Message(text = text)).await() }
            shadowOf(Looper.getMainLooper()).idle()
        }
        controller.pause().stop()
        send("Are you there?")
        assertEquals(1, shadowOf(notifications).size())
        // Android's restart starts it again.
        controller.restart().resume()
        send("Hello?")
        assertEquals(0, shadowOf(notifications).size())
    }

    /** A conversation opened from a link: the user's own channel opens and its messages are followed; one they are not in stays shut. */
    @Test
    fun aConversationFromALinkOpensOnlyForItsMembers() {
        signInAs("bela@example.com", "secret-2")
        val channelId = runBlocking { sendFirstMessage("103", "Is the sofa still for sale?") }
        val app = RuntimeEnvironment.getApplication()
        fun open(cid: String) = Robolectric.buildActivity(ConversationActivity::class.java, conversationIntent(app, cid, null, true)).setup().get()
            .also { opened += it }.let { ViewModelProvider(it)[ChannelInfoViewModel::class.java] }
        val own = open("messaging:$channelId")
        settle { own.state.value.navigationState == ConversationNavigationState.Ready }
        // Bela wrote in it.
        assertFalse(own.state.value.isError)
        val others = open("messaging:104-3")
        settle { others.state.value.navigationState == ConversationNavigationState.Idle }
    }
}
