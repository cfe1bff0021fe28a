/*
 * Tests the Google and Facebook buttons of the authentication activity under Robolectric, on a
 * device where the map test's shadows report Play services present, against the backend stub. Each
 * test first adds an account of the provider's type to the shadow account manager and expects its
 * address on the screen that follows. A sign-in the stub cannot match to a connected user starts
 * SocialRegistrationActivity for a result; the test builds that activity from the captured intent,
 * confirms it and checks the stored user and the signed-in account. A sign-in that is already
 * connected finishes the login screen without starting anything. The session tokens present when
 * the test starts are noted, and close removes what the test added to the stub's store.
 */
package com.oblera.scm.evrezo.ui.auth.view

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.ad.adview.map.view.MapAndPublicTransportViewTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.backend.BackendStub
import testing.idleUntil

/** Google and Facebook sign-in from the authentication screen (Google's on a device with Play services), against the sign-in and backend stand-ins. */
@RunWith(RobolectricTestRunner::class)
// The map test's device (its geocoder unused here), so that the two share one Robolectric sandbox.
@Config(shadows = [MapAndPublicTransportViewTest.PlayServicesPresent::class, MapAndPublicTransportViewTest.DeviceGeocoder::class])
class SocialSignInTest {

    companion object {
        @BeforeClass @JvmStatic fun pointAtStandIn() {
            // Runs once for the class, before the application reads this property to build its
            // graph.
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    /**
     * Holds controllers of both the login and the social screen, hence the wildcard type.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()
    /**
     * JUnit builds a new instance for each test, so this set holds the tokens that existed before
     * that test and close removes only the newer ones.
     */
    private val sessions = BackendStub.start().store.find("sessions") { true }.map { it.get("token").asString }.toSet()

    @After
    fun close() {
        opened.forEach { it.pause().stop().destroy() }
        val store = BackendStub.start().store
        // Drops the Facebook connection the connecting test gives this existing user, so each test
        // finds that user unconnected.
        store.byField("users", "email", "bela@example.com").remove("social_facebook")
        store.remove("sessions") { it.get("token").asString !in sessions }
        // Returns early when no user with this address was created, as in the test that connects
        // an existing user.
        val dora = store.byField("users", "email", "dora@example.com") ?: return
        // The new user's sessions are found by its account id before the user itself is removed by
        // identity.
        store.remove("sessions") { it.get("account_id").asLong == dora.get("id").asLong }
        store.remove("users") { it === dora }
    }

    private fun tapGoogle(): AuthenticationActivity {
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().also { opened += it }.get()
        val button = activity.findViewById<View>(R.id.google_login_button)
        // The button is expected visible, which the Play services shadow makes possible.
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        return activity
    }

    @Test
    fun aNewGoogleAccountRegistersThroughTheSocialScreenAndThenSignsInAtOnce() {
        val app = RuntimeEnvironment.getApplication()
        // An account of type com.google supplies the Google identity the sign-in uses.
        shadowOf(AccountManager.get(app)).addAccount(Account("dora@example.com", "com.google"))

        // No account is connected to the Google account yet: the social registration screen opens with its address.
        val login = tapGoogle()
        // Peeking does not take the intent off the queue, so the wait can check again without
        // losing it.
        assertTrue(idleUntil(20) { shadowOf(login).peekNextStartedActivityForResult() != null })
        val started = shadowOf(login).nextStartedActivityForResult
        // The social registration screen is started for a result, which the login screen needs to
        // finish the sign-in.
        assertEquals(SocialRegistrationActivity::class.java.name, started.intent.component!!.className)
        val social = Robolectric.buildActivity(SocialRegistrationActivity::class.java, started.intent).setup().also { opened += it }.get()
        assertEquals("dora@example.com", social.findViewById<TextView>(R.id.description_email).text.toString())

        // The terms must be accepted before confirm can create the account.
        social.findViewById<View>(R.id.registration_term_checkbox_field).findViewById<CheckBox>(R.id.checkbox).isChecked = true
        social.findViewById<View>(R.id.confirm_button).performClick()
        assertTrue(idleUntil(20) { social.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(social).resultCode)
        assertTrue(BackendStub.start().store.byField("users", "email", "dora@example.com").has("social_google"))
        // The signed-in account is looked up by the app's own account type, separate from the
        // com.google account added above.
        val signedIn = AccountManager.get(app).getAccountsByType(app.getString(R.string.general_account_type))
        assertEquals("dora@example.com", signedIn.single().name)
        // The account's user data records which provider signed it in.
        assertEquals("login_type_google", AccountManager.get(app).getUserData(signedIn.single(), "login_type"))

        // The registration's result completes the authentication.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertTrue(idleUntil(20) { login.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)

        // Connected now: the next Google sign-in goes straight in.
        val again = tapGoogle()
        assertTrue(idleUntil(20) { again.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(again).resultCode)
        // No activity started for a result shows that the now connected account needed no
        // registration.
        assertEquals(null, shadowOf(again).peekNextStartedActivityForResult())
    }

    @Test
    fun aFacebookSignInWithANewAddressRegistersWithoutAPassword() {
        val app = RuntimeEnvironment.getApplication()
        // An account of this type supplies the Facebook identity, with an address no user has yet.
        shadowOf(AccountManager.get(app)).addAccount(Account("dora@example.com", "com.facebook.auth.login"))
        val login = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().also { opened += it }.get()
        login.findViewById<View>(R.id.facebook_login_button).performClick()

        // No account uses the address: the social screen shows it without a password field, and its confirm creates the account.
        assertTrue(idleUntil(20) { shadowOf(login).peekNextStartedActivityForResult() != null })
        val social = Robolectric.buildActivity(SocialRegistrationActivity::class.java, shadowOf(login).nextStartedActivityForResult.intent)
            .setup().also { opened += it }.get()
        // With no existing account for the address there is nothing to connect, so no password is
        // asked for.
        assertEquals(View.GONE, social.findViewById<View>(R.id.password_input_layout).visibility)
        assertEquals("dora@example.com", social.findViewById<TextView>(R.id.description_email).text.toString())
        social.findViewById<View>(R.id.registration_term_checkbox_field).findViewById<CheckBox>(R.id.checkbox).isChecked = true
        social.findViewById<View>(R.id.confirm_button).performClick()

        assertTrue(idleUntil(20) { social.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(social).resultCode)
        assertTrue(BackendStub.start().store.byField("users", "email", "dora@example.com").has("social_facebook"))
    }

    @Test
    fun aFacebookSignInWithAnAddressThatHasAnAccountConnectsItWithThePassword() {
        val app = RuntimeEnvironment.getApplication()
        // This address belongs to a user the stub already has with an e-mail password.
        shadowOf(AccountManager.get(app)).addAccount(Account("bela@example.com", "com.facebook.auth.login"))
        val login = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().also { opened += it }.get()
        login.findViewById<View>(R.id.facebook_login_button).performClick()

        // The address has an e-mail account: the social screen asks for its password to connect the two.
        assertTrue(idleUntil(20) { shadowOf(login).peekNextStartedActivityForResult() != null })
        val started = shadowOf(login).nextStartedActivityForResult
        val social = Robolectric.buildActivity(SocialRegistrationActivity::class.java, started.intent).setup().also { opened += it }.get()
        assertTrue(social.findViewById<TextView>(R.id.description).text.contains("bela@example.com"))
        assertEquals(View.VISIBLE, social.findViewById<View>(R.id.password_input_layout).visibility)
        // The existing account's password, needed to connect the Facebook identity to it.
        social.findViewById<TextView>(R.id.password_text_input_edit_text).text = "secret-2"
        social.findViewById<View>(R.id.registration_term_checkbox_field).findViewById<CheckBox>(R.id.checkbox).isChecked = true
        social.findViewById<View>(R.id.confirm_button).performClick()

        assertTrue(idleUntil(20) { social.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(social).resultCode)
        // The existing user, not a new one, now carries the Facebook connection.
        assertTrue(BackendStub.start().store.byField("users", "email", "bela@example.com").has("social_facebook"))
        val signedIn = AccountManager.get(app).getAccountsByType(app.getString(R.string.general_account_type)).single()
        // The sign-in that followed the connection is recorded as a Facebook login.
        assertEquals("login_type_facebook", AccountManager.get(app).getUserData(signedIn, "login_type"))
    }
}
