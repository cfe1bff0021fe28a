package com.oblera.scm.evrezo.ui.listing.view

import addetail.AdDetailNavigator
import android.os.Looper
import android.view.View
import app.category6.VendorListingFragment
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import testing.texts

/** The seller box on an ad page opens the seller's page: their name and their ads from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class VendorListingActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun sellerBoxOpensTheSellersAds() {
        val intent = AdDetailNavigator.createIntent(RuntimeEnvironment.getApplication(), 101L)
        val page = Robolectric.buildActivity(AdDetailActivity::class.java, intent).setup().get()
        idleUntil { "Bela Nagy" in texts(page.window.decorView) }

        page.findViewById<View>(R.id.goToVendorAdsClickableArea)!!.performClick()
        val sellerPage = Robolectric.buildActivity(VendorListingActivity::class.java, shadowOf(page).nextStartedActivity!!).setup().get()
        val listing = sellerPage.supportFragmentManager.fragments.first() as VendorListingFragment
        idleUntil { listing.adapter.itemCount > 0 }

        // Bela's ads (the seed's fourth ad is Anna's), as many as the stand-in holds; the first rows are on screen.
        assertEquals(BackendStub.start().store.find("adSellers") { it.get("account_id").asInt == 2 }.size, listing.adapter.itemCount)
        val shown = texts(sellerPage.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Bela Nagy", "Green tent", "Red hatchback")) && "Blue sofa" !in shown)
    }
}
