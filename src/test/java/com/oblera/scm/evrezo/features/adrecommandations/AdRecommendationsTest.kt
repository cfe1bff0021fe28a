package com.oblera.scm.evrezo.features.adrecommandations

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oblera.scm.evrezo.ui.activity.openAdPageFromList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendStub
import testing.MainThreadRetrofit
import testing.advanceClock
import testing.idleUntil
import testing.texts

/** The older ad page's suggestions: the stand-in's ads alike to the shown one, in the page's recommendations row. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class AdRecommendationsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun pointAtTheStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    @Test
    fun theAdPageListsTheStandInsAlikeAds() {
        val page = openAdPageFromList("Red city bike")
        try {
            val row = page.get().findViewById<RecyclerView>(com.oblera.scm.evrezo.R.id.ad_recommendations_list)
            // The bike's category holds no other ad: its parent category's (Vehicles) car.
            assertTrue(idleUntil(10, advanceClock) { row.visibility == View.VISIBLE && texts(row).contains("Red hatchback") })
            assertEquals(1, row.adapter!!.itemCount)
        } finally {
            page.pause().stop().destroy()
        }
    }

    @Test
    fun aShopsAdListsTheSellersOtherAdsThatGiveNoZipcode() {
        val bike = BackendStub.start().store.byField("ads", "list_id", "101")!!
        bike.addProperty("shop_list_id", "5001")
        val page = try { openAdPageFromList("Red city bike") } finally { bike.remove("shop_list_id") }
        try {
            val row = page.get().findViewById<RecyclerView>(com.oblera.scm.evrezo.R.id.ad_recommendations_list)
            // A shop's ad asks for the seller's other ads (Bela's car and tent), whose parameters hold no zip code.
            assertTrue(idleUntil(10, advanceClock) { row.visibility == View.VISIBLE && texts(row).containsAll(listOf("Red hatchback", "Green tent")) })
        } finally {
            page.pause().stop().destroy()
        }
    }
}
