/*
 * Exercises the account-manager login screen EvrezoAuthenticatorActivity under Robolectric against
 * the BackendStub server, whose address is set as a system property before the class runs. Tests
 * reach the screen in three ways: through the splash and list screens after a view link, through
 * M's account manager signIn from a bare FragmentActivity host (directly or via
 * logInThroughOlderScreen), and through the authenticator service's addAccount. Each checks the
 * result in three places: the device AccountManager, M's account manager, and the server's request
 * log. Every test that adds a device account ends by signing out or removing it, because
 * deviceAccounts() is expected to be empty or hold exactly one name.
 */
package com.oblera.scm.evrezo.account

import android.accounts.AccountManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.oblera.scm.evrezo.account.authenticator.manager.service.EvrezoAuthenticator
import com.oblera.scm.evrezo.account.authenticator.manager.service.EvrezoAuthenticatorService
import org.xmlpull.v1.XmlPullParser
import org.robolectric.shadows.ShadowDialog
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import androidx.fragment.app.FragmentActivity
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.account.base.view.activity.EvrezoAuthenticatorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.oblera.scm.evrezo.features.account.view.AccountActivity
import com.oblera.scm.evrezo.ui.activity.OnboardingActivity
import com.oblera.scm.evrezo.ui.activity.RemoteListActivity
import com.oblera.scm.evrezo.ui.activity.SplashActivity
import stubs.backend.BackendStub
import testing.idleUntil

/** The older sign-in: the account manager's login screen (from the older start's account link), the device account it adds, and signing out. */
@RunWith(RobolectricTestRunner::class)
class EvrezoAuthenticatorActivityTest {

    companion object {
        /**
         * Runs once before any test builds an activity; the tests then expect the app's requests
         * to appear in BackendStub's log.
         */
        @BeforeClass @JvmStatic fun pointAtStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The account type comes from resources. The authenticator test also checks that the service's
     * XML declares this same type.
     */
    private val accountType get() = app.getString(R.string.general_account_type)
    /**
     * Names of the device accounts of that type. Tests compare the result with an empty list or a
     * single address, so an account left by an earlier test would break them.
     */
    private fun deviceAccounts() = AccountManager.get(app).getAccountsByType(accountType).map { it.name }

    /** The next screen [activity] started, leaving out the onboarding screen that a first run's list also starts (when, varies). */
    private fun nextBesidesOnboarding(activity: android.app.Activity): Intent? =
        generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component!!.className != OnboardingActivity::class.java.name }

    @Test
    fun theAccountLinkOnTheOlderStartAsksToSignInAndTheSignInOpensThePage() {
        // The older start: the splash hands the link to the list, whose restricted destination needs a signed-in user.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://marketplace.example/fiok"), app, SplashActivity::class.java)
        // setup() creates, starts and resumes the splash. The splash then starts the list later
        // on, hence the wait for its intent.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup()
        var listIntent: Intent? = null
        // The assignment inside the lambda keeps the intent once it appears. nextStartedActivity
        // consumes it, so only this loop sees it.
        assertTrue(idleUntil(10) { listIntent = shadowOf(splash.get()).nextStartedActivity; listIntent != null })
        splash.pause().stop().destroy()
        val list = Robolectric.buildActivity(RemoteListActivity::class.java, listIntent).setup()
        var started: Intent? = null
        // The list's restricted destination makes it start the login screen instead of the page,
        // possibly next to an onboarding intent that is skipped.
        assertTrue(idleUntil(20) { started = nextBesidesOnboarding(list.get()); started != null })
        assertEquals(EvrezoAuthenticatorActivity::class.java.name, started!!.component!!.className)

        val login = Robolectric.buildActivity(EvrezoAuthenticatorActivity::class.java, started).setup()
        login.get().findViewById<EditText>(R.id.login_fragment_email_field).setText("anna@example.com")
        login.get().findViewById<EditText>(R.id.login_fragment_password_field).setText("secret-1")
        login.get().findViewById<View>(R.id.login_fragment_login_button).performClick()
        var page: Intent? = null
        // page ?: keeps the first intent found, because a further read would consume more of the
        // queue. The loop ends only when the page is known and the login screen is finishing. The
        // page intent comes from the list, not from the login screen.
        assertTrue(idleUntil(20) { page = page ?: nextBesidesOnboarding(list.get()); page != null && login.get().isFinishing })
        assertEquals(AccountActivity::class.java.name, page!!.component!!.className)
        assertEquals(listOf("anna@example.com"), deviceAccounts())
        assertTrue(M.getAccountManager().isSignedIn())
        assertEquals("Anna Kovacs", M.getAccountManager().accountInfo.name)
        // Signing out here leaves the next test with no device account and no app session.
        M.getAccountManager().signOut()
        login.pause().stop().destroy()
        list.pause().stop().destroy()
    }

