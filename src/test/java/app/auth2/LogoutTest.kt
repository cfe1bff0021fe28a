package app.auth2

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.di.NetworkComponent
import auth.LocalAuthGateway
import kotlinx.coroutines.runBlocking
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.MainApplication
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub
import stubs.backend.signInApp
import testing.first
import testing.idleUntil

/** Logout: the drawer's item of a signed-in account, confirmed in its dialog. */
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
        val token = local.getAuthToken()!!
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val drawer = first(activity.window.decorView, NavigationView::class.java)!!
        assertTrue(drawer.menu.findItem(R.id.drawer_logout).isVisible)

        drawer.menu.performIdentifierAction(R.id.drawer_logout, 0)
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil(20) { ShadowToast.getLatestToast() != null }

        assertEquals(activity.getString(R.string.success_logout), ShadowToast.getTextOfLatestToast())
        assertNull(local.loadAccount())
        // The stand-in ended the session: the old token no longer reads the account.
        assertTrue(runCatching { runBlocking { graph.createAuthGateway().getAccount(token) } }.isFailure)
        assertFalse(drawer.menu.findItem(R.id.drawer_logout).isVisible)
        assertTrue(drawer.menu.findItem(R.id.drawer_login).isVisible)
    }
}
