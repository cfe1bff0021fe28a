/*
 * Exercises D2DOrderActivity against BackendStub. A signed-in user opens the form for ad 101 and
 * validates a phone: the test requests a code, reads the code the stub stored and types it back.
 * One test fills the address, sends, and checks the shipment record's fields and the activity's
 * success result. The other checks that an unvalidated phone, and then an emptied field, each stop
 * the send with a toast. Each test removes in finally the shipments, phone codes and validated
 * phones it created, since the stub's store is not reset between tests.
 */
package com.oblera.scm.evrezo.d2d.order.seller.view

import android.app.Activity
import android.widget.EditText
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.d2d.Gls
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
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub
import stubs.backend.signInApp
import testing.idleUntil

/** The seller's delivery order for an ad (the older ad page's GLS button): the form goes to the stand-in as a shipment. */
@RunWith(RobolectricTestRunner::class)
class D2DOrderActivityTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    /**
     * The tests read this stub's store to see what the activity sent, so it must be the backend
     * the property set above points the app at.
     */
    private val backend = BackendStub.start()
    private val app = RuntimeEnvironment.getApplication()

    // As AdDetailFragment starts it for Bela's ad 101 with the GLS provider.
    private fun open() = Robolectric.buildActivity(D2DOrderActivity::class.java,
        D2DOrderActivity.newInstance(app, Gls, 101, "3")).setup()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    // The form sends the number in its national form ("+36..." as "06...").
    private fun Activity.validatePhone(phone: String) {
        // replaceFirst swaps only the first "06": "06201112233" is typed as "+36201112233".
        type(R.id.d2d_order_phone, phone.replaceFirst("06", "+36"))
        findViewById<android.view.View>(R.id.d2d_order_request_code).performClick()
        // Waits until the code request has reached the stub and left a record under the
        // national-form number.
        assertTrue(idleUntil(10) { backend.store.byField("phone_codes", "phone", phone) != null })
        // Reads back the code the stub generated, so the test never has to know it in advance.
        type(R.id.d2d_order_code, backend.store.byField("phone_codes", "phone", phone).get("code").asString)
        findViewById<android.view.View>(R.id.d2d_order_validate_code).performClick()
        // The success toast is the only signal waited for before the caller goes on filling the
        // form.
        assertTrue(idleUntil(10) { ShadowToast.getTextOfLatestToast() == app.getString(R.string.verify_success) })
    }

    /**
     * Clears the account's validated phones as well as the codes, because the second test expects
     * the phone to start out unvalidated.
     */
    private fun restore() {
        backend.store.remove("shipments") { it.get("list_id").asString == "101" }
        backend.store.remove("phone_codes") { true }
        backend.store.byField("users", "email", "anna@example.com").remove("valid_phones")
    }

    @Test
    fun sellersOrderWithAValidatedPhoneBecomesAShipment() {
        // Sign-in comes first, because the form prefills the name from the signed-in account, as
        // the assertions below check.
        signInApp()
        val controller = open()
        val activity = controller.get()
        try {
            assertEquals(app.getString(R.string.gls_short_company_name), activity.title.toString())
            assertEquals("Anna Kovacs", activity.findViewById<EditText>(R.id.d2d_order_name).text.toString())
            activity.validatePhone("06201112233")
            activity.type(R.id.d2d_order_zipcode, "1052")
            activity.type(R.id.d2d_order_city, "Budapest")
            activity.type(R.id.d2d_order_street, "Vaci utca 1")
            activity.findViewById<android.view.View>(R.id.d2d_order_button).performClick()

            // Sending is asynchronous, and finishing is the first sign to wait for that it
            // succeeded.
            assertTrue(idleUntil(10) { activity.isFinishing })
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            assertTrue(shadowOf(activity).resultIntent.getBooleanExtra(D2DOrderActivity.IS_D2D_SUCCESS, false))
            // single() also proves that exactly one shipment was created for the ad.
            val shipment = backend.store.find("shipments") { it.get("list_id").asString == "101" }.single()
            // The phone is stored in national form, and ad_version carries the "3" passed to
            // newInstance.
            assertEquals(listOf("Anna Kovacs", "1052", "Budapest", "Vaci utca 1", "06201112233", "3"),
                listOf("delivery_address_name", "delivery_zipcode", "delivery_city", "delivery_street", "phone", "ad_version")
                    .map { shipment.get(it)?.asString })
        } finally {
            restore()
            // Pause, stop and destroy follow the lifecycle order, so the activity is torn down
            // fully even when an assertion failed.
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun orderWithoutAValidatedPhoneOrWithAnEmptyFieldIsNotSent() {
        signInApp()
        val controller = open()
        val activity = controller.get()
        try {
            activity.type(R.id.d2d_order_zipcode, "1052")
            activity.type(R.id.d2d_order_city, "Budapest")
            activity.type(R.id.d2d_order_street, "Vaci utca 1")
            activity.type(R.id.d2d_order_phone, "+36201112233")
            // Every field is filled but the phone was never validated, so the phone error is the
            // one expected.
            activity.findViewById<android.view.View>(R.id.d2d_order_button).performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(app.getString(R.string.d2d_order_phone_validation_error), ShadowToast.getTextOfLatestToast())

            activity.validatePhone("06201112233")
            // With the phone now validated, the emptied city is the only reason left to refuse the
            // order.
            activity.type(R.id.d2d_order_city, "")
            activity.findViewById<android.view.View>(R.id.d2d_order_button).performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(app.getString(R.string.error_required_field_is_empty), ShadowToast.getTextOfLatestToast())
            // Besides the toast, the empty field itself carries an error text.
            assertEquals(app.getString(R.string.d2d_empty_field_error), activity.findViewById<EditText>(R.id.d2d_order_city).error)
            // Nothing was sent: the activity stays open and the store holds no shipment for ad
            // 101.
            assertTrue(!activity.isFinishing && backend.store.find("shipments") { it.get("list_id").asString == "101" }.isEmpty())
        } finally {
            restore()
            controller.pause().stop().destroy()
        }
    }
}
