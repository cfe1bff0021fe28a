package app.account2

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.oblera.scm.evrezo.ui.account.view.AccountAddressChangeActivity
import org.robolectric.Shadows.shadowOf
import auth.LocalAuthGateway
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowDialog
import app.di.NetworkComponent
import com.oblera.scm.evrezo.MainApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStub
import stubs.backend.signInApp
import testing.texts

/** The account page: the drawer's account item, as MainActivity opens it for a signed-in account. */
@RunWith(RobolectricTestRunner::class)
class AccountFragmentTest {

    companion object {
        @BeforeClass @JvmStatic fun pointAtStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    private val graph get() = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as NetworkComponent

    /** The drawer's account item for a new account signed in, once the page shows the account's address. */
    private fun openAccountPage(email: String): AccountFragment {
        runBlocking { graph.createAuthGateway().registerWithEmail(email, "first-secret-1", false) }
        signInApp(email, "first-secret-1")
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("TARGET_FRAGMENT_DRAWER_MENU_ID", R.id.drawer_account)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val shown = activity.supportFragmentManager.findFragmentById(R.id.content_frame)
        assertTrue(shown is AccountFragment)
        var screen = emptyList<String>()
        val deadline = System.nanoTime() + 20_000_000_000L
        while (email !in screen && System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper()
            screen = texts(shown!!.requireView())
            Thread.sleep(50)
        }
        assertTrue(screen.toString(), email in screen)
        return shown as AccountFragment
    }

    @Test
    fun theDrawersAccountItemShowsTheAccount() {
        openAccountPage("fanni@example.com")
    }

    @Test
    fun theNewsletterSwitchIsKeptByTheStandIn() {
        val page = openAccountPage("gabor@example.com")
        val gateway = graph.accountGateway()
        assertFalse(runBlocking { gateway.getNewsletterSubscriptionStatus() })

        page.requireView().findViewById<View>(R.id.view_toggle)!!.performClick()
        val deadline = System.nanoTime() + 20_000_000_000L
        while (!runBlocking { gateway.getNewsletterSubscriptionStatus() } && System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        assertTrue(runBlocking { gateway.getNewsletterSubscriptionStatus() })
    }

    @Test
    fun aChangedNameIsKeptByTheStandIn() {
        val page = openAccountPage("ilona@example.com")

        page.requireView().findViewById<View>(R.id.buttonChangeBasicData)!!.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.personalDataUsernameValue)!!.setText("Ilona Szabo")
        dialog.findViewById<View>(R.id.saveButton)!!.performClick()
        val token = (graph.localAuthGatewayProvider.get() as LocalAuthGateway).getAuthToken()!!
        val name = { runBlocking { graph.createAuthGateway().getAccount(token).name } }
        val deadline = System.nanoTime() + 20_000_000_000L
        while (name() != "Ilona Szabo" && System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        assertEquals("Ilona Szabo", name())
    }

    @Test
    fun aNewAddressIsKeptByTheStandIn() {
        val page = openAccountPage("janos@example.com")

        page.requireView().findViewById<View>(R.id.buttonAddNewAddress)!!.performClick()
        val started = shadowOf(page.requireActivity()).nextStartedActivity
        val form = Robolectric.buildActivity(AccountAddressChangeActivity::class.java, started).setup().get()
        form.findViewById<EditText>(R.id.edit_text_address_name)!!.setText("Home")
        form.findViewById<EditText>(R.id.edit_text_zip_code)!!.setText("1052")
        form.findViewById<EditText>(R.id.edit_text_city)!!.setText("Budapest")
        form.findViewById<EditText>(R.id.edit_text_street)!!.setText("Fo utca 1")
        form.findViewById<CheckBox>(R.id.checkbox)!!.isChecked = true
        form.findViewById<View>(R.id.button_done)!!.performClick()
        val token = (graph.localAuthGatewayProvider.get() as LocalAuthGateway).getAuthToken()!!
        val cities = { runBlocking { graph.createAuthGateway().getAccount(token).addresses.map { it.city } } }
        val deadline = System.nanoTime() + 20_000_000_000L
        while (cities().isEmpty() && System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        assertEquals(listOf("Budapest"), cities())
    }
}
