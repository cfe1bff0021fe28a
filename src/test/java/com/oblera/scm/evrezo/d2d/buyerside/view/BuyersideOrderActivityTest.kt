/*
 * Opens BuyersideOrderActivity for ad 104 with one address_to_address option for provider gls,
 * then taps that option's row to get the DeliveryFormFragment and works its binding directly. An
 * order without an address must be refused locally. Next the form gets an address, the invoice set
 * to the same address, a taxpayer type, and a phone checked with the code found in BackendStub's
 * store. A second order press must then leave one d2d_request for buyer 1 in the store, which the
 * test clears.
 */
package com.oblera.scm.evrezo.d2d.buyerside.view

import android.view.View
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.d2d.data.models.DeliveryOptionModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub
import stubs.backend.signInApp
import testing.idleUntil

/** The older buyer side of delivery (a G2 screen): the buyer picks the provider and sends the delivery form to the stand-in. */
@RunWith(RobolectricTestRunner::class)
class BuyersideOrderActivityTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            // Set once before any activity of the class is built, so the app's network code gets
            // this backend's URL.
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    @Test
    fun buyerAsksForGlsDeliveryOfAnAdAndAFormWithoutTheAddressIsRefused() {
        // The test reads the activity's requests from this store, so it relies on start() handing
        // back the backend whose URL the class setup published.
        val backend = BackendStub.start()
        signInApp()
        val app = RuntimeEnvironment.getApplication()
        // Bela's tent (ad 104) is offered with GLS to the buyer's address.
        val options = listOf(DeliveryOptionModel("address_to_address", "GLS", 1890, "gls", null))
        val intent = BuyersideOrderActivity.newInstance(app, options, 15000, 104, "1", 4010)!!
        val controller = Robolectric.buildActivity(BuyersideOrderActivity::class.java, intent).setup()
        val activity = controller.get()
        ShadowLooper.idleMainLooper()
        // The title text is not the click target; the row two parents up is.
        activity.findViewById<View>(R.id.delivery_button_title_text)!!.let { (it.parent.parent as View).performClick() }
        ShadowLooper.idleMainLooper()
        // single fails unless the tap added exactly one delivery form.
        val form = activity.supportFragmentManager.fragments.filterIsInstance<DeliveryFormFragment>().single()
        val binding = form.binding
        assertEquals("Anna Kovacs", binding.formDeliveryPersonalNameEdit.text.toString())

        // No delivery address: every empty address field is marked and nothing is sent.
        binding.deliveryFormOrderButton.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(app.getString(R.string.error_required_field_is_empty), ShadowToast.getTextOfLatestToast())
        assertNotNull(binding.formDeliveryAddressZipcodeEdit.error)
        // Buyer 1 is the signed-in account, and the refusal left no request for it in the store.
        assertTrue(backend.store.collection("d2d_requests").none { it.get("buyer_id")?.asLong == 1L })

        binding.formDeliveryAddressNameEdit.setText("Anna Kovacs")
        binding.formDeliveryAddressZipcodeEdit.setText("1052")
        binding.formDeliveryAddressCityEdit.setText("Budapest")
        binding.formDeliveryAddressStreetEdit.setText("Vaci utca 1")
        // With the box checked, the invoice fields follow the delivery address. The stored request
        // below has invoice_city and invoice_street equal to the delivery values, though no
        // invoice field was typed.
        binding.formDeliveryAccountingSameAsAddressCheckbox.isChecked = true
        binding.formDeliveryAccountingTaxPayerTypeEdit.setText(app.getString(R.string.taxpayer_private))
        // The phone is checked with the code the stand-in sends to it.
        binding.phoneValidationNewNumber.editText!!.setText("+36201112233")
        binding.phoneValidationRequestCodeButton.performClick()
        assertTrue(idleUntil(10) { backend.store.collection("phone_codes").isNotEmpty() })
        // last() takes the newest code, the one just sent to the typed number.
        binding.phoneValidationConfirmationCode.editText!!.setText(backend.store.collection("phone_codes").last().get("code").asString)
        binding.phoneValidationConfirmationButton.performClick()
        assertTrue(idleUntil(10) { binding.phoneValidationValidatedNumbers.editText!!.text.isNotBlank() })

        binding.deliveryFormOrderButton.performClick()
        // Sent: the stand-in keeps the request and the buyer is told so.
        assertTrue(idleUntil(10) { ShadowDialog.getLatestDialog()?.isShowing == true })
        // (The phone check's loading dialog can still show then: the request's answer may come later.)
        idleUntil(10) { backend.store.collection("d2d_requests").any { it.get("buyer_id")?.asLong == 1L } }
        val request = backend.store.collection("d2d_requests").single { it.get("buyer_id")?.asLong == 1L }
        // The taxpayer label taken from R.string.taxpayer_private goes out as private.
        assertEquals(listOf("104", "gls", "Budapest", "Budapest", "Vaci utca 1", "private"),
            listOf("list_id", "provider", "delivery_city", "invoice_city", "invoice_street", "invoice_taxpayer_type")
                .map { request.get(it)?.asString })
        // The store outlives this test, so the request, the codes and the signed-in account's
        // valid_phones are removed before the activity is torn down.
        backend.store.remove("d2d_requests") { it.get("buyer_id")?.asLong == 1L }
        backend.store.remove("phone_codes") { true }
        backend.store.byField("users", "email", "anna@example.com").remove("valid_phones")
        controller.pause().stop().destroy()
    }
}
