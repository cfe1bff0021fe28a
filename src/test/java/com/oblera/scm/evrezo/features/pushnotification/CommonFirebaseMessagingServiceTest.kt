package com.oblera.scm.evrezo.features.pushnotification

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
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

    @After
    fun forgetTheDevice() {
        BackendStub.start().store.remove("pushDevices") { it.get("token").asString == TOKEN }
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

        // A delivery update opens the orders.
        service.onMessageReceived(delivery)
        assertEquals(R.id.drawer_d2d_orders,
            shadowOf(notifications.single().contentIntent).savedIntent.getIntExtra("TARGET_FRAGMENT_DRAWER_MENU_ID", 0))
    }
}
