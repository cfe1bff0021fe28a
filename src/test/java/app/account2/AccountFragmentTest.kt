/*
 * Runs the account page that MainActivity opens from its drawer against the backend stub, with one
 * freshly registered account per test. openAccountPage registers and signs in the account, opens
 * the page and waits for the account to load. Each test then works the page's views, dialogs or
 * started activities and checks the outcome against the backend, either through the app's own
 * gateways or the stub's store. Every test uses its own email, so accounts from other tests never
 * meet its checks. Waits go through idleUntil polling, because each save completes only after a
 * network round trip.
 */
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
import android.content.DialogInterface
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import account3.AccountType
import app.ui.callbacks.RequestCodeDialog
import app.ui.callbacks.VerifyCodeDialog
import testing.idleUntil

/** The account page: the drawer's account item, as MainActivity opens it for a signed-in account. */
@RunWith(RobolectricTestRunner::class)
class AccountFragmentTest {

    companion object {
        /**
         * Runs once before any test builds an activity, so every gateway the app creates reads
         * this backend URL.
         */
        @BeforeClass @JvmStatic fun pointAtStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    /**
     * Being a getter, this reads the application's generated component on each use. The cast to
     * NetworkComponent exposes the gateways that the assertions use to read back what the page
     * saved.
     */
    private val graph get() = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as NetworkComponent

    /** The drawer's account item for a new account signed in, once the page shows the account's address. */
    private fun openAccountPage(email: String): AccountFragment {
        // Registers through the app's suspending auth gateway, blocking until it returns. The
        // password must match the one signInApp uses on the next line.
        runBlocking { graph.createAuthGateway().registerWithEmail(email, "first-secret-1", false) }
        signInApp(email, "first-secret-1")
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("TARGET_FRAGMENT_DRAWER_MENU_ID", R.id.drawer_account)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The drawer's fragments are placed in content_frame, so this is the account page if the
        // extra took effect.
        val shown = activity.supportFragmentManager.findFragmentById(R.id.content_frame)
        assertTrue(shown is AccountFragment)
        // The email appears only once the account has come back from the backend. idleUntil's
        // result is not checked here; the assertion two lines down fails with the screen's text if
        // the wait ran out.
        idleUntil(20) { email in texts(shown!!.requireView()) }
        val screen = texts(shown!!.requireView())
        assertTrue(screen.toString(), email in screen)
        return shown as AccountFragment
    }

    @Test
    fun theDrawersAccountItemShowsTheAccount() {
        // openAccountPage's own assertions are this test's checks.
        openAccountPage("fanni@example.com")
    }

    @Test
    fun theNewsletterSwitchIsKeptByTheStandIn() {
        val page = openAccountPage("gabor@example.com")
        val gateway = graph.accountGateway()
        // A freshly registered account reads as unsubscribed. That makes the later true
        // attributable only to the toggle.
        assertFalse(runBlocking { gateway.getNewsletterSubscriptionStatus() })

        page.requireView().findViewById<View>(R.id.view_toggle)!!.performClick()
        // The toggle saves asynchronously, so the test polls the backend through the gateway until
        // it reports the subscription.
        idleUntil(20) { runBlocking { gateway.getNewsletterSubscriptionStatus() } }
        assertTrue(runBlocking { gateway.getNewsletterSubscriptionStatus() })
    }

    @Test
    fun aChangedNameIsKeptByTheStandIn() {
        val page = openAccountPage("ilona@example.com")

        page.requireView().findViewById<View>(R.id.buttonChangeBasicData)!!.performClick()
        // Idling the main looper lets the click's dialog show before getLatestDialog reads it.
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.personalDataUsernameValue)!!.setText("Ilona Szabo")
        dialog.findViewById<View>(R.id.saveButton)!!.performClick()
        // The current session's token lets the test read the account straight from the backend
        // rather than from the page.
        val token = (graph.localAuthGatewayProvider.get() as LocalAuthGateway).getAuthToken()!!
        // A lambda refetches the account on every call, so each poll sees the backend's latest
        // name.
        val name = { runBlocking { graph.createAuthGateway().getAccount(token).name } }
        idleUntil(20) { name() == "Ilona Szabo" }
        assertEquals("Ilona Szabo", name())
    }

