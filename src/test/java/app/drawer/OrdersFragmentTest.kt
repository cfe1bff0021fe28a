package app.drawer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import account2.SuccessResponse
import app.coroutines2.OrderOffersRepository
import app.di.NetworkComponent
import app.links.GenericUrlHolder
import events.ChannelEventError
import kotlinx.coroutines.flow.toList
import auth.LocalAuthGateway
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import com.oblera.scm.evrezo.ui.main.view.NavigationView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import java.time.Duration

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

    @Test
    fun signedInBuyerSeesTheOrderTheyPlaced() {
        OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "orders").post(
            """{"adListId":"103","email":"anna@example.com","phoneNumber":"+36201234567"}""".toRequestBody("application/json".toMediaType())).build())
            .execute().close()
        runBlocking {
            val graph = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as NetworkComponent
            val gateway = graph.createAuthGateway()
            val token = (gateway.loginWithEmail("anna@example.com", "secret-1") as SuccessResponse).accountToken
            val local = graph.localAuthGatewayProvider.get() as LocalAuthGateway
            local.saveAccount(gateway.getAccount(token))
            local.setAuthToken(token)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        val navigation = activity.findViewById<NavigationView>(R.id.navigation_view)

        drawer.openDrawer(GravityCompat.START, false)
        navigation.menu.performIdentifierAction(R.id.drawer_d2d_orders, 0)
        val frame = Bitmap.createBitmap(drawer.width.coerceAtLeast(1), drawer.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            activity.window.decorView.draw(Canvas(frame))
        }
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as OrdersFragment
        // Its Hilt view model reads the buyer's orders from the stand-in into the list it shows (sellingOrders, for either role).
        for (i in 0 until 60) {
            if (fragment.viewModel.uiStateFlow.value.sellingOrders.isNotEmpty()) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        val state = fragment.viewModel.uiStateFlow.value
        assertEquals(null, state.errorMessage)
        assertEquals(1, state.sellingOrders.size)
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
