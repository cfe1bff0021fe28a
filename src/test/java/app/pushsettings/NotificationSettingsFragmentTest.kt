package app.pushsettings

import android.content.Intent
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStub
import stubs.backend.signInApp

/** Notification settings: the drawer's item opens the screen with its presenter attached and the push notice shown. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsFragmentTest {

    companion object {
        @BeforeClass @JvmStatic fun pointAtStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    @Test
    fun theDrawersItemOpensTheSettings() {
        signInApp()
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("TARGET_FRAGMENT_DRAWER_MENU_ID", R.id.drawer_push_settings)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val shown = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as NotificationSettingsFragment

        assertSame(shown, shown.presenter.view)
        assertEquals(activity.getString(R.string.push_description), shown.binding!!.notificationSettingsPushDescription.text.toString())
    }
}
