/*
 * Exercises the push path through SignalMessagingService against one shared BackendStub. Each test
 * gives the service a token with onNewToken and may add a device record for anna. It then builds a
 * message with push() from the stub's SignalEndpoints and hands it to onMessageReceived. Outcomes
 * are read from the notification manager's shadow and from the pushSignals records the app reports
 * for each notification id. After each test the device record, SignalConfig.token and any sign-in
 * are cleared so that no test's state reaches the next.
 */
package com.oblera.scm.evrezo.features.pushnotification.signal

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.oblera.hungary.signal.SignalConfig
import com.oblera.hungary.signal.SignalMessagingService
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.d2d.tracking.list.view.D2DTrackingActivity
import com.oblera.scm.evrezo.features.chat.messagecenter.view.MessageCenterActivity
import com.oblera.scm.evrezo.features.insertad.ui.InsertAdActivity
import com.oblera.scm.evrezo.ui.activity.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import stubs.backend.SignalEndpoints
import stubs.backend.signInOlderApp
import testing.idleUntil
import testing.texts
import java.security.MessageDigest

/**
 * The older push path: a message the push library's SignalMessagingService is handed (as the host delivers it) goes to
 * the receiver MainApplication sets up (DefaultNotificationReceiver), which shows it for the account signed in on this
 * device; the notification's tap opens the screen its action names.
 */
@RunWith(RobolectricTestRunner::class)
class OlderPushNotificationTest {

