package app.dispatch5

import android.app.Application
import com.bumptech.glide.d_2
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import startup.ContextSetup
import stubs.backend.BackendStub
import stubs.backend.signInApp
import testing.idleUntil

/** The start's login-state listener: the SDK is set up and this device's push token is kept, which a sign-in registers for the account. */
@RunWith(RobolectricTestRunner::class)
class LoginStateListenerTest {

    companion object {
        @BeforeClass @JvmStatic fun pointAtStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val backend = BackendStub.start()

    private fun devices(token: String?) = backend.store.find("pushDevices") { it["token"].asString == token }

    /** Runs the main looper until [done] holds (the set-up is off the main thread, the registration goes through the stand-in). */

    @Test
    fun theStartSetsTheSdkUpAndKeepsThePushTokenWhichASignInRegisters() {
        // Other tests' applications also set the SDK up: wait for this one's.
        idleUntil(20) { ContextSetup.context === app && ContextSetup.flags == 2 }
        assertSame(app, ContextSetup.context)
        assertEquals(2, ContextSetup.flags)

        // The start keeps the device's push token.
        val token = FirebaseMessaging.getInstance().token.result
        idleUntil(20) { d_2.c == token }
        assertEquals(token, d_2.c)

        // Signing in registers the kept token for the account.
        signInApp()
        val anna = backend.store.byField("users", "email", "anna@example.com")["id"].asLong
        idleUntil(20) { devices(token).singleOrNull()?.get("account_id")?.asLong == anna }
        val device = devices(token).single()
        assertEquals(anna, device["account_id"].asLong)
        assertNotNull(device["platform"])
        backend.store.remove("pushDevices") { it["token"].asString == token }
    }
}
