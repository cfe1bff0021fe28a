/*
 * Tests the order flow against a BackendStub server whose base URL is set as a system property
 * before any test runs. Two helpers set up the start of each test. orderScreenBackFromPayment
 * posts an order straight over HTTP and opens MainActivity on the payment return link, which must
 * forward to OrderActivity. orderFormFromTheAdPage signs a user in through the Hilt
 * NetworkComponent, registers an activity for https links, opens the ad page and starts checkout.
 * Tests then drive PickupCheckoutViewModel through setCallbacks and read outputFlow, polling with
 * idleUntil and the frames lambda, and they remove the orders they created from the server's store
 * afterwards.
 */
package com.oblera.scm.evrezo.ui.order.view

import addetail.AdDetailNavigator
import android.app.Activity
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.billing.SelectDeliveryMethod
import app.billing.UpdatePersonalData
import app.billing.UpdatePickupData
import app.areas.AreaSyncTask
import androidx.compose.runtime.mutableStateOf
import checkoutintent.SelectDeliveryProvider
import ui.order.LockerNavigationAction
import app.checkout.pickup.PickupCheckoutViewModel
import account2.SuccessResponse
import app.di.NetworkComponent
import auth.LocalAuthGateway
import checkoutintent.ConfirmOrder
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.d2d.FoxPost
import com.oblera.scm.evrezo.d2d.lockers.view.LockersActivity
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity
import dagger.hilt.internal.GeneratedComponentManager
import form.data.SubmissionState
import kotlinx.coroutines.runBlocking
import com.google.gson.JsonParser
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStub
import testing.idleUntil