    @Test
    fun aOneLetterNameLeavesTheSaveButtonDisabled() {
        val page = openAccountPage("imre@example.com")

        page.requireView().findViewById<View>(R.id.buttonChangeBasicData)!!.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.personalDataUsernameValue)!!.setText("I")
        // The save button's enabled state follows the text as it is set, without idling. A
        // one-letter name disables it and a four-letter name enables it again.
        assertFalse(dialog.findViewById<View>(R.id.saveButton)!!.isEnabled)
        dialog.findViewById<EditText>(R.id.personalDataUsernameValue)!!.setText("Imre")
        assertTrue(dialog.findViewById<View>(R.id.saveButton)!!.isEnabled)
    }

    @Test
    fun aNewAddressIsKeptByTheStandIn() {
        val page = openAccountPage("janos@example.com")

        page.requireView().findViewById<View>(R.id.buttonAddNewAddress)!!.performClick()
        // Robolectric does not launch started activities. The form is therefore built by hand from
        // the intent the click recorded.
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
        // The test waits until any address exists, then requires exactly one, with the typed city.
        idleUntil(20) { cities().isNotEmpty() }
        assertEquals(listOf("Budapest"), cities())
    }

    @Test
    fun aDeclaredCompanyIsKeptByTheStandInAndShownAsTheAccountType() {
        val page = openAccountPage("kata@example.com")
        val view = page.requireView()
        val submit = view.findViewById<View>(R.id.buttonDeclaration)!!

        view.findViewById<RadioButton>(R.id.radioDeclarationCompany)!!.performClick()
        // A company needs its name and tax number before the declaration can be sent.
        assertFalse(submit.isEnabled)
        view.findViewById<EditText>(R.id.declarationCompanyNameValue)!!.setText("Kata Kft")
        view.findViewById<EditText>(R.id.declarationTaxNumberValue)!!.setText("12345678-1-42")
        // Both fields filled is enough to enable sending; no idling is needed.
        assertTrue(submit.isEnabled)
        submit.performClick()

        val type = view.findViewById<TextView>(R.id.accountType)!!
        // The account-type label changes only after the backend accepts the declaration, so the
        // test waits for it before reading the legal info back.
        idleUntil(20) { type.text.toString() == page.getString(R.string.company) }
        assertEquals(page.getString(R.string.company), type.text.toString())
        val kept = runBlocking { graph.accountGateway().getLegalInfo() }
        assertEquals(AccountType.COMPANY, kept.legalType)
        assertEquals("12345678-1-42", kept.taxNumber)
        // Finishing the activity keeps this test's page from outliving it.
        page.requireActivity().finish()
    }

    /** The add-phone button's dialogs: the number asked for, then the code the stand-in made for it, to be texted back. */
    private fun requestCode(page: AccountFragment, number: String): RequestCodeDialog {
        // The click shows RequestCodeDialog as a fragment. Idling lets the fragment manager attach
        // it under its TAG before the lookup.
        page.requireView().findViewById<View>(R.id.buttonAddNewPhoneNumber)!!.performClick()
        ShadowLooper.idleMainLooper()
        val fragments = page.requireActivity().supportFragmentManager
        val ask = fragments.findFragmentByTag(RequestCodeDialog.TAG) as RequestCodeDialog
        ask.binding.newPhoneNumberText.setText(number)
        (ask.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The number dialog is returned so a caller can check whether it stayed open after a
        // refusal.
        return ask
    }

    @Test
    fun theCodeTheStandInMadeTextedBackValidatesTheNumber() {
        val page = openAccountPage("laszlo@example.com")
        // The store is read to find the code the backend generated for the number.
        val store = BackendStub.start().store
        try {
            requestCode(page, "+36701112233")
            val activity = page.requireActivity()
            val fragments = activity.supportFragmentManager
            // The verify dialog appears only after the backend has answered the code request.
            idleUntil(20) { fragments.findFragmentByTag(VerifyCodeDialog.TAG) != null }
            val shown = fragments.findFragmentByTag(VerifyCodeDialog.TAG) as VerifyCodeDialog

            // The backend keeps each generated code in phone_codes, keyed by phone. The dialog
            // must show exactly that code and the number it was made for.
            val made = store.byField("phone_codes", "phone", "+36701112233")!!.get("code").asString
            assertEquals(made, shown.binding.phoneVerifierCodeTv.text.toString())
            assertEquals("+36701112233", shown.binding.phoneVerifierPhoneNumberTv.text.toString())

            // The send button opens the device's text-message app (the stand-in) with the code.
            (shown.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The send button starts an activity for result. The test resolves whichever activity
            // handles that intent and builds it with a copy of the intent.
            val sms = shadowOf(activity).nextStartedActivityForResult
            val app = activity.packageManager.resolveActivity(sms.intent, 0)!!.activityInfo
            val texting = Robolectric.buildActivity(Class.forName(app.name) as Class<android.app.Activity>, Intent(sms.intent)).setup()
            // The texting activity finishes by itself. Its result code is then passed back to the
            // account activity, which receives it as the result of its own request.
            idleUntil(20) { texting.get().isFinishing }
            shadowOf(activity).receiveResult(sms.intent, shadowOf(texting.get()).resultCode, null)
            texting.destroy()

            val user = store.byField("users", "email", "laszlo@example.com")!!
            // The verify dialog closes once the number is validated. After that, the toast and the
            // user's valid_phones record are checked.
            idleUntil(20) { fragments.findFragmentByTag(VerifyCodeDialog.TAG) == null }
            assertEquals(page.getString(R.string.verify_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
            // The message shows the stored phones if the number is missing from them.
            assertTrue(user.get("valid_phones").toString(), user.get("valid_phones").toString().contains("+36701112233"))
        } finally {
            // Only this number's codes are removed, and the finally block removes them even when
            // an assertion fails.
            store.remove("phone_codes") { it.get("phone").asString == "+36701112233" }
            page.requireActivity().finish()
        }
    }

    @Test
    fun aNumberTheStandInRefusesGetsNoCode() {
        val page = openAccountPage("marta@example.com")
        // The text is not a phone number, and the backend refuses it.
        val ask = requestCode(page, "12ab")
        // Waits for the refusal itself: a late toast of an earlier screen (its "Modify acc success") was seen first in a full run.
        assertTrue(idleUntil(20) { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == page.getString(R.string.request_failed) })
        // The number dialog stays for a corrected number.
        assertTrue(ask.dialog!!.isShowing)
        // A refused number never reaches the verify dialog.
        assertTrue(page.requireActivity().supportFragmentManager.findFragmentByTag(VerifyCodeDialog.TAG) == null)
        page.requireActivity().finish()
    }
}
