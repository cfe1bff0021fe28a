package com.oblera.scm.evrezo.account

import android.content.Intent
import android.net.Uri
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

    @Test
    fun theAccountLinkOpensThePageWithTheUsersData() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var after = false
        logInThroughOlderScreen(host, "anna@example.com", "secret-1") { after = true }
        assertTrue(idleUntil(20) { after })

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://marketplace.example/fiok"))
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
}
