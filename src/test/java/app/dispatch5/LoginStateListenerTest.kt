package app.dispatch5

import android.app.Application
import com.bumptech.glide.d_2
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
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

        // Signing in registers the kept token for the account. A late start of another test's application (one JVM holds
        // them all) may keep its own token meanwhile: the token kept when the sign-in ran is the one registered.
        signInApp()
        val kept = setOfNotNull(token, d_2.c)
        val anna = backend.store.byField("users", "email", "anna@example.com")["id"].asLong
        fun registered() = backend.store.find("pushDevices") { it["token"].asString in kept && it["account_id"].asLong == anna }
        assertTrue(idleUntil(20) { registered().isNotEmpty() })
        val device = registered().first()
        assertNotNull(device["platform"])
        backend.store.remove("pushDevices") { it["token"].asString in kept }
    }
}
