/*
 * Signs a user in through the older login flow on a bare FragmentActivity host, then opens
 * AccountActivity and reads or edits the fields it fills from the backend. The first test gets the
 * page's intent by routing a view link through DeepLinkIntentUtils. The others build the page
 * through openPage. Each test signs out and finishes the host at the end, and the edit test
 * restores the seeded user record in place.
 */
package com.oblera.scm.evrezo.account

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.features.account.view.AccountActivity
import com.oblera.scm.evrezo.utils.DeepLinkIntentUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub
import testing.idleUntil

/** The older account page, opened by the account link as the app routes it, shows the signed-in user's data. */
@RunWith(RobolectricTestRunner::class)
class AccountActivityTest {

    companion object {
        @BeforeClass @JvmStatic fun pointAtStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    /**
     * logInThroughOlderScreen reports completion through its callback, so the test waits on the
     * flag that callback sets rather than on the call returning.
     */
    private fun signIn(host: FragmentActivity) {
        var after = false
        logInThroughOlderScreen(host, "anna@example.com", "secret-1") { after = true }
        assertTrue(idleUntil(20) { after })
    }

    private fun openPage(): AccountActivity {
        val page = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        // The page counts as loaded once the real-name field holds the expected name. The safe
        // call turns a missing field into the text null, which keeps the wait going.
        assertTrue(idleUntil(20) { page.findViewById<EditText>(R.id.account_real_name)?.text.toString() == "Anna Kovacs" })
        return page
    }

    @Test
    fun theAccountLinkOpensThePageWithTheUsersData() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        signIn(host)

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://marketplace.example/fiok"))
        // setDestinationFromIntent is given the link on a blank intent, and
        // getDestinationFromIntent returns the screen intent it maps to. Both are extensions from
        // DeepLinkIntentUtils, hence the with block, and a null result fails through !!.
        val destination = with(DeepLinkIntentUtils) {
            Intent().apply { setDestinationFromIntent(link) }.getDestinationFromIntent(RuntimeEnvironment.getApplication())!!
        }
        assertEquals(AccountActivity::class.java.name, destination.component!!.className)
        val page = Robolectric.buildActivity(AccountActivity::class.java, destination).setup().get()
        assertTrue(idleUntil(20) { page.findViewById<EditText>(R.id.account_real_name)?.text.toString() == "Anna Kovacs" })
        assertEquals("anna@example.com", page.findViewById<TextView>(R.id.account_your_email).text.toString())
        assertEquals("+36201234567", page.findViewById<EditText>(R.id.account_telephone).text.toString())
        page.finish()
        M.getAccountManager().signOut()
        host.finish()
    }

    @Test
    fun aChangedNameIsKeptByTheStandIn() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        signIn(host)
        // byField returns the stored record itself, which is how the assertion below sees the new
        // name. A deep copy is therefore taken before anything changes.
        val anna = BackendStub.start().store.byField("users", "email", "anna@example.com")
        val seeded = anna.deepCopy()
        try {
            val page = openPage()
            page.findViewById<EditText>(R.id.account_real_name).setText("Anna K. Kovacs")
            page.findViewById<View>(R.id.account_ok_data).performClick()
            assertTrue(idleUntil(20) { ShadowToast.getTextOfLatestToast() == page.getString(R.string.modify_acc_success) })
            assertEquals("Anna K. Kovacs", anna.get("name").asString)
            page.finish()
        } finally {
            // The page sends the name with the phone (in its national form) and the company flag: all back as seeded.
            anna.keySet().toList().forEach { anna.remove(it) }
            // The record is emptied and refilled in place rather than replaced, because the store
            // keeps this same object.
            seeded.entrySet().forEach { anna.add(it.key, it.value) }
            M.getAccountManager().signOut()
            host.finish()
        }
    }

    @Test
    fun aPasswordChangeWithAWrongOldPasswordShowsTheStandInsRefusal() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        signIn(host)
        val page = openPage()
        page.findViewById<EditText>(R.id.account_old_password).setText("not-her-password")
        page.findViewById<EditText>(R.id.account_new_password).setText("secret-new")
        page.findViewById<EditText>(R.id.account_new_password_re).setText("secret-new")
        page.findViewById<View>(R.id.account_ok).performClick()
        assertTrue(idleUntil(20) { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("The old password is wrong.", ShadowToast.getTextOfLatestToast())
        // The stored password is still the one used to sign in, so the refused change leaves the
        // account usable for later tests.
        assertEquals("secret-1", BackendStub.start().store.byField("users", "email", "anna@example.com").get("password").asString)
        page.finish()
        M.getAccountManager().signOut()
        host.finish()
    }
}
