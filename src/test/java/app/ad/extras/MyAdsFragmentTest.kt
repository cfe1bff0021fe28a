package app.ad.extras

import android.os.Looper
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import navigation.DrawerNavigator
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import stubs.backend.signInApp
import testing.texts
import java.time.Duration

/** The drawer's own-ads item lists the signed-in user's ads from the backend stand-in, page by status. */
@RunWith(RobolectricTestRunner::class)
class MyAdsFragmentTest {

    companion object {
        @BeforeClass @JvmStatic
        fun pointAtTheStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    @Test
    fun drawerListsTheSignedInUsersActiveAds() {
        signInApp()
        val intent = DrawerNavigator.navigateTo(RuntimeEnvironment.getApplication(), R.id.drawer_own_ads)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val end = System.currentTimeMillis() + 10_000
        while ("Blue sofa" !in texts(activity.window.decorView) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), "Blue sofa" in shown)
        // Another seller's ads stay out of the list.
        assertFalse(shown.toString(), "Red city bike" in shown)
    }
}
