package app.drawer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.complaint2.ComplaintViewModel
import app.orders2.OnOrderAction
import app.orders2.Order
import app.orders2.OrderActionType
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.coroutines2.OrderOffersRepository
import app.di.NetworkComponent
import app.links.GenericUrlHolder
import app.links.PlainUrlHolder
import events.ChannelEventError
import kotlinx.coroutines.flow.toList
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import org.robolectric.RuntimeEnvironment
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import com.oblera.scm.evrezo.ui.main.view.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import stubs.backend.signInApp
import java.time.Duration
import testing.idleUntil

/** The drawer's orders item: a signed-in buyer opens the orders screen, which lists their orders from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrdersFragmentTest {

    companion object {
        private val backend = BackendStub.start()

        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("evrezo.backend.url", backend.baseUrl())
        }
    }

    /** Anna's order of ad [ad] at the stand-in (its id), and [user] signed in (Anna). */
    private fun annasOrder(ad: String = "103", user: Pair<String, String> = "anna@example.com" to "secret-1"): Long {
        val id = OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "order/orders").post(
            """{"adListId":"$ad","email":"anna@example.com","phoneNumber":"+36201234567"}""".toRequestBody("application/json".toMediaType())).build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject.get("orderId").asLong }
        signInApp(user.first, user.second)
        return id
    }

    /** Anna's pending offer of 40 000 Ft on Béla's bike (ad 101), put in the stand-in's store. */
    private fun annasPendingOffer(): JsonObject = backend.store.insert("offers", JsonParser.parseString("""{"adListId": 101, "offerAmount": 40000, "buyerAccountId": 1,
        "state": "pending", "createdAt": "2026-12-20T10:00:00Z", "updatedAt": "2026-12-20T10:00:00Z"}""").asJsonObject)

    /** The drawer's orders item opened in the activity, once its view model holds the signed-in user's orders. */
    private fun ordersScreen(activity: MainActivity, loaded: (app.orders2.MyOrdersUiState) -> Boolean = { it.buyingOrders.isNotEmpty() }): OrdersFragment {
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)!!
        val navigation = activity.findViewById<NavigationView>(R.id.navigation_view)!!
        drawer.openDrawer(GravityCompat.START, false)
        navigation.menu.performIdentifierAction(R.id.drawer_d2d_orders, 0)
        frames(activity)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as OrdersFragment
        // Its Hilt view model reads the signed-in user's orders of the selected side (first the buyer's) from the stand-in.
        idleUntil(3, clock) { loaded(fragment.viewModel.uiStateFlow.value) }
        return fragment
    }

    private fun frames(activity: MainActivity) {
        val root = activity.window.decorView
        val frame = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        repeat(20) {
            testing.runComposeFrames()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Drawn while the drawer closes (its slide moves on in draw); a drawn order card's tinted icon needs an
            // alpha-only bitmap in sRGB, which Robolectric's native graphics do not make.
            if (activity.findViewById<DrawerLayout>(R.id.drawer_layout)!!.isDrawerVisible(GravityCompat.START)) root.draw(Canvas(frame))
        }
    }

    private val clock = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /** Béla's orders page in the activity on Offers / Eladok, where Anna's offer's [button] is tapped; gives the screen. */
    private fun tapOnAnnasOfferAsSeller(activity: MainActivity, button: String): OrdersFragment {
        val root = activity.window.decorView
        val fragment = ordersScreen(activity) { !it.isLoading }
        testing.composeClick(root, "Offers")
        testing.composeClick(root, "Eladok")
        idleUntil(3, { testing.runComposeFrames(); clock() }) { button in testing.composeTexts(root) }
        testing.composeClick(root, button)
        return fragment
    }

    @Test
    fun signedInBuyerSeesTheOrderTheyPlacedAndTheClosedFilterLeavesItOut() {
        val orderId = annasOrder()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            val viewModel = ordersScreen(controller.get()).viewModel
            val state = viewModel.uiStateFlow.value
            assertEquals(null, state.errorMessage)
            assertEquals(1, state.buyingOrders.size)
            // The filter sheet's status: the stand-in answers only closed orders, and the open order is not one.
            viewModel.handleIntent(app.orders2.FilterSelected(app.orders2.OrderStatus.CLOSED))
            viewModel.handleIntent(ordermodel.ApplyFilters)
            idleUntil(3, clock) { viewModel.uiStateFlow.value.buyingOrders.isEmpty() }
            assertTrue(viewModel.uiStateFlow.value.buyingOrders.isEmpty())
        } finally {
            controller.pause().stop().destroy()
            backend.store.remove("orders") { it.get("id").asLong == orderId }
        }
    }

    @Test
    fun buyerComplainsAboutADeliveredOrderAndABlankDescriptionIsRefused() {
        val orderId = annasOrder()
        backend.store.byField("orders", "id", orderId.toString()).addProperty("state", "delivered")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            val fragment = ordersScreen(controller.get())
            // The delivered order's complaint button (the stand-in offers it to the buyer) opens the complaint form.
            val order = fragment.viewModel.uiStateFlow.value.buyingOrders.single() as Order
            fragment.viewModel.handleIntent(order.actions.filterIsInstance<OnOrderAction>().single { it.action.action == OrderActionType.BUYER_COMPLAIN })
            frames(controller.get())
            assertTrue(fragment.viewModel.uiStateFlow.value.showOrderActionSheet)
            val form = ViewModelProvider(fragment)[ComplaintViewModel::class.java]
            idleUntil(3, clock) { form.uiState.orderId != null }
            assertEquals(orderId, form.uiState.orderId)
            form.onProblemTypeChange(form.uiState.problemTypes[2].value)
            // A blank description is refused: the stand-in keeps nothing and the form asks to try again.
            form.onDescriptionChange(" ")
            form.submit {}
            idleUntil(3, clock) { !form.uiState.isSubmitting }
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.try_again_gentle), form.uiState.errorMessage)
            form.onDescriptionChange("A kijelző törött.")
            var sent = false
            form.submit { sent = true }
            idleUntil(3, clock) { sent }
            val complaint = backend.store.find("complaints") { it.get("orderId").asLong == orderId }.single()
            assertEquals("product_defect" to "A kijelző törött.", complaint.get("issueType").asString to complaint.get("description").asString)
            assertEquals("complaint_initiated", backend.store.byField("orders", "id", orderId.toString()).get("state").asString)
        } finally {
            controller.pause().stop().destroy()
            // The complaint opened the claim's conversation in the stand-in's chat.
            backend.store.remove("chat_messages") { it.get("cid").asString.startsWith("CLM:") }
            backend.store.remove("chat_channels") { it.get("type").asString == "CLM" }
            backend.store.remove("complaints") { it.get("orderId").asLong == orderId }
            backend.store.remove("orders") { it.get("id").asLong == orderId }
        }
    }

    @Test
    fun theCardsReportProblemOpensTheOrdersComplaintDetailsOnThePagesSide() {
        val orderId = annasOrder()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            val fragment = ordersScreen(controller.get())
            // The report-problem button of a card sends the order's id without a side: the page's side (Veszek) goes with it.
            fragment.viewModel.handleIntent(app.orders2.OpenComplainManagement(orderId, null))
            frames(controller.get())
            val started = shadowOf(controller.get()).nextStartedActivityForResult.intent
            assertEquals(com.oblera.scm.evrezo.ui.complaint.view.ComplaintManagementActivity::class.java.name to orderId,
                started.component!!.className to started.getLongExtra("order_id", -1))
            assertEquals(app.orders2.OrderRole.BUY, started.getSerializableExtra("role_extra"))
        } finally {
            controller.pause().stop().destroy()
            backend.store.remove("orders") { it.get("id").asLong == orderId }
        }
    }

    @Test
    fun theSellerFindsTheOrderOnHisAdUnderTheSellerSwitch() {
        val orderId = annasOrder("101", "bela@example.com" to "secret-2")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            val root = controller.get().window.decorView
            ordersScreen(controller.get()) { !it.isLoading }
            assertTrue(testing.composeTexts(root).contains("Jelenleg nincs kiszállítás alatt megrendelésed."))
            // Béla bought nothing; on the seller side ("Eladok") Anna's order of his bike shows.
            testing.composeClick(root, "Eladok")
            idleUntil(3, { testing.runComposeFrames(); clock() }) { testing.composeTexts(root).contains("Red city bike") }
            assertTrue(testing.composeTexts(root).contains("Red city bike"))
        } finally {
            controller.pause().stop().destroy()
            backend.store.remove("orders") { it.get("id").asLong == orderId }
        }
    }

    @Test
    fun theSellerSideWithNoOrdersSaysNothingOfHisIsSold() {
        val orderId = annasOrder("103", "bela@example.com" to "secret-2")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            val root = controller.get().window.decorView
            ordersScreen(controller.get()) { !it.isLoading }
            assertTrue("Jelenleg nincs kiszállítás alatt megrendelésed." in testing.composeTexts(root))
            testing.composeClick(root, "Eladok")
            idleUntil(3, { testing.runComposeFrames(); clock() }) { "Jelenleg nincs kiszállítás alatt eladott terméked." in testing.composeTexts(root) }
            assertTrue("Jelenleg nincs kiszállítás alatt eladott terméked." in testing.composeTexts(root))
        } finally {
            controller.pause().stop().destroy()
            backend.store.remove("orders") { it.get("id").asLong == orderId }
        }
    }

    @Test
    fun theSellerApprovesAnOfferOnHisAdUnderOffersAndItShowsApproved() {
        val offer = annasPendingOffer()
        signInApp("bela@example.com", "secret-2")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            val root = controller.get().window.decorView
            val frames = { testing.runComposeFrames(); clock() }
            // Anna's offer on his bike shows under Offers / Eladok with its approve button; the sheet's confirm approves it.
            val fragment = tapOnAnnasOfferAsSeller(controller.get(), "Elfogadom")
            assertTrue(fragment.viewModel.uiStateFlow.value.showApproveOfferSheet)
            fragment.viewModel.handleIntent(ordermodel.ApproveOffer)
            idleUntil(3, frames) { "Offer approved" in testing.composeTexts(root) }
            assertEquals("approved", offer.get("state").asString)
            assertTrue("Offer approved" in testing.composeTexts(root))
        } finally {
            controller.pause().stop().destroy()
            backend.store.remove("offers") { it === offer }
        }
    }

    @Test
    fun theSellerRejectsAnOfferAndItsRowShowsItRejected() {
        val offer = annasPendingOffer()
        signInApp("bela@example.com", "secret-2")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            val fragment = tapOnAnnasOfferAsSeller(controller.get(), "Elutasítom")
            // Stopped, the screen draws no frames: a row left loading would spin without end.
            controller.pause().stop()
            fragment.viewModel.handleIntent(ordermodel.RejectOffer)
            // The row is refreshed from the ad's offers: no longer loading, it holds the rejected offer.
            val row = { fragment.viewModel.uiStateFlow.value.sellingOrders.single() as app.orders2.Offer }
            idleUntil(3, clock) { !row().loadingOffers }
            assertEquals("rejected", offer.get("state").asString)
            assertEquals(false to listOf("rejected"), row().loadingOffers to row().offers.map { it.state.stateValue })
        } finally {
            controller.destroy()
            backend.store.remove("offers") { it === offer }
        }
    }

    @Test
    fun theBuyerWithdrawsHisOfferAndTheConfirmationCloses() {
        val offer = annasPendingOffer()
        signInApp()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            val root = controller.get().window.decorView
            val fragment = ordersScreen(controller.get()) { !it.isLoading }
            val frames = { testing.runComposeFrames(); clock() }
            // Anna's offer on Béla's bike shows under Offers with its withdraw button, which asks first; the yes withdraws it.
            testing.composeClick(root, "Offers")
            idleUntil(3, frames) { "Ajánlat visszavonása" in testing.composeTexts(root) }
            testing.composeClick(root, "Ajánlat visszavonása")
            assertTrue(fragment.viewModel.uiStateFlow.value.showWithdrawOfferConfirmation)
            fragment.viewModel.handleIntent(ordermodel.WithdrawOffer)
            idleUntil(3, frames) { "Offer withdrawn" in testing.composeTexts(root) }
            assertEquals("withdrawn", offer.get("state").asString)
            assertFalse(fragment.viewModel.uiStateFlow.value.showWithdrawOfferConfirmation)
        } finally {
            controller.pause().stop().destroy()
            backend.store.remove("offers") { it === offer }
        }
    }

    @Test
    fun theNextPageAskedForTwiceBeforeItArrivesIsListedOnce() {
        // Nine orders of Anna's: the first page holds eight.
        val orderIds = List(9) { annasOrder() }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            val viewModel = ordersScreen(controller.get()) { it.buyingOrders.size == 8 }.viewModel
            assertTrue(viewModel.uiStateFlow.value.hasMore)
            // The list's end asks for the next page again while the first ask is still on its way.
            viewModel.handleIntent(ordermodel.LoadNextPage)
            viewModel.handleIntent(ordermodel.LoadNextPage)
            idleUntil(3, clock) { !viewModel.uiStateFlow.value.hasMore }
            // A second answer would come right after the first.
            idleUntil(2, clock) { viewModel.uiStateFlow.value.buyingOrders.size > 9 }
            assertEquals(9, viewModel.uiStateFlow.value.buyingOrders.size)
        } finally {
            controller.pause().stop().destroy()
            backend.store.remove("orders") { it.get("id").asLong in orderIds }
        }
    }

    @Test
    fun anErrorAnsweredWithAnEmptyBodyIsMappedWithoutAMessage() {
        val graph = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as NetworkComponent
        val repository = graph.orderOffersRepositoryProvider.get() as OrderOffersRepository
        // A 404 with no body (as a proxy may answer): the not-found holder, with no message.
        val holder = repository.errorHandler.toError(HttpException(retrofit2.Response.error<Any>(404, "".toResponseBody("application/json".toMediaType()))))
        assertEquals(PlainUrlHolder::class.java to null, holder.javaClass to holder.url)
    }

    @Test
    fun signedOutTheOrdersCountsAreRefusedAsAnErrorEventWithTheServicesMessage() {
        val graph = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as NetworkComponent
        val repository = graph.orderOffersRepositoryProvider.get() as OrderOffersRepository
        // The screen's first read (the stand-in answers 401): its error body is mapped, not thrown.
        val error = runBlocking { repository.getEntityOnlyIdsFlow().toList() }.last() as ChannelEventError
        assertEquals(GenericUrlHolder::class.java to "Sign in first.", error.error.javaClass to error.error.url)
    }
}