/** Buying with delivery: the ad page's buy button opens the order form, which creates the order at the stand-in and
 * opens its payment page; back from the payment page, the order screen checks the order's payment at the stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrderActivityTest {

    /**
     * One server for every test in the class, started once when the class is initialised.
     */
    companion object {
        private val backend = BackendStub.start()

        @BeforeClass @JvmStatic
        fun backend() {
            // Set in @BeforeClass, so it is in place before the first activity of any test is
            // built.
            System.setProperty("evrezo.backend.url", backend.baseUrl())
        }
    }

    /** An order at the stand-in, and the order screen MainActivity opens for the payment page's return link to it. */
    private fun orderScreenBackFromPayment(): Pair<OrderActivity, Long> {
        // Creates the order through the HTTP API without going through the form; the JSON answer
        // gives the orderId and transactionId used to build the return link.
        val created = OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "order/orders").post(
            """{"adListId":"101","email":"anna@example.com","phoneNumber":"+36201234567","delivery":{"zipcode":"1052","city":"Budapest","street":"Vaci utca 1"}}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        val orderId = created.get("orderId").asLong
        // The order id goes in the path and the transaction id goes in as paymentId, with
        // role=buyer; MainActivity has to route this link to OrderActivity.
        val link = backend.baseUrl() + "szallitas/fizetes/$orderId?paymentId=${created.get("transactionId").asString}&role=buyer"
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(link), RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()
        // Idling runs MainActivity's handling of the link, so the activity it starts can be read
        // next.
        ShadowLooper.idleMainLooper()
        val started = shadowOf(main).nextStartedActivity
        // Only the intent MainActivity started is needed, so MainActivity itself is finished at
        // once.
        main.finish()
        assertEquals(OrderActivity::class.java.name, started.component!!.className)
        // The order screen is built from that same intent, so its extras are exactly what the link
        // produced.
        return Robolectric.buildActivity(OrderActivity::class.java, started).setup().get() to orderId
    }

    /**
     * Waits for an error, running frames between checks, and returns the error text the view model
     * then reports.
     */
    private fun PickupCheckoutViewModel.awaitError(): String? {
        idleUntil(5, frames) { outputFlow.value.error != null }
        return outputFlow.value.error
    }

    @Test
    fun buyerBackFromThePaymentPageIsToldThePaymentWasNotCompletedAndAnEmptyRequiredFieldIsRefused() {
        val (activity, orderId) = orderScreenBackFromPayment()
        // ViewModelProvider on the activity returns the activity-scoped instance, so this is the
        // view model the screen itself uses.
        val viewModel = ViewModelProvider(activity)[PickupCheckoutViewModel::class.java]
        // The payment stand-in leaves every payment unpaid: the service's message is shown.
        assertEquals("The payment was not completed.", viewModel.awaitError())
        // The form's rule: a personal field left empty is refused with the form's message.
        viewModel.setCallbacks(UpdatePersonalData("personal_name", " "))
        // The value is a single space, so the required-field rule treats a blank value as missing,
        // not only an empty one.
        assertEquals(mapOf("personal_name" to "A mező kitöltése kötelező!"), viewModel.outputFlow.value.formFieldErrors.personalErrors)
        // Removes the order the helper created, so later tests find the store as before.
        backend.store.remove("orders") { it.get("id").asLong == orderId }
        activity.finish()
    }

    /**
     * The work idleUntil does between checks: pending Compose frames first, then the main looper.
     */
    private val frames = { testing.runComposeFrames(); testing.idleMainBounded() }

    /** Anna signed in, the page of ad 101 and the order form its buy button opens, once the form is for the ad. */
    private fun orderFormFromTheAdPage(): Triple<AdDetailActivity, OrderActivity, PickupCheckoutViewModel> {
        val app = RuntimeEnvironment.getApplication()
        // Logs in by email on the app's Hilt NetworkComponent, then saves the account and its
        // token in the local auth gateway, so the ad page opens signed in.
        runBlocking {
            val graph = (app as GeneratedComponentManager<*>).generatedComponent() as NetworkComponent
            val gateway = graph.createAuthGateway()
            // The cast throws, failing the test, if the login answer is anything other than a
            // SuccessResponse.
            val token = (gateway.loginWithEmail("anna@example.com", "secret-1") as SuccessResponse).accountToken
            val local = graph.localAuthGatewayProvider.get() as LocalAuthGateway
            local.saveAccount(gateway.getAccount(token))
            local.setAuthToken(token)
        }
        // A browser for the payment page.
        val browser = ComponentName("browser", "browser.Browser")
        // Registers a component that accepts https VIEW intents, so the payment page link can
        // resolve to an activity.
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        // Opens the page of ad 101, the same ad id the order assertions expect.
        val adPage = Robolectric.buildActivity(AdDetailActivity::class.java, AdDetailNavigator.createIntent(app, 101L)).setup().get()
        // Checkout needs both the ad info and the order info; orderAdInfo is read through
        // runCatching, so the wait continues for as long as reading it throws.
        idleUntil(5, frames) { adPage.presenter.adInfo != null && runCatching { adPage.presenter.orderAdInfo }.isSuccess }
        // Runs only after the wait above; it starts OrderActivity, and that intent is taken next.
        adPage.presenter.startCheckout()
        val started = shadowOf(adPage).nextStartedActivity
        assertEquals(OrderActivity::class.java.name, started.component!!.className)
        val activity = Robolectric.buildActivity(OrderActivity::class.java, started).setup().get()
        val viewModel = ViewModelProvider(activity)[PickupCheckoutViewModel::class.java]
        // The form counts as ready only once its state holds the ad's list id.
        idleUntil(5, frames) { viewModel.outputFlow.value.adListId == 101L }
        return Triple(adPage, activity, viewModel)
    }

    @Test
    fun buyerOrdersFromTheAdPageAndPaysOnTheOrdersPaymentPageAndAnOrderWithoutEmailIsRefused() {
        val (adPage, activity, viewModel) = orderFormFromTheAdPage()
        // Ids that exist before the test; the finally block removes every order not in this list,
        // even when an assertion fails partway.
        val orders = backend.store.find("orders") { true }.map { it.get("id").asLong }
        try {
            viewModel.setCallbacks(UpdatePersonalData("personal_name", "Anna Kiss"))
            viewModel.setCallbacks(UpdatePersonalData("personal_phone_number", "+36201234567"))
            // The stand-in refuses an order without an email address.
            viewModel.setCallbacks(ConfirmOrder)
            idleUntil(5, frames) { viewModel.outputFlow.value.submissionState == SubmissionState.Error }
            assertEquals(SubmissionState.Error, viewModel.outputFlow.value.submissionState)
            // The list of ids is unchanged, so the refused attempt stored nothing.
            assertEquals(orders, backend.store.find("orders") { true }.map { it.get("id").asLong })

            viewModel.setCallbacks(UpdatePersonalData("personal_email", "anna@example.com"))
            viewModel.setCallbacks(ConfirmOrder)
            // Waits for both the Ready state and a started activity, since the payment page opens
            // only after the order exists.
            idleUntil(5, frames) { viewModel.outputFlow.value.submissionState == SubmissionState.Ready && shadowOf(activity).peekNextStartedActivity() != null }
            val orderId = viewModel.outputFlow.value.orderId!!
            // byField compares the id as a string, hence the conversion of the order id.
            val order = backend.store.byField("orders", "id", orderId.toString())!!
            assertEquals("anna@example.com", order.getAsJsonObject("request").get("email").asString)
            assertEquals(101L, order.get("adListId").asLong)
            // The order's payment page opens in the browser.
            assertEquals(backend.baseUrl() + "payment/$orderId", shadowOf(activity).nextStartedActivity.dataString)
        } finally {
            backend.store.remove("orders") { it.get("id").asLong !in orders }
            activity.finish()
            adPage.finish()
        }
    }

    @Test
    fun theFormListsTheStandInsCarriersAndTheOrderGoesWithTheChosenCarriersLocker() {
        val (adPage, activity, viewModel) = orderFormFromTheAdPage()
        val orders = backend.store.find("orders") { true }.map { it.get("id").asLong }
        try {
            // The stand-in's carrier for the ad's category (its boxes): Foxpost, to a locker or to the door.
            idleUntil(5, frames) { viewModel.outputFlow.value.providers.isNotEmpty() }
            // single() fails if the server offers anything other than exactly one carrier for this
            // ad.
            val foxpost = viewModel.outputFlow.value.providers.single()
            assertEquals(listOf("foxpost", "Foxpost"), listOf(foxpost.id, foxpost.name))
            // The method order matters: first() below picks the locker method.
            assertEquals(listOf("locker", "door"), foxpost.availableDeliveryMethods.map { it.addressType })
            viewModel.setCallbacks(SelectDeliveryProvider("foxpost"))
            viewModel.setCallbacks(SelectDeliveryMethod(foxpost.availableDeliveryMethods.first()))
            // The form's locker action opens the picker on the carrier's point list; the first locker is picked.
            LockerNavigationAction(activity, mutableStateOf(viewModel.outputFlow.value), 0).invoke()
            // The action starts the picker for a result; its intent is used both to build the
            // picker and to deliver the answer back.
            val request = shadowOf(activity).nextStartedActivityForResult.intent
            val picker = Robolectric.buildActivity(LockersActivity::class.java, request).setup()
            val list = picker.get().findViewById<RecyclerView>(R.id.d2d_lockers_list)
            // Waits until the two points the server lists are in the adapter.
            idleUntil(10) { list.adapter!!.itemCount == 2 }
            // A RecyclerView creates view holders only after measure and layout; without these,
            // findViewHolderForAdapterPosition would return null.
            list.measure(0, 0)
            list.layout(0, 0, 1000, 1000)
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            // Returns the picker's result to the order screen with the original request intent, so
            // it reaches the matching result callback.
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(picker.get()).resultIntent)
            picker.destroy()
            // Fills the three personal fields, including the email whose absence caused the
            // refusal in the other test.
            mapOf("personal_name" to "Anna Kiss", "personal_phone_number" to "+36201234567", "personal_email" to "anna@example.com")
                .forEach { (key, value) -> viewModel.setCallbacks(UpdatePersonalData(key, value)) }
            viewModel.setCallbacks(ConfirmOrder)
            idleUntil(5, frames) { viewModel.outputFlow.value.submissionState == SubmissionState.Ready }
            val order = backend.store.byField("orders", "id", viewModel.outputFlow.value.orderId!!.toString())!!
            val delivery = order.getAsJsonObject("request").getAsJsonObject("delivery")
            // Reads the stored delivery; get(it)?.asString gives null for a missing key, so the
            // comparison shows which field is missing.
            assertEquals(listOf("foxpost", "locker", "hu1001"),
                listOf("deliveryProvider", "toType", "deliveryPointId").map { delivery.get(it)?.asString })
        } finally {
            backend.store.remove("orders") { it.get("id").asLong !in orders }
            activity.finish()
            adPage.finish()
        }
    }

    @Test
    fun aValidDoorPostalCodeLosesItsPendingMessageOnceTheCheckAnswers() {
        val (adPage, activity, viewModel) = orderFormFromTheAdPage()
        try {
            // The stand-in's areas, which the postal code check reads.
            val graph = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as NetworkComponent
            // runBlocking finishes the area sync before the form is touched.
            runBlocking { (graph.provider41.get() as AreaSyncTask).syncAreas() }
            idleUntil(5, frames) { viewModel.outputFlow.value.providers.isNotEmpty() }
            val foxpost = viewModel.outputFlow.value.providers.single()
            viewModel.setCallbacks(SelectDeliveryProvider("foxpost"))
            // single with a filter, so exactly one door method must exist.
            viewModel.setCallbacks(SelectDeliveryMethod(foxpost.availableDeliveryMethods.single { it.addressType == "door" }))
            viewModel.setCallbacks(UpdatePickupData("pickup_postal_code", "1052"))
            // A lambda, so each call reads the latest state and not a snapshot.
            val errors = { viewModel.outputFlow.value.formFieldErrors.pickupErrors }
            // Straight after the update, the field carries the pending message while the check has
            // not yet answered.
            assertEquals("Irányítószám ellenőrzése folyamatban...", errors()["pickup_postal_code"])
            // Waits for the key to leave the map: a valid code ends with no entry at all, not with
            // an empty message.
            idleUntil(5, frames) { "pickup_postal_code" !in errors() }
            assertEquals(null, errors()["pickup_postal_code"])
        } finally {
            activity.finish()
            adPage.finish()
        }
    }

    @Test
    fun theOrderScreenShowsTheFormAndATappedCarrierIsSelected() {
        val (adPage, activity, viewModel) = orderFormFromTheAdPage()
        try {
            val root = activity.window.decorView
            // Waits for the carrier row's text, which appears once the providers have loaded.
            idleUntil(5, frames) { "Foxpost: Csomagautomata, 990 Ft" in testing.composeTexts(root) }
            // The first three texts in the Compose tree, in order: the ad's title, its price and
            // the first section heading.
            assertEquals(listOf("Red city bike", "45 000 Ft", "Kapcsolattartási adatok"), testing.composeTexts(root).take(3))
            testing.composeClick(root, "Foxpost: Csomagautomata, 990 Ft")
            // Tapping that row selects the locker method named in its text.
            assertEquals("locker", viewModel.outputFlow.value.selectedProvider?.selectedMethod?.addressType)
        } finally {
            activity.finish()
            adPage.finish()
        }
    }

    @Test
    fun aLockerPickedOnTheStandInsLockerListIsTheOrdersPickupPoint() {
        val (adPage, activity, viewModel) = orderFormFromTheAdPage()
        try {
            // The form's locker action opens the picker on its launcher for the carrier's point list (FoxPost's here).
            activity.addressLauncher.launch(LockersActivity.newInstance(activity, FoxPost, "foxpost"))
            val request = shadowOf(activity).nextStartedActivityForResult.intent
            val picker = Robolectric.buildActivity(LockersActivity::class.java, request).setup()
            val list = picker.get().findViewById<RecyclerView>(R.id.d2d_lockers_list)
            idleUntil(10) { list.adapter!!.itemCount == 2 }
            list.measure(0, 0)
            list.layout(0, 0, 1000, 1000)
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(picker.get()).resultIntent)
            picker.destroy()
            // The picked locker is the form's pickup point, its address the pickup address.
            val state = viewModel.outputFlow.value
            assertEquals("hu1001", state.selectedLocker?.id)
            // The first point's id becomes the selected locker, and its postal code and city fill
            // the pickup fields.
            assertEquals(listOf("1062", "Budapest"), listOf("pickup_postal_code", "pickup_city").map { state.formFieldData.pickupFields[it] })
        } finally {
            activity.finish()
            adPage.finish()
        }
    }
}
