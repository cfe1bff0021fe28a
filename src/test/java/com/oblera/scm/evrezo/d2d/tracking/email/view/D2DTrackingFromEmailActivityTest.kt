package com.oblera.scm.evrezo.d2d.tracking.email.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.oblera.scm.evrezo.ui.activity.RemoteListActivity
import com.oblera.scm.evrezo.ui.activity.SplashActivity
import com.oblera.scm.evrezo.utils.ObjectCacheUtil
import com.google.gson.JsonObject
import com.oblera.scm.evrezo.M
import com.oblera.iberica.evrezo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub
import stubs.backend.signInApp
import stubs.backend.signInOlderApp
import testing.idleUntil

/** A delivery e-mail's link: the stand-in checks the link's request belongs to the signed-in buyer before the orders open. */
@RunWith(RobolectricTestRunner::class)
class D2DTrackingFromEmailActivityTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    /** The e-mail's order link, opened: the activity the system gives it, the listing it hands the link to, and the screen the listing opens. */
    private fun open(hash: String): ActivityController<D2DTrackingFromEmailActivity> {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.marketplace.example/d2dOrders/check/start?h=$hash")).addCategory(Intent.CATEGORY_BROWSABLE)
        val handler = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(SplashActivity::class.java.name, handler.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(link).setClassName(app, handler.name)).setup()
        idleUntil(10) { shadowOf(splash.get()).peekNextStartedActivity() != null }
        val list = Robolectric.buildActivity(RemoteListActivity::class.java, shadowOf(splash.get()).nextStartedActivity).setup()
        // The listing starts the link's screen (after the version's onboarding on a first start).
        val started = mutableListOf<Intent>()
        idleUntil(10) {
            generateSequence { shadowOf(list.get()).nextStartedActivity }.forEach { started += it }
            started.any { it.component?.className == D2DTrackingFromEmailActivity::class.java.name }
        }
        val screen = started.first { it.component?.className == D2DTrackingFromEmailActivity::class.java.name }
        splash.pause().stop().destroy()
        list.pause().stop().destroy()
        ObjectCacheUtil.get().write(null)
        return Robolectric.buildActivity(D2DTrackingFromEmailActivity::class.java, screen).setup()
    }

    /** A delivery request of buyer [buyerId] on Béla's ad 104, which the e-mail's link names by [hash]. */
    private fun requestOnBelasAd(backend: BackendStub, buyerId: Int, hash: String): JsonObject =
        backend.store.insert("d2d_requests", JsonObject().apply {
            addProperty("list_id", "104"); addProperty("seller_id", 2); addProperty("buyer_id", buyerId)
            addProperty("status", "requested"); addProperty("hash", hash)
        })

    /** The drawer item of the main screen the link's screen went on to, once it did. */
    private fun nextDrawerItem(activity: D2DTrackingFromEmailActivity): Int? {
        idleUntil(10) { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity?.getIntExtra("TARGET_FRAGMENT_DRAWER_MENU_ID", 0)
    }

    @Test
    fun theBuyersLinkOpensTheirDeliveryOrdersAndAnUnknownLinkTheListing() {
        val backend = BackendStub.start()
        requestOnBelasAd(backend, 1, "h-mail")
        signInApp()
        // The listing opens the link's screen for a signed-in user only (else the login screen first).
        signInOlderApp(backend)
        try {
            val mine = open("h-mail")
            assertEquals(R.id.drawer_d2d_orders, nextDrawerItem(mine.get()))
            assertTrue(mine.get().isFinishing)
            mine.destroy()

            val unknown = open("h-unknown")
            assertEquals(R.id.drawer_ads, nextDrawerItem(unknown.get()))
            assertEquals("This link is not valid.", ShadowToast.getTextOfLatestToast())
            unknown.destroy()
        } finally {
            M.getAccountManager().signOut()
            backend.store.remove("d2d_requests") { it.get("hash").asString == "h-mail" }
        }
    }

    @Test
    fun aSignInFromTheRetryDialogChecksTheLinkOnce() {
        val backend = BackendStub.start()
        // Another buyer's request: the check offers to sign in again.
        val request = requestOnBelasAd(backend, 3, "h-again")
        signInApp()
        signInOlderApp(backend)
        try {
            val screen = open("h-again")
            idleUntil(10) { screen.get().binding.progressBar.visibility == View.GONE }
            // Signed in as its buyer, the login screen's result comes just before the screen resumes.
            request.addProperty("buyer_id", 1)
            screen.pause()
            shadowOf(screen.get()).callOnActivityResult(200, Activity.RESULT_OK, null)
            screen.resume()
            val started = mutableListOf<Intent>()
            val collect = { generateSequence { shadowOf(screen.get()).nextStartedActivity }.forEach { started += it }; started.isNotEmpty() }
            idleUntil(10, done = collect)
            idleUntil(1) { collect(); false }
            assertEquals(1, started.size)
            screen.destroy()
        } finally {
            M.getAccountManager().signOut()
            backend.store.remove("d2d_requests") { it.get("hash").asString == "h-again" }
        }
    }
}
