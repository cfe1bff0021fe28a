/*
 * Opens MainActivity with the drawer-menu extra set to the push settings item, then checks the
 * NotificationSettingsFragment placed in the content frame. The open helper builds and idles the
 * activity and reads the fragment back, and every test signs in through signInApp first. One test
 * flips the subscription switch, compares it with the flag the account-parameters API returns and
 * then reopens the screen. Another replaces the auth token so the screen's read is refused. The
 * last checks the presenter's link to the fragment and the description text.
 */
package app.pushsettings

import android.content.Intent
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import app.account4.AccountProvider
import app.di.NetworkComponent
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.network.account.model.NetworkAccountParameters
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
import testing.idleUntil

/** Notification settings: the drawer's item opens the screen with its presenter attached and the push notice shown. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsFragmentTest {

    /**
     * Sets the backend URL property once for the whole class, from the server that
     * BackendStub.start() returns, before any test builds an activity.
     */
    companion object {
        @BeforeClass @JvmStatic fun pointAtStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    private fun open(): NotificationSettingsFragment {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("TARGET_FRAGMENT_DRAWER_MENU_ID", R.id.drawer_push_settings)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Drains the main looper so the fragment transactions posted during setup have run before
        // the content frame is queried.
        ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.findFragmentById(R.id.content_frame) as NotificationSettingsFragment
    }

    @Test
    fun aToggledSwitchIsKeptByTheStandInAndShowsAfterReopening() {
        signInApp()
        val graph = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as NetworkComponent
        // The account's list id addresses the parameters for the direct reads and for the reset in
        // finally.
        val listId = (graph.accountProviderProvider.get() as AccountProvider).fetchAccountDetails().accountListId
        val api = graph.apiV2Provider.get() as com.oblera.scm.evrezo.network.api.ApiV2
        // Reads pushSubscribe straight from ApiV2 and not through the screen, so the assertions
        // compare the UI with what the backend has stored.
        val stored = { runBlocking { api.getAccountParameters(listId).parameters.pushSubscribe } }
        try {
            // The screen reads the stored switch first (its own read, counted in the stand-in's log).
            val reads = { BackendStub.start().log().count { it.startsWith("GET ") && "account/params/" in it } }
            // Counting before the screen opens means only the screen's own GET can raise the
            // count.
            val before = reads()
            val first = open()
            assertTrue(idleUntil(20) { reads() > before })
            // The switch is expected off on the first open, and the finally block writes false
            // back so every run starts the same way.
            assertFalse(first.binding!!.loginCheckBox.isChecked)
            first.binding!!.loginCheckBox.performClick()
            idleUntil(20) { stored() }
            assertTrue(stored())
            // Finishing this activity makes the second open build a new MainActivity and a new
            // fragment.
            first.requireActivity().finish()

            val again = open()
            idleUntil(20) { again.binding!!.loginCheckBox.isChecked }
            assertTrue(again.binding!!.loginCheckBox.isChecked)
            again.requireActivity().finish()
        } finally {
            // Runs even when an assertion fails, so a true pushSubscribe does not carry over into
            // later runs.
            runBlocking { api.modifyAccountParameters(listId, NetworkAccountParameters(false, null)) }
        }
    }

    @Test
    fun aRefusedReadLeavesTheSwitchOffAndAsksToRetry() {
        signInApp()
        val graph = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as NetworkComponent
        (graph.localAuthGatewayProvider.get() as auth.LocalAuthGateway).setAuthToken("ended-session")
        val screen = open()
        idleUntil(20) { org.robolectric.shadows.ShadowToast.getLatestToast() != null }
        assertEquals(screen.getString(R.string.retry_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertFalse(screen.binding!!.loginCheckBox.isChecked)
        screen.requireActivity().finish()
    }

    @Test
    fun theDrawersItemOpensTheSettings() {
        signInApp()
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("TARGET_FRAGMENT_DRAWER_MENU_ID", R.id.drawer_push_settings)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val shown = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as NotificationSettingsFragment

        // The presenter's view is the very fragment shown, so the presenter is attached by the
        // time activity setup and one looper drain have finished.
        assertSame(shown, shown.presenter.view)
        assertEquals(activity.getString(R.string.push_description), shown.binding!!.notificationSettingsPushDescription.text.toString())
    }
}
