package ad.detail.view

import addetail.AdDetailNavigator
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub
import stubs.backend.signInApp
import testing.idleUntil
import testing.texts

/** An offer from the ad page: the amount the page's offer card hands on (AdOfferHandler, kind 0) is kept by the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AdOfferTest {

    companion object {
        private val backend = BackendStub.start()

        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("evrezo.backend.url", backend.baseUrl())
        }
    }

    private val frames = { testing.runComposeFrames(); testing.idleMainBounded() }

    /** Sends [amount] from the page of ad [listId], once the ad and its order options are in; the page's offer id after. */
    private fun offer(listId: Long, amount: Int, done: (AdDetailActivity) -> Boolean): AdDetailActivity {
        val page = Robolectric.buildActivity(AdDetailActivity::class.java, AdDetailNavigator.createIntent(RuntimeEnvironment.getApplication(), listId)).setup()
        val activity = page.get()
        try {
            idleUntil(10, frames) { activity.presenter.adInfo != null && runCatching { activity.presenter.orderAdInfo }.isSuccess }
            AdOfferHandler(activity, 0).invoke(amount.toString())
            assertTrue(idleUntil(10, frames) { done(activity) })
        } finally {
            page.pause().stop().destroy()
        }
        return activity
    }

    @Test
    fun aSignedInBuyerMakesTheOfferOnThePagesOfferCard() {
        signInApp()
        val page = Robolectric.buildActivity(AdDetailActivity::class.java, AdDetailNavigator.createIntent(RuntimeEnvironment.getApplication(), 101L)).setup()
        val root = page.get().binding.composeView
        try {
            // Signed in, the card offers the offer (the options carry the amount it starts from); its form sends the typed amount.
            assertTrue(idleUntil(10, frames) { "Ajánlatot teszek" in testing.composeTexts(root) })
            testing.composeClick(root, "Ajánlatot teszek")
            idleUntil(3, frames) { "Ajánlat küldése" in testing.composeTexts(root) }
            testing.composeType(root, "40000")
            frames()
            testing.composeClick(root, "Ajánlat küldése")
            assertTrue(idleUntil(10, frames) { page.get().presenter.offerId != null })
            assertEquals(40000, backend.store.byField("offers", "id", page.get().presenter.offerId!!)!!.get("offerAmount").asInt)
        } finally {
            page.pause().stop().destroy()
            backend.store.remove("offers") { true }
        }
    }

    @Test
    fun aBuyersOfferIsKeptByTheStandInAndAnOfferOnTheirOwnAdIsRefused() {
        signInApp()
        try {
            // Anna offers 40 000 Ft for Béla's bike: kept, and the page says the offer went out.
            val sent = offer(101L, 40000) { it.presenter.offerId != null && texts(it.window.decorView).contains(it.getString(R.string.offer_success)) }
            val kept = backend.store.byField("offers", "id", sent.presenter.offerId!!)!!
            assertEquals(101L to 40000, kept.get("adListId").asLong to kept.get("offerAmount").asInt)
            // On her own sofa the stand-in refuses: no offer is kept and the page asks to try again.
            val own = offer(103L, 20000) { texts(it.window.decorView).contains(it.getString(R.string.try_again_gentle)) }
            assertNull(own.presenter.offerId)
            assertEquals(1, backend.store.find("offers") { true }.size)
        } finally {
            backend.store.remove("offers") { true }
        }
    }
}
