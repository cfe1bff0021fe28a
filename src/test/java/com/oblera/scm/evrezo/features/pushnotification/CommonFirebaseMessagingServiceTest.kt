package com.oblera.scm.evrezo.features.pushnotification

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.account4.AccountProvider
import app.di.NetworkComponent
import app.ui.fragment.SavedSearchFragment
import com.bumptech.glide.d_2
import com.google.firebase.messaging.RemoteMessage
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStub
import stubs.backend.signInApp

/** Receiving a push: a message handed to the service as the host delivers it shows its notification, whose tap opens its screen. */
@RunWith(RobolectricTestRunner::class)
class CommonFirebaseMessagingServiceTest {

    companion object {
        /** The application reads the backend's address when it starts, before each test body. */
        @BeforeClass @JvmStatic fun pointAtStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /** The push carries the SHA-1 of the account id and this device's push token, as the sender computes it. */
    private fun push(action: String, target: String?): RemoteMessage {
        val graph = (app as MainApplication).generatedComponent() as NetworkComponent
        val accountId = (graph.accountProviderProvider.get() as AccountProvider).fetchAccountDetails().accountId
        val sha1 = MessageDigest.getInstance("SHA-1").digest((target ?: accountId).plus(d_2.c ?: "").toByteArray())
            .joinToString("") { "%02x".format(it) }
        return RemoteMessage.Builder("device").setData(
            mapOf("action" to action, "style" to "simple", "user_sha1" to sha1, "notification_id" to "n-1"),
        ).build()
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
        service.onMessageReceived(push("saved_search_notification", null))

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
        service.onMessageReceived(push("saved_search_notification", "someone-else"))
        service.onMessageReceived(push("promotion", null))
        assertEquals(0, notifications.size)

        // A delivery update opens the orders.
        service.onMessageReceived(push("d2d_tracking", null))
        assertEquals(R.id.drawer_d2d_orders,
            shadowOf(notifications.single().contentIntent).savedIntent.getIntExtra("TARGET_FRAGMENT_DRAWER_MENU_ID", 0))
    }
}
