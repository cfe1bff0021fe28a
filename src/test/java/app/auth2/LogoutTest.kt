/*
 * Runs login and logout through MainActivity's NavigationView drawer against the backend stub. The
 * logout test signs in first, confirms the drawer's logout dialog, and checks the local account,
 * the backend session and the drawer items. The login test starts signed out, follows the started
 * authentication activity by hand, and passes its result back to the main activity before checking
 * the drawer items. It snapshots the sessions and push devices in the stub's store beforehand, so
 * that only the records it created are removed afterwards.
 */
package app.auth2

import android.app.Activity
import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.di.NetworkComponent
import auth.LocalAuthGateway
import kotlinx.coroutines.runBlocking
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.ui.auth.view.AuthenticationActivity
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import com.oblera.scm.evrezo.ui.main.view.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub
import stubs.backend.signInApp
import testing.first
import testing.idleUntil

/** Login from the drawer's item, through the authentication screen; logout: the drawer's item of a signed-in account, confirmed in its dialog. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    companion object {
        @BeforeClass @JvmStatic fun pointAtStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    @Test
    fun theDrawersLogoutSignsOutAndShowsTheLoginItem() {
        signInApp()
        val graph = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as NetworkComponent
        val local = graph.localAuthGatewayProvider.get() as LocalAuthGateway
        // The token is kept from before logout so that it can be tried against the backend
        // afterwards.
        val token = local.getAuthToken()!!
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val drawer = first(activity.window.decorView, NavigationView::class.java)!!
        assertTrue(drawer.menu.findItem(R.id.drawer_logout).isVisible)

        // performIdentifierAction runs the item's handler just as a tap on the drawer item would.
        drawer.menu.performIdentifierAction(R.id.drawer_logout, 0)
        // Idling lets the confirmation dialog show before it is read as the latest dialog.
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The toast follows the logout's backend call, so the test waits for it.
        idleUntil(20) { ShadowToast.getLatestToast() != null }

        assertEquals(activity.getString(R.string.success_logout), ShadowToast.getTextOfLatestToast())
        assertNull(local.loadAccount())
        // The stand-in ended the session: the old token no longer reads the account.
        assertTrue(runCatching { runBlocking { graph.createAuthGateway().getAccount(token) } }.isFailure)
        // The drawer updates its items on logout without the activity being recreated.
        assertFalse(drawer.menu.findItem(R.id.drawer_logout).isVisible)
        assertTrue(drawer.menu.findItem(R.id.drawer_login).isVisible)
    }

    @Test
    fun theDrawersLoginSignsInWithTheStandInsPasswordAndTheDrawerShowsTheSignedInItems() {
        val store = BackendStub.start().store
        // Tokens and device objects are captured before login, so cleanup can tell this test's
        // records from seeded ones.
        val sessions = store.find("sessions") { true }.map { it.get("token").asString }.toSet()
        val devices = store.find("pushDevices") { true }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val drawer = first(main.get().window.decorView, NavigationView::class.java)!!
        assertTrue(drawer.menu.findItem(R.id.drawer_login).isVisible)

        drawer.menu.performIdentifierAction(R.id.drawer_login, 0)
        // The login item starts the authentication activity for result, with request code 200.
        assertTrue(idleUntil(20) { shadowOf(main.get()).peekNextStartedActivityForResult() != null })
        val started = shadowOf(main.get()).nextStartedActivityForResult
        assertEquals(200, started.requestCode)
        // Robolectric does not run started activities. The authentication screen is built from the
        // recorded intent.
        val login = Robolectric.buildActivity(AuthenticationActivity::class.java, started.intent).setup()
        login.get().findViewById<EditText>(R.id.login_fragment_email_field).setText("anna@example.com")
        // These are credentials the backend stub accepts.
        login.get().findViewById<EditText>(R.id.login_fragment_password_field).setText("secret-1")
        login.get().findViewById<android.view.View>(R.id.login_fragment_login_button).performClick()
        assertTrue(idleUntil(20) { login.get().isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(login.get()).resultCode)

        // The drawer shows the signed-in items only once the main activity receives the login's OK
        // result.
        shadowOf(main.get()).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(login.get()).resultIntent)
        assertTrue(drawer.menu.findItem(R.id.drawer_logout).isVisible)
        assertTrue(drawer.menu.findItem(R.id.drawer_account).isVisible)
        assertTrue(drawer.menu.findItem(R.id.drawer_push_settings).isVisible)
        assertFalse(drawer.menu.findItem(R.id.drawer_login).isVisible)
        login.pause().stop().destroy()
        main.pause().stop().destroy()
        // Only sessions that were not present before the test are removed.
        store.remove("sessions") { it.get("token").asString !in sessions }
        // Push devices are compared by identity, so only records the store did not hold at the
        // snapshot are removed.
        store.remove("pushDevices") { device -> devices.none { it === device } }
    }
}