    companion object {
        private const val TOKEN = "older-push-device"
        /**
         * Started once for the class; every test and helper reads and writes this same store.
         */
        private val backend = BackendStub.start()

        @BeforeClass @JvmStatic fun pointAtStandIn() {
            System.setProperty("evrezo.backend.url", backend.baseUrl())
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read lists the notifications shown so far rather than a snapshot.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @After
    fun signOutAndForgetTheDevice() {
        // Only TOKEN's device is removed here; the test that adds "elsewhere" removes it itself.
        backend.store.remove("pushDevices") { it.get("token").asString == TOKEN }
        SignalConfig.token = null
        if (M.getAccountManager().isSignedIn) M.getAccountManager().signOut()
    }

    /**
     * The seeded account's id, the first half of the hashed address that push() matches.
     */
    private val anna = backend.store.byField("users", "email", "anna@example.com").get("id").asLong

    /** The push service's message of [action] to the device of [token] of anna's account, as it addresses it, with a title and body. */
    private fun push(action: String, token: String = TOKEN): RemoteMessage {
        // The device address is the SHA-1 of the id followed by the token, written as lowercase
        // hex with two digits per byte. With TOKEN, the hashed text is the id's digits followed by
        // "older-push-device". single() fails unless exactly one generated message carries that
        // address.
        val sha1 = MessageDigest.getInstance("SHA-1").digest("$anna$token".toByteArray()).joinToString("") { "%02x".format(it) }
        val data = SignalEndpoints.pushes(backend, "anna@example.com", mapOf("action" to action, "style" to "simple"))
            .single { it["user_sha1"] == sha1 }
        // Besides the data, the gcm.n.* keys carry a notification title and body, which the first
        // test expects to see on the shown notification.
        return RemoteMessage(Bundle().apply {
            data.forEach { (k, v) -> putString(k, v) }
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New messages")
            putString("gcm.n.body", "Bela wrote about the sofa")
        })
    }

    /**
     * Links a token to anna's account, so that the stub produces a message addressed to that
     * device for push() to pick.
     */
    private fun addDevice(token: String) = backend.store.insert("pushDevices", JsonObject().apply {
        addProperty("token", token); addProperty("account_id", anna)
    })

    /**
     * The flags the app reported for this message's notification_id, sorted so that the order of
     * the reports does not matter; the expected lists are written in alphabetical order.
     */
    private fun signals(message: RemoteMessage) =
        backend.store.find("pushSignals") { it.get("id")?.asString == message.data["notification_id"] }.map { it.get("flag").asString }.sorted()

    private fun deviceRegistered() = backend.store.find("pushDevices") { it.get("token").asString == TOKEN }.isNotEmpty()

    @Test
    fun aPushToTheSignedInAccountShowsItsNotificationAndItsTapOpensTheMessageCenter() {
        signInOlderApp(backend)
        val service = SignalMessagingService()
        service.onNewToken(TOKEN)
        addDevice(TOKEN)
        val message = push("message_center")

        service.onMessageReceived(message)

        // The notification is shown asynchronously, so the test polls until it appears.
        assertTrue(idleUntil(10) { notifications.size == 1 })
        val shown = notifications.single()
        assertEquals("New messages", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Bela wrote about the sofa", shown.extras.getString(Notification.EXTRA_TEXT))
        assertTrue(idleUntil(10) { signals(message) == listOf("received") })

        // Swiped away: the push service is told, with this notification's id (the receiver of its delete intent).
        app.sendBroadcast(shadowOf(shown.deleteIntent).savedIntent)
        // Dismissing adds "dismissed" next to the earlier "received" for the same notification id.
        assertTrue(idleUntil(10) { signals(message) == listOf("dismissed", "received") })

        val tap = shadowOf(shown.contentIntent).savedIntent
        // The tap intent names the screen the message_center action maps to.
        assertEquals(MessageCenterActivity::class.java.name, tap.component!!.className)
        val center = Robolectric.buildActivity(MessageCenterActivity::class.java, tap).setup()
        try {
            assertTrue(idleUntil(10) { texts(center.get().window.decorView).contains("Bela Nagy") })
        } finally {
            center.pause().stop().destroy()
        }
    }

    @Test
    fun aPushForAnotherSessionOrOfAnUnknownKindOrToASignedOutAppShowsNothing() {
        // Makes sure the first message arrives while no one is signed in.
        if (M.getAccountManager().isSignedIn) M.getAccountManager().signOut()
        val service = SignalMessagingService()
        service.onNewToken(TOKEN)

        // Signed out: only reported.
        addDevice("elsewhere")
        // Whatever the asserts do, the finally block removes the "elsewhere" device record.
        try {
            val signedOut = push("message_center", "elsewhere")
            service.onMessageReceived(signedOut)
            // Signed out, the message is reported as received and logged_out, and no notification
            // is shown.
            assertTrue(idleUntil(10) { signals(signedOut) == listOf("logged_out", "received") })

            // Addressed to another session of the account: reported, and this device subscribes again at the push service.
            signInOlderApp(backend)
            val elsewhere = push("message_center", "elsewhere")
            service.onMessageReceived(elsewhere)
            // TOKEN was never added in this test, so its device record can only come from the app
            // registering again after the mismatch.
            assertTrue(idleUntil(10) { signals(elsewhere) == listOf("mismatch", "received") && deviceRegistered() })

            // To this device, but of a kind the app does not know.
            val unknown = push("price_drop")
            service.onMessageReceived(unknown)
            // price_drop is not a kind the app handles, so it is reported as unknown_type.
            assertTrue(idleUntil(10) { signals(unknown) == listOf("received", "unknown_type") })
            // None of the three messages above produced a notification.
            assertEquals(0, notifications.size)
        } finally {
            backend.store.remove("pushDevices") { it.get("token").asString == "elsewhere" }
        }
    }

    @Test
    fun eachKnownActionsNotificationOpensItsScreen() {
        signInOlderApp(backend)
        val service = SignalMessagingService()
        service.onNewToken(TOKEN)
        addDevice(TOKEN)
        // Each action is paired with the activity its notification's tap must open.
        val screens = mapOf("ad_insertion" to InsertAdActivity::class.java, "d2d_tracking" to D2DTrackingActivity::class.java,
            "retention" to SplashActivity::class.java)
        for ((action, screen) in screens) {
            service.onMessageReceived(push(action))
            // The action name labels a failing assert. Exactly one notification is expected after
            // every push, so each new notification must take the place of the one before.
            assertTrue(action, idleUntil(10) { notifications.size == 1 &&
                shadowOf(notifications.single().contentIntent).savedIntent.component!!.className == screen.name })
        }
    }
}
