/*
 * Checks the notification settings screen reached by routing a newsletter view link through
 * DeepLinkIntentUtils. The screen should read its push switch from the BackendStub server and
 * write a change back. The test signs in through the older login screen, counts GET and PUT
 * requests to account/params/ before and after each step, and reopens the screen to see the kept
 * value. A finally block resets the value with a direct HTTP PUT that uses the signed-in token,
 * and the test signs out only after that.
 */
package com.oblera.scm.evrezo.account

import android.content.Intent
import android.net.Uri
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.R
import com.oblera.scm.evrezo.features.pushnotification.view.NotificationSettingsActivity
import com.oblera.scm.evrezo.utils.DeepLinkIntentUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub
import testing.idleUntil

/** The older notification settings, opened by the newsletter link as the app routes it: read from and kept by the stand-in. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsActivityTest {

    companion object {
        @BeforeClass @JvmStatic fun pointAtStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    /**
     * Counts log entries with the given method whose path contains account/params/. Counts taken
     * before and after a step ignore earlier requests.
     */
    private fun requests(method: String) = BackendStub.start().log().count { it.startsWith("$method ") && "account/params/" in it }

    private fun open(): NotificationSettingsActivity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://marketplace.example/fiok/hirlevel"))
        // Stores the link as the destination on a blank intent and reads it back resolved to a
        // screen. The !! fails the test if nothing resolves.
        val destination = with(DeepLinkIntentUtils) {
            Intent().apply { setDestinationFromIntent(link) }.getDestinationFromIntent(RuntimeEnvironment.getApplication())!!
        }
        assertEquals(NotificationSettingsActivity::class.java.name, destination.component!!.className)
        return Robolectric.buildActivity(NotificationSettingsActivity::class.java, destination).setup().get()
    }

    @Test
    fun theSwitchIsReadFromTheStandInAndAChangeIsKept() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var after = false
        logInThroughOlderScreen(host, "anna@example.com", "secret-1") { after = true }
        assertTrue(idleUntil(20) { after })
        try {
            val reads = requests("GET")
            val first = open()
            val switch = { screen: NotificationSettingsActivity -> screen.findViewById<SwitchCompat>(R.id.notification_settings_push_switch) }
            assertTrue(idleUntil(20) { requests("GET") > reads })
            // Gives the screen time to apply the value it read before the switch is asserted off.
            idleUntil(5) { false == switch(first).isChecked }
            assertFalse(switch(first).isChecked)

            val writes = requests("PUT")
            // Clicking turns the switch on, which must produce a new PUT.
            switch(first).performClick()
            assertTrue(idleUntil(20) { requests("PUT") > writes })
            first.finish()

            // A new screen instance reads the value again, so a checked switch shows the server
            // kept the change.
            val again = open()
            assertTrue(idleUntil(20) { switch(again).isChecked })
            again.finish()
        } finally {
            // Back to the seed's value: no marketing pushes.
            val body = """{"marketing_push_subscribe": false}""".toRequestBody("application/json".toMediaType())
            // trimEnd avoids a double slash when baseUrl ends in one. The account_token header and
            // the accountListId path segment address the signed-in account, so this runs before
            // signOut.
            OkHttpClient().newCall(Request.Builder().url(BackendStub.start().baseUrl().trimEnd('/') + "/v2/account/params/" +
                M.getAccountManager().accountListId).header("account_token", M.getAccountManager().token).put(body).build()).execute().close()
        }
        M.getAccountManager().signOut()
        host.finish()
    }
}
