/*
 * Seeds a waiting d2d_request and a declaration for the seller's ad 104 in BackendStub's store,
 * and signs the app in as that seller. It then drives D2DActivity through three steps:
 * information, package sizes, and pickup address with a phone check. The run ends when a shipment
 * appears in the store and the accepted dialog shows. A second test starts from AdDetailActivity
 * instead: choosing edit on the seller's own ad with a request waiting must ask about it and, on
 * the positive answer, start D2DActivity. Each step is reached by idling the main looper until a
 * view or store condition holds, because answers arrive on other threads.
 */
package com.oblera.scm.evrezo.d2d.flow.view

import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.d2d.Gls
import com.oblera.scm.evrezo.d2d.flow.packagesizes.PackageSizesView
import com.oblera.scm.evrezo.d2d.flow.addresses.AddressView
import com.oblera.scm.evrezo.d2d.flow.information.InformationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import addetail.AdDetailNavigator
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity
import testing.settle
import testing.tap
import stubs.backend.BackendStub
import stubs.backend.signInApp
import testing.texts
import testing.idleUntil

/** The seller's shipping flow opens on an ad with the real Hilt application, its boxes from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class D2DActivityTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            // Published once for the class, before any activity or Hilt graph in these tests is
            // built.
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    /** Runs the main looper until the flow shows a step of the given type (the calls answer on other threads). */
    private fun D2DActivity.awaitStep(type: Class<*>): Any {
        var step: Any? = null
        // The container's first child is the current step. It is captured while the condition is
        // checked, so the caller gets that view; a timeout throws with the expected type's name.
        if (!idleUntil(5) { binding.container.getChildAt(0).also { step = it }.let(type::isInstance) }) throw AssertionError("no ${type.simpleName} shown")
        return step!!
    }

    /** Runs the main looper until [done] holds (the fields' text reaches the flow after a debounce). */
    private fun await(what: String, done: () -> Boolean) {
        if (!idleUntil(5, done = done)) throw AssertionError("no $what")
    }

    /**
     * Fails with a NullPointerException if the view has no EditText with that id.
     */
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)

    @Test
    fun sellerAcceptsTheBuyersRequestWithPackageAndPickupAddressAndTheShipmentIsCreated() {
        val backend = BackendStub.start()
        // A buyer asked for delivery of Bela's tent; Bela has made his DAC7 declaration.
        backend.store.insert("d2d_requests", JsonObject().apply {
            addProperty("list_id", "104"); addProperty("seller_id", 2); addProperty("buyer_id", 1)
            addProperty("status", "requested"); addProperty("hash", "h-104"); addProperty("delivery_city", "Budapest")
        })
        backend.store.insert("declarations", JsonObject().apply { addProperty("email", "bela@example.com") })
        signInApp("bela@example.com", "secret-2")
        // 104 is the ad seeded above, and Gls is the provider whose fee is checked below.
        val intent = D2DActivity.createBuyerEdit(RuntimeEnvironment.getApplication(), 104, 15000, 4010, Gls)
        val activity = Robolectric.buildActivity(D2DActivity::class.java, intent).setup().get()

        val information = activity.awaitStep(InformationView::class.java) as InformationView
        assertEquals(3, activity.d2dFlow.stepsCount)
        // The boxes of the ad's category came from the stand-in: its GLS box.
        assertEquals(1890L, activity.presenter.boxManager.getMaximumFeeForProvider(Gls))
        information.findViewById<View>(R.id.confirm_btn)!!.performClick()

        val sizes = activity.awaitStep(PackageSizesView::class.java) as PackageSizesView
        // The stepper counts from 0, so 1 is the second of the three steps.
        assertEquals(1, activity.binding.stepperIndicator.currentStep)
        sizes.type(R.id.d2d_package_sizes_width_edit, "40")
        sizes.type(R.id.d2d_package_sizes_length_edit, "60")
        sizes.type(R.id.d2d_package_sizes_height_edit, "30")
        sizes.type(R.id.d2d_package_sizes_weight_edit, "3000")
        // The next button is pressed only after the presenter reports no errors for the typed
        // sizes.
        await("package sizes kept") { sizes.presenter.getErrors().isEmpty() }
        sizes.findViewById<View>(R.id.button)!!.performClick()

        val address = activity.awaitStep(AddressView::class.java) as AddressView
        // The pickup phone is checked with the code the stand-in sends to it.
        address.type(R.id.phone_validation_new_number_edit, "+36301234567")
        address.findViewById<View>(R.id.phone_validation_send_code_button)!!.performClick()
        await("code sent") { backend.store.collection("phone_codes").isNotEmpty() }
        // last() takes the newest code, the one sent to the number typed above.
        val code = backend.store.collection("phone_codes").last().get("code").asString
        address.findViewById<TextInputLayout>(R.id.phone_validation_code_layout)!!.editText!!.setText(code)
        address.findViewById<View>(R.id.phone_validation_verify_button)!!.performClick()
        address.type(R.id.main_name_edit, "Bela Nagy")
        address.type(R.id.main_zipcode_edit, "1111")
        address.type(R.id.main_city_edit, "Budapest")
        address.type(R.id.main_street_edit, "Bartok Bela ut 2")
        address.type(R.id.main_bank_account_number_edit, "11773016-11111018")
        await("pickup address kept") { address.presenter.getAddressesErrors().isEmpty() }
        address.findViewById<View>(R.id.accept_checkbox)!!.performClick()
        address.findViewById<View>(R.id.continue_button)!!.performClick()

        await("shipment") { backend.store.collection("shipments").any { it.get("list_id").asString == "104" } }
        val shipment = backend.store.find("shipments") { it.get("list_id").asString == "104" }.single()
        // delivery_city comes from the seeded request, while pickup_street and item_width come
        // from the fields typed here. status is set by the backend when the shipment is created.
        assertEquals(listOf("Budapest", "Bartok Bela ut 2", "40", "created"),
            listOf("delivery_city", "pickup_street", "item_width", "status").map { shipment.get(it)?.asString })
        // The seller is told the request is accepted (a dialog shown before the answer, the request's progress, was once read first).
        val accepted = activity.getString(R.string.dialog_title_successful_request_accept)
        await("accepted dialog") { ShadowDialog.getLatestDialog()?.let { it.isShowing && accepted in texts(it.window!!.decorView) } == true }
        // The shipment, request, declaration and codes written during the flow are removed from
        // the shared store, along with the seller's valid_phones.
        backend.store.remove("shipments") { it.get("list_id").asString == "104" }
        backend.store.remove("d2d_requests") { it.get("list_id").asString == "104" }
        backend.store.remove("declarations") { it.get("email").asString == "bela@example.com" }
        backend.store.remove("phone_codes") { true }
        backend.store.byField("users", "email", "bela@example.com").remove("valid_phones")
    }

    @Test
    fun theSellersOwnAdPageAsksAboutAWaitingRequestBeforeEditingAndGoesOnInTheFlow() {
        val backend = BackendStub.start()
        backend.store.insert("d2d_requests", JsonObject().apply {
            addProperty("list_id", "104"); addProperty("seller_id", 2); addProperty("buyer_id", 1)
            addProperty("status", "requested"); addProperty("hash", "h-104"); addProperty("d2d_provider", "gls")
        })
        // finally removes the seeded request even when a wait fails, so later tests do not see it.
        try {
            signInApp("bela@example.com", "secret-2")
            val page = Robolectric.buildActivity(AdDetailActivity::class.java,
                AdDetailNavigator.createIntent(RuntimeEnvironment.getApplication(), 104L)).setup().get()
            // Waits until the manage view is on screen after the ad page has loaded.
            settle { page.binding.manageAdView.isShown }
            page.binding.manageAdView.findViewById<View>(R.id.manageAdButton)!!.performClick()
            settle { page.getString(R.string.edit) in ShadowDialog.getLatestDialog()?.window?.decorView?.let(::texts).orEmpty() }
            // tap presses the element of the dialog that shows the edit label.
            tap(ShadowDialog.getLatestDialog().window!!.decorView, page.getString(R.string.edit))
            // Edit, with a buyer's request waiting, asks about the request instead of opening the edit form.
            val asked = page.getString(R.string.my_ad_buyer_d2d_dialog_title)
            settle { asked in texts(ShadowDialog.getLatestDialog().window!!.decorView) }
            // android.R.id.button1 is the dialog's positive button.
            ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1)!!.performClick()
            // Idling the main looper lets the click's work run, so the started activity is
            // recorded before it is read.
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(page).nextStartedActivity
            // The positive answer starts D2DActivity rather than the edit form.
            assertEquals(D2DActivity::class.java.name, next.component!!.className)
        } finally {
            backend.store.remove("d2d_requests") { it.get("list_id").asString == "104" }
        }
    }
}
