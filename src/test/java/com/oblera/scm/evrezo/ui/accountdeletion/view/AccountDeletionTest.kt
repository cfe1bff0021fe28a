/*
 * Runs account deletion end to end against BackendStub's server. It registers and signs in an
 * account through the auth gateway, then opens MainActivity on the account drawer entry and clicks
 * through the deletion screen, its confirmation dialog, the password screen and a second dialog.
 * Each screen is built by hand from the intent the previous one started. Finally it tries to log
 * in with the same credentials and expects that to fail.
 */
package com.oblera.scm.evrezo.ui.accountdeletion.view

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.di.NetworkComponent
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import kotlinx.coroutines.runBlocking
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
import stubs.backend.BackendStub
import stubs.backend.signInApp
import testing.idleUntil

/** Account deletion: from the account page's button, confirmed with the password; the stand-in then holds no such account. */
@RunWith(RobolectricTestRunner::class)
class AccountDeletionTest {

    companion object {
        /**
         * The property is set once, before any test in the class reaches the network graph, so the
         * graph's calls go to BackendStub's server.
         */
        @BeforeClass @JvmStatic fun pointAtStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    /**
     * The getter casts the application's generated component to NetworkComponent on each use,
     * giving the test the same auth gateway the app uses without going through any screen.
     */
    private val graph get() = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as NetworkComponent

    /** Runs the main looper until [done] holds, for at most 20 s. */

    /** The activity [from] started, created and resumed. */
    private fun next(from: Activity): Activity {
        // Robolectric records started intents instead of launching them; this takes the next one,
        // so each call consumes one start.
        val intent: Intent = shadowOf(from).nextStartedActivity
        // The intent must name its component, or the !! throws; the activity class is loaded by
        // that name and built through create and resume.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /** The dialog's positive button; the dialog hands the click on through the main looper. */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theConfirmedRequestDeletesTheAccount() {
        // The account is created through the gateway before the UI flow, so only the deletion
        // itself goes through the screens.
        runBlocking { graph.createAuthGateway().registerWithEmail("hanna@example.com", "first-secret-1", false) }
        signInApp("hanna@example.com", "first-secret-1")
        // This extra opens the main screen on the account page rather than its default page.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("TARGET_FRAGMENT_DRAWER_MENU_ID", R.id.drawer_account)).setup().get()
        // The page's buttons get their listeners once the account has arrived.
        idleUntil(20) { main.findViewById<View>(R.id.accountDeletionButton)!!.let { it.isShown && it.hasOnClickListeners() } }

        main.findViewById<View>(R.id.accountDeletionButton)!!.performClick()
        val deletion = next(main)
        deletion.findViewById<View>(R.id.deleteButton)!!.performClick()
        // The delete button's dialog appears only after the main looper has run.
        ShadowLooper.idleMainLooper()
        confirm()
        // Confirming the first dialog starts the password screen.
        val authentication = next(deletion)
        authentication.findViewById<EditText>(R.id.passwordInput)!!.setText("first-secret-1")
        authentication.findViewById<View>(R.id.authenticateButton)!!.performClick()
        // The second dialog appears once the password has been checked, which is asynchronous, so
        // the test waits for it.
        idleUntil(20) { ShadowDialog.getLatestDialog()?.isShowing == true }
        confirm()
        // peekNextStartedActivity does not consume the intent; any started activity signals that
        // the confirmed deletion has finished.
        idleUntil(20) { shadowOf(authentication).peekNextStartedActivity() != null }

        // runCatching holds a thrown login failure as well as a returned response, so both kinds
        // of refusal pass the assertion.
        val refused = runCatching { runBlocking { graph.createAuthGateway().loginWithEmail("hanna@example.com", "first-secret-1") } }
        // The result's toString is the assertion message, so a failing run shows what the login
        // returned.
        assertTrue(refused.toString(), refused.isFailure || refused.getOrNull() !is account2.SuccessResponse)
    }
}
