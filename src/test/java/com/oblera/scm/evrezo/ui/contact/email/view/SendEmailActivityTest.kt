/*
 * Signs a test account in through the auth gateway and opens AdDetailActivity for ad 101. From
 * there it follows the contact sheet's email entry into SendEmailActivity and checks the send
 * button against consent and message text before sending. RxAndroid's main-thread scheduler is
 * replaced by a queue, and runningHeld(answers) is passed to idleUntil as the step between checks,
 * so work posted to the main thread runs only under the test's control. The sent reply is read
 * back from the adReplies collection of BackendStub. After each test the replies for ad 101 are
 * removed and the account is logged out, and the scheduler handler is reset even when the test
 * fails.
 */
package com.oblera.scm.evrezo.ui.contact.email.view

import account2.SuccessResponse
import addetail.AdDetailNavigator
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.contact.ui.ContactInfoDialog
import app.di.NetworkComponent
import auth.LocalAuthGateway
import com.google.android.material.checkbox.MaterialCheckBox
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity
import dagger.hilt.internal.GeneratedComponentManager
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import testing.idleUntil
import testing.runningHeld
import testing.tap

/** Emailing the seller from the ad page, signed in, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SendEmailActivityTest {

    companion object {
        /**
         * Started once and kept in the companion, so the URL property and the store checks refer
         * to the same instance.
         */
        private val backend = BackendStub.start()

        @JvmStatic
        @BeforeClass
        fun backend() {
            System.setProperty("evrezo.backend.url", backend.baseUrl())
        }
    }

    /**
     * A getter, so each use reads the component of the application current at that moment rather
     * than one captured when the test object was made.
     */
    private val graph get() = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as NetworkComponent

    @After
    fun cleanUp() {
        // Matches by list id, so every reply stored for ad 101 is removed, whichever test wrote
        // it.
        backend.store.remove("adReplies") { it.get("list_id").asString == "101" }
        (graph.localAuthGatewayProvider.get() as LocalAuthGateway).logout()
    }

    @Test
    fun theAdPagesEmailFormSendsTheMessageToTheSellerOnlyWhenItHasText() {
        runBlocking {
            val gateway = graph.createAuthGateway()
            // The cast assumes the login succeeded; any other response type fails the test here.
            val token = (gateway.loginWithEmail("anna@example.com", "secret-1") as SuccessResponse).accountToken
            val local = graph.localAuthGatewayProvider.get() as LocalAuthGateway
            // Both the account and its token are saved locally before the ad page is built, so the
            // page opens signed in.
            local.saveAccount(gateway.getAccount(token))
            local.setAuthToken(token)
        }
        val answers = LinkedBlockingQueue<Runnable>()
        // Schedulers.from wraps answers::add as the executor, so every task RxJava sends to the
        // main thread is queued instead of run.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.from(answers::add) }
        try {
            val page = Robolectric.buildActivity(AdDetailActivity::class.java,
                AdDetailNavigator.createIntent(RuntimeEnvironment.getApplication(), 101L)).setup()
            // runCatching absorbs presenter.ad throwing while the ad is not loaded yet; the wait
            // ends on the first read that succeeds.
            idleUntil(10, runningHeld(answers)) { runCatching { page.get().binding.contactView.presenter.ad }.isSuccess }
            // The contact button opens the sheet of the ad's contact options, whose email item opens the form.
            page.get().binding.contactView.findViewById<View>(R.id.contactButton).performClick()
            // The contact sheet is looked up under fragment tag "c", and the wait holds until its
            // dialog is showing.
            idleUntil(10, runningHeld(answers)) { (page.get().supportFragmentManager.findFragmentByTag("c") as ContactInfoDialog?)?.dialog?.isShowing == true }
            tap((page.get().supportFragmentManager.findFragmentByTag("c") as ContactInfoDialog).dialog!!.window!!.decorView, "Email")
            // Robolectric only records the started intent, so the form is built from it by hand on
            // the next line.
            val opened = shadowOf(page.get()).nextStartedActivity
            assertEquals(SendEmailActivity::class.java.name, opened.component!!.className)

            val form = Robolectric.buildActivity(SendEmailActivity::class.java, opened).setup()
            val activity = form.get()
            val send = activity.binding.o as Button
            assertEquals("Red city bike", (activity.binding.c as TextView).text.toString())
            (activity.binding.l as TextView).text = "+36201234567"
            (activity.binding.i as TextView).text = "Is the bike still for sale?"
            // The name comes from the account; without the privacy consent, or with no message, the form can't be sent.
            assertFalse(send.isEnabled)
            (activity.binding.d as MaterialCheckBox).isChecked = true
            assertTrue(send.isEnabled)
            (activity.binding.i as TextView).text = ""
            assertFalse(send.isEnabled)

            (activity.binding.i as TextView).text = "Is the bike still for sale?"
            assertTrue(send.isEnabled)
            // The send result comes back through the held scheduler, so the wait below keeps
            // running the queue until the reply is stored.
            send.performClick()
            idleUntil(10, runningHeld(answers)) { backend.store.find("adReplies") { it.get("list_id").asString == "101" }.isNotEmpty() }

            // single() also fails if more than one reply was stored for the ad.
            val sent = backend.store.find("adReplies") { it.get("list_id").asString == "101" }.single()
            assertEquals("Is the bike still for sale?", sent.get("body").asString)
            assertEquals("+36201234567", sent.get("phone").asString)
            assertEquals("Anna Kovacs", sent.get("name").asString)
            form.pause().stop().destroy()
            page.pause().stop().destroy()
        } finally {
            // Runs even when an assertion fails, so later tests get the default main-thread
            // scheduler handler back.
            RxAndroidPlugins.reset()
        }
    }
}
