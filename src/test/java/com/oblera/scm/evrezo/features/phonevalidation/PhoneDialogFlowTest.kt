/*
 * Drives the older InsertAdActivity's phone check under Robolectric with BackendStub and
 * ChatSocketServer. codeShownForAFlat signs in, picks Real estate then Flats, and submits an
 * unvalidated number. It then confirms the offered number and waits until the code dialog shows
 * the code stored in phone_codes and the socket has gained a client for the account. text()
 * presses the dialog's send button, captures the activity started for request 4242, resolves its
 * handler through the package manager and runs it, optionally with a changed sms_body. The success
 * test waits for the store to mark the number valid and returns RESULT_OK. The failure test sends
 * a wrong code and runs the wait on a TestScheduler moved 20 seconds ahead. closeAndForget
 * destroys every opened activity and restores the session and the account's phones.
 */
package com.oblera.scm.evrezo.features.phonevalidation

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryNode
import com.oblera.scm.evrezo.features.insertad.ui.InsertAdActivity
import com.oblera.scm.evrezo.ui.view.PhoneValidatorView
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStub
import stubs.backend.ChatSocketServer
import stubs.backend.signInOlderApp
import testing.idleUntil
import testing.settle
import java.util.concurrent.TimeUnit

/**
 * The older insert form's real estate phone check (`PhoneValidatorView` offers `PhoneDialogFlowView`): the number goes to
 * the stand-in's `phone/requestSmsCode`, the code it makes is texted back through the device's text-message app (the
 * stand-in), and the stand-in's socket tells the flow the answer.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneDialogFlowTest {

    companion object {
        @BeforeClass @JvmStatic
        fun pointAtTheStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
            // Both URLs are set once, before any activity reads them.
            System.setProperty("evrezo.socket.url", ChatSocketServer.running().url())
        }
    }

    private val backend = BackendStub.start()
    private val number = "+36705550101"
    /**
     * A live object from the store; the validation changes it in place.
     */
    private val anna = backend.store.byField("users", "email", "anna@example.com")!!
    /**
     * A deep copy keeps the phones as they were before the test, because the store object itself
     * changes during the test.
     */
    private val phonesBefore = anna.get("valid_phones")?.deepCopy()
    /**
     * Every activity controller a test opens, so each one is closed afterwards even if an
     * assertion fails.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun closeAndForget() {
        // Activities go first, then the shared managers are reset and signed out, then the store
        // entries are removed.
        opened.forEach { it.pause().stop().destroy() }
        M.getAdActionManager().resetVariables()
        M.getAccountManager().signOut()
        // Only codes for this test's number are removed.
        backend.store.remove("phone_codes") { it.get("phone").asString == number }
        // If the account had no valid_phones before, the key is deleted; otherwise the saved copy
        // replaces it.
        if (phonesBefore == null) anna.remove("valid_phones") else anna.add("valid_phones", phonesBefore)
    }

    /**
     * Searches the JSON text of valid_phones for the number; a missing key becomes an empty
     * string, which gives false.
     */
    private fun validated() = anna.get("valid_phones")?.toString().orEmpty().contains(number)

    /**
     * Reads a view's text from the newest alert dialog only while that dialog is showing;
     * otherwise the result is null.
     */
    private fun latestText(id: Int) = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(id)?.text?.toString()

    /** A flat's form with an unvalidated phone sent: the phone is refused and the flow's code dialog shows the code the stand-in made. */
    private fun codeShownForAFlat(): InsertAdActivity {
        signInOlderApp(backend)
        val activity = Robolectric.buildActivity(InsertAdActivity::class.java, InsertAdActivity.newIntent(RuntimeEnvironment.getApplication()))
            .also { opened += it }.setup().get()
        activity.findViewById<View>(com.oblera.scm.evrezo.R.id.add_ad_tv_category).performClick()
        for (name in listOf("Real estate", "Flats")) {
            // Waits until the category list has loaded an entry with this name before clicking it.
            settle { activity.findViewById<ListView>(com.oblera.scm.evrezo.R.id.region_filter_lv)?.adapter?.let { list ->
                (0 until list.count).any { (list.getItem(it) as DbCategoryNode).name == name } } == true }
            val list = activity.findViewById<ListView>(com.oblera.scm.evrezo.R.id.region_filter_lv)
            // Clicks the first entry with the name. first throws if there is none, which fails the
            // test.
            list.performItemClick(null, (0 until list.adapter.count).first { (list.adapter.getItem(it) as DbCategoryNode).name == name }, 0)
            ShadowLooper.idleMainLooper()
        }
        activity.findViewById<EditText>(com.oblera.scm.evrezo.R.id.add_ad_phone_edit).setText(number)
        // Submitting with this number makes the phone check refuse it and offer the validation
        // dialog.
        activity.findViewById<View>(com.oblera.scm.evrezo.R.id.add_ad_bt_accept).performClick()
        ShadowLooper.idleMainLooper()

        val phone = activity.findViewById<PhoneValidatorView>(com.oblera.scm.evrezo.R.id.add_ad_phonevalidator)
        assertNotNull(phone.getError())
        assertEquals(number, latestText(com.oblera.scm.evrezo.R.id.phone_verifier_new_number))
        // Counts the account's socket clients before the flow starts, so the later wait can tell
        // when the flow has connected.
        val online = ChatSocketServer.running().onlineClients(anna.get("id").asLong)
        // The positive button confirms the number and asks the stub for a code.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue(idleUntil(20) { latestText(com.oblera.scm.evrezo.R.id.phone_verifier_code_tv)?.isNotEmpty() == true })
        // The dialog must show exactly the code the stub stored for this number.
        assertEquals(backend.store.byField("phone_codes", "phone", number)!!.get("code").asString,
            latestText(com.oblera.scm.evrezo.R.id.phone_verifier_code_tv))
        assertEquals(number, latestText(com.oblera.scm.evrezo.R.id.phone_verifier_phone_number_tv))
        // The flow listens on the stand-in's socket for the answer once the code shows.
        assertTrue(idleUntil(20, {}) { ChatSocketServer.running().onlineClients(anna.get("id").asLong) > online })
        return activity
    }

    /** The code dialog's send button: the device's text-message app (the stand-in), as the form's request 4242 started it. */
    private fun text(activity: InsertAdActivity, body: (Intent) -> Intent = { it }): Pair<Intent, ActivityController<Activity>> {
        // In the code dialog, the positive button is the send button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val sms = shadowOf(activity).nextStartedActivityForResult
        // Checks that the form started the texting app with request code 4242.
        assertEquals(4242, sms.requestCode)
        // Finds the activity that handles the intent; !! fails the test if nothing does.
        val app = activity.packageManager.resolveActivity(sms.intent, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        val texting = Robolectric.buildActivity(Class.forName(app.name) as Class<Activity>, body(Intent(sms.intent))).also { opened += it }.setup()
        // receiveResult finds the request by this exact intent, so the original is handed back.
        return sms.intent to texting
    }

    @Test
    fun aFlatsPhoneIsValidatedByTextingBackTheCodeTheStandInMade() {
        val activity = codeShownForAFlat()
        val (asked, _) = text(activity)
        // The service validates the number on the text; the messaging app then returns to the form (its RESULT_OK).
        assertTrue(idleUntil(20, {}) { validated() })
        // Delivers RESULT_OK for the texting request, as the messaging app would.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, null)

        // Success is shown only after the socket answer reaches the flow.
        assertTrue(idleUntil(20) { latestText(com.oblera.scm.evrezo.R.id.phone_verifier_result_title) == activity.getString(R.string.mandatory_success_title) })
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val phone = activity.findViewById<PhoneValidatorView>(com.oblera.scm.evrezo.R.id.add_ad_phonevalidator)
        assertNull(phone.getError())
        // After success the validated number becomes the view's default phone and the error is
        // cleared.
        assertEquals(number, phone.getDefaultPhoneNumber())
        // The account, read again, holds the number.
        assertTrue(idleUntil(20) { M.getAccountManager().accountInfo?.validPhones.orEmpty().any { it.number == number } })
    }

    @Test
    fun aMistypedCodeIsRefusedAndTheFlowSaysSoWhenItsWaitEnds() {
        val activity = codeShownForAFlat()
        val made = backend.store.byField("phone_codes", "phone", number)!!.get("code").asString
        // Adds one to the last digit modulo 10, so the code always changes. For example, "482917"
        // becomes "482918" and "482919" becomes "482910".
        val mistyped = made.dropLast(1) + (made.last() - '0' + 1) % 10
        // The sms_body extra replaces the texted body with the wrong code.
        val (asked, texting) = text(activity) { it.putExtra("sms_body", mistyped) }
        // Waits until the texting app has sent and finished, so its result code is final.
        assertTrue(idleUntil(20) { texting.get().isFinishing })

        // The flow waits 20 seconds for the socket's answer: its clock here is a test scheduler, moved on at once.
        val clock = TestScheduler()
        // The handlers are swapped only while the result is delivered. Work the flow schedules
        // then gets the test clock, and io work runs at once on the calling thread.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        try {
            shadowOf(activity).receiveResult(asked, shadowOf(texting.get()).resultCode, null)
        } finally {
            // Restored in finally, so later tests get the default schedulers even if delivery
            // throws.
            RxJavaPlugins.setComputationSchedulerHandler(null)
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
        // Moving the clock 20 seconds fires the flow's wait, which has no socket answer because
        // the code was wrong.
        clock.advanceTimeBy(20, TimeUnit.SECONDS)

        assertTrue(idleUntil(20) { latestText(com.oblera.scm.evrezo.R.id.phone_verifier_result_title) == activity.getString(R.string.mandatory_failed_title) })
        assertFalse(validated())
        // Dismissing with the negative button leaves the phone unvalidated.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertNotNull(activity.findViewById<PhoneValidatorView>(com.oblera.scm.evrezo.R.id.add_ad_phonevalidator).getError())
    }
}
