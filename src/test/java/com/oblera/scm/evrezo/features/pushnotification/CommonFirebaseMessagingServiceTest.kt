package com.oblera.scm.evrezo.features.pushnotification

import android.Manifest
import android.app.ActivityManager
import android.app.Notification
import android.os.Process
import app.di.NetworkComponent
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.ui.messaging.view.ConversationActivity
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import stubs.backend.ChatPushEndpoints
import stubs.backend.signIn
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.drawer.OrdersFragment
import app.ui.fragment.SavedSearchFragment
import com.bumptech.glide.d_2
import com.google.firebase.messaging.RemoteMessage
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStub
import stubs.backend.SignalEndpoints
import stubs.backend.signInApp
import java.security.MessageDigest
import testing.idleUntil

/** Receiving a push: a message handed to the service as the host delivers it shows its notification, whose tap opens its screen. */
@RunWith(RobolectricTestRunner::class)
class CommonFirebaseMessagingServiceTest {

    companion object {
        private const val TOKEN = "push-test-device"

        /** The application reads the backend's address when it starts, before each test body. */
        @BeforeClass @JvmStatic fun pointAtStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /** The push service's message of [action] to this device of the signed-in account, as it addresses it (user_sha1);
     *  the account may have other devices (the app's own push token, registered at sign-in). */
    private fun push(action: String): RemoteMessage {
        val id = BackendStub.start().store.byField("users", "email", "anna@example.com").get("id").asLong
        val sha1 = MessageDigest.getInstance("SHA-1").digest("$id$TOKEN".toByteArray()).joinToString("") { "%02x".format(it) }
        return RemoteMessage.Builder("device").setData(
            SignalEndpoints.pushes(BackendStub.start(), "anna@example.com", mapOf("action" to action, "style" to "simple"))
                .single { it["user_sha1"] == sha1 },
        ).build()
    }

    /** The host hands the service this device's push token; the signed-in app registers it at the push service. */
    private fun registerDevice(service: CommonFirebaseMessagingService) {
        service.onNewToken(TOKEN)
        idleUntil(5) { devices().isNotEmpty() }
    }

    private fun devices() = BackendStub.start().store.find("pushDevices") { it.get("token").asString == TOKEN }

    /** The chat push token the app subscribed with, if a test did. */
    private var chatDevice: String? = null

    @After
    fun forgetTheDevice() {
        BackendStub.start().store.remove("pushDevices") { it.get("token").asString == TOKEN }
        BackendStub.start().store.remove("chatPushDevices") { it.get("token").asString == chatDevice }
        BackendStub.start().store.remove("chat_channels") { it.get("id").asString == "103-2" }
        BackendStub.start().store.remove("chat_messages") { it.get("cid").asString == "messaging:103-2" }
        d_2.c = null
    }

    /** The service the manifest names for Firebase's messaging events, created as the host creates it. */
    @Suppress("UNCHECKED_CAST")
    private fun service(): CommonFirebaseMessagingService {
        val declared = app.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0,
        ).single().serviceInfo.name
        return Robolectric.setupService(Class.forName(declared) as Class<CommonFirebaseMessagingService>)
    }

    @Test
    fun savedSearchMatchIsShownAndItsTapOpensSavedSearches() {
        signInApp()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = service()
        registerDevice(service)
        service.onMessageReceived(push("saved_search_notification"))

        val tap = shadowOf(notifications.single().contentIntent).savedIntent
        assertEquals(R.id.drawer_saved_searches, tap.getIntExtra("TARGET_FRAGMENT_DRAWER_MENU_ID", 0))
        val activity = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content_frame) is SavedSearchFragment)
    }

    @Test
    fun pushesForAnotherAccountOrOfUnknownTypeAreNotShown() {
        signInApp()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = service()
        registerDevice(service)
        val promotion = push("promotion")
        val delivery = push("d2d_tracking")
        // A push addressed to another account is not shown, and this device's registration is removed.
        service.onMessageReceived(RemoteMessage.Builder("device").setData(promotion.data + ("user_sha1" to "someone-else")).build())
        idleUntil(5) { devices().isEmpty() }
        assertEquals(0, devices().size)
        service.onMessageReceived(promotion)
        assertEquals(0, notifications.size)

        // A delivery update's tap opens the orders.
        service.onMessageReceived(delivery)
        val tap = shadowOf(notifications.single().contentIntent).savedIntent
        assertEquals(R.id.drawer_d2d_orders, tap.getIntExtra("TARGET_FRAGMENT_DRAWER_MENU_ID", 0))
        val orders = Robolectric.buildActivity(MainActivity::class.java, tap).setup()
        ShadowLooper.idleMainLooper()
        assertTrue(orders.get().supportFragmentManager.findFragmentById(R.id.content_frame) is OrdersFragment)
        orders.pause().stop().destroy()
    }

    @Test
    fun chatMessagePushIsShownInTheBackgroundAndItsTapOpensTheConversation() {
        signInApp()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val backend = BackendStub.start()
        // The signed-in app subscribes this device to the chat's pushes, as the login does.
        val graph = (app as MainApplication).generatedComponent() as NetworkComponent
        assertTrue(runBlocking { graph.createPushSessionManager().syncSession() })
        chatDevice = backend.store.find("chatPushDevices") { it.get("user_id").asString == "1" }.last().get("token").asString
        // Bela asks about Anna's ad 103.
        val bela = signIn(backend, "bela@example.com", "secret-2")
        OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "messages/v2/contactSeller").header("account_token", bela)
            .post("""{"list_id":"103","message":"Is it still for sale?"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        val message = backend.store.find("chat_messages") { it.get("cid").asString == "messaging:103-2" }.last().get("id").asString
        val service = service()
        fun deliver() = ChatPushEndpoints.pushes(backend, message).filter { it["google.to"] == chatDevice }.forEach { push ->
            service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").apply { push.forEach { (k, v) -> putExtra(k, v) } })
        }

        // In the foreground the app only fetches the pushed message: nothing is shown.
        deliver()
        assertEquals(0, notifications.size)
        // In the background the messaging library shows the push's notification.
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(am).setProcesses(listOf(ActivityManager.RunningAppProcessInfo(app.packageName, Process.myPid(), null)
            .apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED }))
        deliver()
        val shown = notifications.single()
        assertEquals("Bela Nagy" to "Is it still for sale?",
            shown.extras.getString(Notification.EXTRA_TITLE) to shown.extras.getString(Notification.EXTRA_TEXT))

        // Its tap starts the app with the channel and message, which opens the conversation.
        val tap = shadowOf(shown.contentIntent).savedIntent
        val main = Robolectric.buildActivity(MainActivity::class.java, tap).setup()
        val conversation = shadowOf(main.get()).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, conversation.component!!.className)
        assertEquals("messaging:103-2" to message,
            conversation.getStringExtra("intent_key_channel_id") to conversation.getStringExtra("intent_key_message_id"))
        main.pause().stop().destroy()
    }
}