    @Test
    fun theScreenMadeAgainFromItsSavedStateKeepsOneLoginFormThatSignsIn() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The same extra that logInThroughOlderScreen passes. signIn starts the login screen for a
        // result from the host.
        M.getAccountManager().signIn(host, Intent().putExtra("restricted_activity", true))
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        // The process was ended behind the screen: a new screen is made from the saved state alone.
        val saved = Bundle()
        // The first instance is paused, stopped and saved into saved, then destroyed, so only the
        // bundle carries over to the next one.
        Robolectric.buildActivity(EvrezoAuthenticatorActivity::class.java, intent).setup().pause().stop().saveInstanceState(saved).destroy()
        // setup(saved) creates the second instance from that bundle. This is where a second login
        // form could be stacked on the restored one, which the count below rules out.
        val controller = Robolectric.buildActivity(EvrezoAuthenticatorActivity::class.java, intent).setup(saved)
        val login = controller.get()
        // The restored login form is the only back step: back closes the screen instead of showing another form.
        assertEquals(1, login.supportFragmentManager.backStackEntryCount)
        login.findViewById<EditText>(R.id.login_fragment_email_field).setText("anna@example.com")
        login.findViewById<EditText>(R.id.login_fragment_password_field).setText("secret-1")
        login.findViewById<View>(R.id.login_fragment_login_button).performClick()
        // The restored form signs in like a fresh one: the screen finishes and one device account
        // exists.
        assertTrue(idleUntil(20) { login.isFinishing })
        assertEquals(listOf("anna@example.com"), deviceAccounts())
        M.getAccountManager().signOut()
        controller.pause().stop().destroy()
        host.finish()
    }

    @Test
    fun aWrongPasswordShowsTheStandInsRefusalAndAddsNoAccount() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val login = logInThroughOlderScreen(host, "anna@example.com", "not-her-password")
        // The refusal text comes from the server. The screen stays open, and neither the device
        // nor the app records an account.
        assertEquals("Wrong email address or password.", snackbarText(login))
        assertFalse(login.isFinishing)
        assertEquals(emptyList<String>(), deviceAccounts())
        assertFalse(M.getAccountManager().isSignedIn())
        login.finish()
        host.finish()
    }

    @Test
    fun signingOutRemovesTheDeviceAccountAndEndsTheSession() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var after = false
        // signIn's callback sets after. The helper's own wait can end when the screen finishes,
        // before this callback runs, hence the extra wait.
        logInThroughOlderScreen(host, "anna@example.com", "secret-1") { after = true }
        assertTrue(idleUntil(20) { after })
        val token = M.getAccountManager().token
        // Counts POSTs to account/logout over the whole log. Comparing with the count taken before
        // signOut ignores logouts from earlier tests.
        val logouts = { BackendStub.start().log().count { it.startsWith("POST ") && "account/logout" in it } }
        val before = logouts()

        M.getAccountManager().signOut()
        // The test waits for the logout request to reach the server before checking the device and
        // app state.
        assertTrue(idleUntil(20) { logouts() > before })
        assertEquals(emptyList<String>(), deviceAccounts())
        assertFalse(M.getAccountManager().isSignedIn())
        // The stand-in ended the session: the old token is refused.
        assertEquals(401, M.getApiManager().evrezoAPIService().account(token).execute().code())
        host.finish()
    }

    @Test
    fun theAccountSystemsAuthenticatorAddsAnAccountFromSettingsWithoutSigningTheAppIn() {
        // The system finds the service by its intent filter and reads the account type from its meta-data.
        val services = app.packageManager.queryIntentServices(
            Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.packageName), PackageManager.GET_META_DATA)
        // Exactly one service in this package answers the authenticator intent.
        assertEquals(listOf(EvrezoAuthenticatorService::class.java.name), services.map { it.serviceInfo.name })
        val xml = services[0].serviceInfo.loadXmlMetaData(app.packageManager, AccountManager.AUTHENTICATOR_META_DATA_NAME)
        // Advances the parser to the first start tag, the element whose attributes hold the
        // account type.
        while (xml.eventType != XmlPullParser.START_TAG) xml.next()
        // Reads accountType as a resource reference in the Android namespace. The default 0 is
        // returned when the attribute is not a reference.
        val declared = xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "accountType", 0)
        assertEquals(accountType, app.getString(declared))

        // Settings' "add account": the authenticator the service binds hands back the login screen.
        val service = Robolectric.setupService(EvrezoAuthenticatorService::class.java)
        // A non-null binder shows the service answers the authenticator intent.
        assertNotNull(service.onBind(Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)))
        // The returned bundle carries the login screen's intent under KEY_INTENT, not an account.
        val answer = EvrezoAuthenticator(service).addAccount(null, accountType, null, null, null)
        val intent = answer.getParcelable<Intent>(AccountManager.KEY_INTENT)!!
        val login = Robolectric.buildActivity(EvrezoAuthenticatorActivity::class.java, intent).setup().get()
        login.findViewById<EditText>(R.id.login_fragment_email_field).setText("anna@example.com")
        login.findViewById<EditText>(R.id.login_fragment_password_field).setText("secret-1")
        login.findViewById<View>(R.id.login_fragment_login_button).performClick()
        assertTrue(idleUntil(20) { login.isFinishing })
        assertEquals(listOf("anna@example.com"), deviceAccounts())
        // The device account is added, but the app's own account manager stays signed out, unlike
        // the restricted-screen path.
        assertFalse(M.getAccountManager().isSignedIn())
        // Removed directly, because there is no app session to sign out of.
        AccountManager.get(app).removeAccountExplicitly(AccountManager.get(app).getAccountsByType(accountType)[0])
    }

    @Test
    fun theScreenRefusesAMissingOrMalformedEmailOrPasswordWithoutAskingTheStandIn() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Counts login POSTs over the whole log. Equal counts at the end show that none of the
        // three cases sent one.
        val logins = { BackendStub.start().log().count { it.startsWith("POST ") && "account/login" in it } }
        val before = logins()
        // The cases are an empty email, an empty password, and an address without @. Each opens a
        // fresh screen from the same host and closes it.
        for ((email, password, message) in listOf(
            Triple("", "secret-1", R.string.empty_email_error),
            Triple("anna@example.com", "", R.string.empty_password_error),
            Triple("anna.example.com", "secret-1", R.string.invalid_email_error))) {
            val login = logInThroughOlderScreen(host, email, password)
            assertEquals(app.getString(message), snackbarText(login))
            login.finish()
        }
        assertEquals(before, logins())
        host.finish()
    }

    @Test
    fun aUserWhoHasNotAcceptedTheTermsAcceptsThemBeforeTheScreenCloses() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Holds the stored user object itself. The assertion reads terms_accepted from it after
        // the dialog, and finally removes that field again.
        val bela = BackendStub.start().store.byField("users", "email", "bela@example.com")
        try {
            var after = false
            val login = logInThroughOlderScreen(host, "bela@example.com", "secret-2") { after = true }
            // Waits for both the after-sign-in callback and a showing dialog. The screen must
            // still be open while the dialog is shown.
            assertTrue(idleUntil(20) { after && ShadowDialog.getLatestDialog()?.isShowing == true })
            assertFalse(login.isFinishing)
            (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
            assertTrue(idleUntil(20) { login.isFinishing })
            assertTrue(bela.get("terms_accepted").asBoolean)
        } finally {
            bela.remove("terms_accepted")
            M.getAccountManager().signOut()
            host.finish()
        }
    }
}
