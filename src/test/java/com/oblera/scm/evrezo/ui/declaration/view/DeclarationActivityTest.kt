package com.oblera.scm.evrezo.ui.declaration.view

import android.content.Intent
import android.net.Uri
import android.view.View
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStub
import stubs.backend.signInApp

/** The DAC7 tax declaration screen, opened by the declarations link for a signed-in seller; the stand-in keeps its answers. */
@RunWith(RobolectricTestRunner::class)
class DeclarationActivityTest {

    companion object {
        private val backend = BackendStub.start()

        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("evrezo.backend.url", backend.baseUrl())
        }
    }

    private fun await(done: () -> Boolean) {
        for (i in 0 until 60) {
            if (done()) break
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun theDeclarationsLinkOpensTheScreenWhoseLegalTypeAnswerTheStandInKeepsAndTheDac7FormFollows() {
        signInApp()
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(backend.baseUrl() + "nyilatkozatok"), RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup()
        ShadowLooper.idleMainLooper()
        val started = shadowOf(main.get()).nextStartedActivity
        assertEquals(DeclarationActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(DeclarationActivity::class.java, started).setup()
        try {
            val root = screen.get().window.decorView
            // Anna has declared no legal type at the stand-in: the DAC7 form is not offered yet.
            await { testing.texts(root).contains("A declaration cannot be made for this account.") }
            root.findViewById<View>(R.id.radioDeclarationPrivate)!!.performClick()
            root.findViewById<View>(R.id.declarationButton)!!.performClick()
            await { backend.store.byField("users", "email", "anna@example.com").has("legal_type") }
            assertEquals("private", backend.store.byField("users", "email", "anna@example.com").get("legal_type").asString)
            // As a private person she is now offered the DAC7 form.
            await { testing.texts(root).contains("I have no tax identification number") }
            assertTrue(testing.texts(root).contains("I have no tax identification number"))
        } finally {
            backend.store.byField("users", "email", "anna@example.com").remove("legal_type")
            screen.pause().stop().destroy()
            main.pause().stop().destroy()
        }
    }
}
