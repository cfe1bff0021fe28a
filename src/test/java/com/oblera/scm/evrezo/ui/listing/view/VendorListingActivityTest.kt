/*
 * Checks the seller page reached from an ad page, against user and ad data in BackendStub's store.
 * Two tests open ad 101, wait until the seller shows, click the seller box and build
 * VendorListingActivity from the intent that click started. They then read the page's
 * VendorListingFragment, either its adapter or its info child fragment. The company test edits the
 * seeded user 2 in place and puts the fields back in finally, since the store is shared with later
 * tests.
 */
package com.oblera.scm.evrezo.ui.listing.view

import addetail.AdDetailNavigator
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.category6.ProfileDsaInfoFragment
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
import testing.first
import testing.texts
import testing.idleUntil

/** The seller box on an ad page opens the seller's page: their name and their ads from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class VendorListingActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Set before any test builds the application, so its graph reads the stub's URL.
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    @Test
    fun sellerBoxOpensTheSellersAds() {
        val intent = AdDetailNavigator.createIntent(RuntimeEnvironment.getApplication(), 101L)
        val page = Robolectric.buildActivity(AdDetailActivity::class.java, intent).setup().get()
        // The seller box can be clicked only after the ad's seller has loaded.
        idleUntil(5) { "Bela Nagy" in texts(page.window.decorView) }

        page.findViewById<View>(R.id.goToVendorAdsClickableArea)!!.performClick()
        // The !! fails the test if the seller-box click started nothing.
        val sellerPage = Robolectric.buildActivity(VendorListingActivity::class.java, shadowOf(page).nextStartedActivity!!).setup().get()
        val listing = sellerPage.supportFragmentManager.fragments.first() as VendorListingFragment
        idleUntil(5) { listing.adapter.itemCount > 0 }

        // Bela's ads (the seed's fourth ad is Anna's), as many as the stand-in holds; the first rows are on screen.
        assertEquals(BackendStub.start().store.find("adSellers") { it.get("account_id").asInt == 2 }.size, listing.adapter.itemCount)
        val shown = texts(sellerPage.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Bela Nagy", "Green tent", "Red hatchback")) && "Blue sofa" !in shown)
    }

    @Test
    fun aSellersPageRecreatedAfterARotationKeepsOneListing() {
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), VendorListingActivity::class.java)
        // recreate() rebuilds the activity as a rotation does; the page must reuse the restored
        // fragment rather than add a second one.
        val sellerPage = Robolectric.buildActivity(VendorListingActivity::class.java, intent).setup().recreate().get()
        assertEquals(1, sellerPage.supportFragmentManager.fragments.count { it is VendorListingFragment })
        sellerPage.finish()
    }

    @Test
    fun companySellersInfoShowsItsLegalDetails() {
        // Edits the stored user object directly, so the ad and seller pages read these company
        // fields.
        val bela = BackendStub.start().store.byField("users", "id", "2")
        bela.addProperty("is_company", true)
        bela.addProperty("company_name", "Nagy Kft")
        bela.addProperty("tax_number", "12345678-2-41")
        bela.addProperty("pro_cert", "Only lawful goods offered")
        try {
            val intent = AdDetailNavigator.createIntent(RuntimeEnvironment.getApplication(), 101L)
            val page = Robolectric.buildActivity(AdDetailActivity::class.java, intent).setup().get()
            idleUntil(5) { "Nagy Kft" in texts(page.window.decorView) }
            page.findViewById<View>(R.id.goToVendorAdsClickableArea)!!.performClick()
            val sellerPage = Robolectric.buildActivity(VendorListingActivity::class.java, shadowOf(page).nextStartedActivity!!).setup().get()
            val toolbar = first(sellerPage.window.decorView, Toolbar::class.java)!!
            // The info item becomes visible only once the seller's data has loaded.
            idleUntil(5) { toolbar.menu.findItem(R.id.action_bar_info)?.isVisible == true }

            toolbar.menu.performIdentifierAction(R.id.action_bar_info, 0)
            val listing = sellerPage.supportFragmentManager.fragments.first() as VendorListingFragment
            var info: ProfileDsaInfoFragment? = null
            // Polls the listing's child fragment tagged f1 and keeps it in info until its view
            // exists.
            idleUntil(5) { info = listing.childFragmentManager.findFragmentByTag("f1") as ProfileDsaInfoFragment?; info?.view != null }
            val shown = texts(info!!.requireView())
            assertTrue(shown.toString(), shown.containsAll(listOf("Nagy Kft", "+36 30 123 4567", "bela@example.com",
                "Company registration number: 12345678-2-41", "Source: self-declared", "Only lawful goods offered")))
        } finally {
            // is_company is put back to false, and the three added fields are removed, so user 2
            // is again shown as a private seller.
            bela.addProperty("is_company", false)
            listOf("company_name", "tax_number", "pro_cert").forEach { bela.remove(it) }
        }
    }
}
