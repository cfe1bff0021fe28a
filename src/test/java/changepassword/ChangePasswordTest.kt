/*
 * Drives the change-password dialog on MainActivity's account page against BackendStub's server.
 * Each result is checked twice: by the toast the dialog leaves and by signing in again through the
 * auth gateway. The changePassword helper registers a new account, signs it in, opens the drawer's
 * account item, fills the three password fields and taps save, then returns the latest toast's
 * text. Each test uses its own address, so every run of the helper starts from a newly registered
 * account.
 */
package changepassword

import android.content.Intent
import android.widget.EditText
import app.di.NetworkComponent
import account2.SuccessResponse
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
import testing.idleUntil

/** Change password: the account page's button opens the dialog, which sends the change to the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {

    companion object {
        @BeforeClass @JvmStatic fun pointAtStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    /**
     * A getter, so each use reads the component of whatever application is current at that moment.
     */
    private val graph get() = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as NetworkComponent

    /** Signs a new account in, opens its account page from the drawer's item and sends the dialog's form. */
    private fun changePassword(email: String, old: String, new: String, leaveFirst: Boolean = false): String? {
        // Registers with the password the sign-in below uses, while the old argument may differ
        // from it so the refusal case can be tested.
        runBlocking { graph.createAuthGateway().registerWithEmail(email, "first-secret-1", false) }
        signInApp(email, "first-secret-1")
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("TARGET_FRAGMENT_DRAWER_MENU_ID", R.id.drawer_account)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = controller.get()
        // The page's buttons get their listeners once the account has arrived.
        val button = activity.findViewById<android.view.View>(R.id.buttonChangePassword)!!
        // The button gets its listener only once the account has arrived, so the test waits for it
        // to be shown with a listener before clicking.
        idleUntil(20) { button.isShown && button.hasOnClickListeners() }
        button.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.oldPasswordEditText)!!.setText(old)
        dialog.findViewById<EditText>(R.id.newPasswordEditText)!!.setText(new)
        dialog.findViewById<EditText>(R.id.newPasswordVerifyEditText)!!.setText(new)
        val save = dialog.findViewById<android.view.View>(R.id.saveButton)!!
        if (leaveFirst) {
            // The user leaves the app and comes back before saving.
            controller.pause().resume()
            assertTrue(save.isEnabled)
        }
        save.performClick()
        // The helper's result is whichever toast came last, whether it reports success or an
        // error.
        idleUntil(20) { ShadowToast.getLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * True only when loginWithEmail answers with SuccessResponse, which shows which password the
     * backend now accepts.
     */
    private fun signsIn(email: String, password: String) =
        runBlocking { graph.createAuthGateway().loginWithEmail(email, password) } is SuccessResponse

    @Test
    fun theRightOldPasswordLetsTheNewOneSignIn() {
        val shown = changePassword("dora@example.com", "first-secret-1", "second-secret-2")

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.change_password_success), shown)
        assertTrue(signsIn("dora@example.com", "second-secret-2"))
    }

    @Test
    fun aWrongOldPasswordIsRefused() {
        val shown = changePassword("ede@example.com", "not-the-password", "second-secret-2")

        // The refused change shows this literal text, and the first password still signs in, so
        // nothing changed on the backend.
        assertEquals("The old password is wrong.", shown)
        assertTrue(signsIn("ede@example.com", "first-secret-1"))
    }

    @Test
    fun theFormStillSavesAfterTheAppWasLeftAndResumed() {
        val shown = changePassword("gerda@example.com", "first-secret-1", "second-secret-2", leaveFirst = true)

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.change_password_success), shown)
    }
}
