package com.oblera.scm.evrezo.ui.main.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import about.AboutFragment
import com.oblera.iberica.evrezo.R
import io.didomi.sdk.Didomi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The start: the launcher shows its drawer, and the consent gate sends a start without consent SDK to the error screen. */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    @After
    fun consentAnswersAgain() {
        Didomi.answers = true
    }

    @Test
    fun launcherShowsTheDrawerAndItsItemOpensTheScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        val navigation = activity.findViewById<NavigationView>(R.id.navigation_view)
        assertTrue(navigation.menu.findItem(R.id.drawer_home).isVisible)
        assertTrue(navigation.menu.findItem(R.id.drawer_login).isVisible)

        drawer.openDrawer(GravityCompat.START, false)
        navigation.menu.performIdentifierAction(R.id.drawer_about, 0)
        // The item's screen is switched in once the drawer has closed; drawing frames moves the drawer.
        val frame = Bitmap.createBitmap(drawer.width.coerceAtLeast(1), drawer.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            activity.window.decorView.draw(Canvas(frame))
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content_frame) is AboutFragment)
    }

    @Test
    fun consentThatNeverGetsReadyOpensTheStartupError() {
        Didomi.answers = false
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(StartupErrorActivity::class.java.name, next.component!!.className)
    }
}
