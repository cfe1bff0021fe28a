package com.oblera.scm.evrezo.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonParser
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.backend.container.SearchParametersContainer
import com.oblera.scm.evrezo.model.ViewApiResponseModel
import com.oblera.scm.evrezo.utils.intent.IntentsCreator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.oblera.scm.evrezo.d2d.flow.view.D2DActivity
import stubs.backend.signInOlderApp
import stubs.backend.BackendStub
import testing.MainThreadRetrofit
import testing.advanceClock
import testing.all
import testing.idleUntil
import testing.texts

/**
 * The older ad page opened as the older list opens it: the list's row index handed to the page, which takes the ad from
 * the same list manager and loads the rest from the stand-in's view.json.
 */
internal fun openAdPageFromList(subject: String): ActivityController<RemoteDetailSearchResultActivity> {
    val list = M.getMainAdListManager()
    list.setSearchParameters(SearchParametersContainer())
    list.startLoading()
    assertTrue(idleUntil(10) { list.list.any { it.subject == subject } })
    // AdListFragment's row tap: IntentsCreator.createAdPagerIntent with the list screen as the provider.
    val intent = IntentsCreator.createAdPagerIntent(Robolectric.buildActivity(RemoteListActivity::class.java).get(),
            list.list.indexOfFirst { it.subject == subject })
    val page = Robolectric.buildActivity(RemoteDetailSearchResultActivity::class.java, intent).setup()
    // The page is complete once view.json's answer (the seller) is shown.
    assertTrue(idleUntil(10) { page.get().findViewById<TextView>(R.id.detail_vendor_name).text.isNotEmpty() })
    return page
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class RemoteDetailActivityTest {

    companion object {
        @BeforeClass @JvmStatic
        fun pointAtTheStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    @Test
    fun aListRowOpensItsAdPageWithTheStandInsAd() {
        val page = openAdPageFromList("Red city bike")
        val shown = texts(page.get().window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Red city bike", "45 000", "Bela Nagy")))
        assertTrue(shown.toString(), shown.any { it.startsWith("Light city bike, new tyres.") })
        page.pause().stop().destroy()
    }

    @Test
    fun theAdsParameterShowsOnceAndARecreatedPageKeepsItsAd() {
        val page = openAdPageFromList("Red city bike")
        // The page draws the list's data, then view.json's: the parameter's row stays one row.
        assertEquals(1, texts(page.get().window.decorView).count { it == "Condition" })
        // A rotation recreates the page, whose fragment takes its ad back from its arguments.
        page.recreate()
        assertTrue(idleUntil(10) { texts(page.get().window.decorView).contains("Bela Nagy") })
        assertFalse(page.get().isFinishing)
        page.pause().stop().destroy()
    }

    @Test
    fun theSellersLinkOpensTheSellersAds() {
        val page = openAdPageFromList("Red city bike")
        testing.tap(page.get().window.decorView, page.get().getString(R.string.seller_further_ads))
        assertEquals(VendorRemoteListActivity::class.java.name, shadowOf(page.get()).nextStartedActivity.component!!.className)
        page.pause().stop().destroy()
    }

    @Test
    fun anAdTheStandInDoesNotHoldOrARowTheListLacksClosesThePage() {
        val app = RuntimeEnvironment.getApplication()
        // A deep link to an ad (and the delivery list's row) opens the page from a model holding its list id.
        val model = ViewApiResponseModel().apply { listId = 999L }
        val page = Robolectric.buildActivity(AdDetailFromNonListingActivity::class.java,
                AdDetailFromNonListingActivity.createNewIntent(app, model)).setup()
        assertTrue(idleUntil(10) { page.get().isFinishing })
        assertEquals(app.getString(R.string.re_try_detail), ShadowToast.getTextOfLatestToast())
        page.pause().stop().destroy()

        // A row the list no longer holds gives the page no ad: it closes with the same message.
        ShadowToast.reset()
        val list = Robolectric.buildActivity(RemoteDetailSearchResultActivity::class.java,
                IntentsCreator.createAdPagerIntent(Robolectric.buildActivity(RemoteListActivity::class.java).get(), 50)).setup()
        assertTrue(list.get().isFinishing)
        assertEquals(app.getString(R.string.re_try_detail), ShadowToast.getTextOfLatestToast())
        list.pause().stop().destroy()
    }

    @Test
    fun tappingAPhotoOpensTheGalleryAndSwipingMovesToTheNextPhoto() {
        val backend = BackendStub.start()
        val ad = backend.store.byField("ads", "list_id", "101")
        val images = ad.getAsJsonArray("images")
        images.add(JsonParser.parseString("""{"id": "m101b", "name": "red-car.png", "mime_type": "image/png", "url": "images/red-car.png"}"""))
        try {
            val page = openAdPageFromList("Red city bike")
            val pager = page.get().findViewById<ViewPager>(R.id.media)
            val photo = all(pager, ImageView::class.java).first()
            assertTrue(idleUntil(10, advanceClock) { photo.visibility == View.VISIBLE })
            photo.performClick()

            val started = shadowOf(page.get()).nextStartedActivityForResult
            assertEquals(FullScreenGalleryActivityLegacy::class.java.name, started.intent.component!!.className)
            val gallery = Robolectric.buildActivity(FullScreenGalleryActivityLegacy::class.java, started.intent).setup()
            val counter = gallery.get().findViewById<TextView>(com.oblera.scm.evrezo.R.id.gallery_detail_counter)
            assertEquals("1/2", counter.text.toString())
            // A swipe to the left: a drag of most of the page's width.
            val pages = gallery.get().findViewById<ViewPager>(com.oblera.scm.evrezo.R.id.gallery_pager)
            assertTrue(pages.beginFakeDrag())
            pages.fakeDragBy(-pages.width * 0.75f)
            pages.endFakeDrag()
            assertEquals(1, pages.currentItem)
            assertEquals("2/2", counter.text.toString())
            assertEquals(1, shadowOf(gallery.get()).resultIntent.getBundleExtra("EXTRAS_ARGUMENTS")!!.getInt("INDEX"))
            gallery.pause().stop().destroy()
            page.pause().stop().destroy()
        } finally {
            images.remove(1)
        }
    }

    @Test
    fun theDeliveryButtonsDialogStartsTheBuyersRequest() {
        signInOlderApp(BackendStub.start())
        val page = openAdPageFromList("Green tent")
        page.get().findViewById<View>(R.id.detail_order_with_free_d2d_button).performClick()
        // The dialog's text links its two info parts (it threw while its text lacked them).
        testing.tap(ShadowDialog.getLatestDialog().window!!.decorView, page.get().getString(R.string.d2d_buyer_dialog_popup_positive))
        val started = shadowOf(page.get()).nextStartedActivityForResult
        assertEquals(D2DActivity::class.java.name, started.intent.component!!.className)
        page.pause().stop().destroy()
        M.getAccountManager().signOut()
    }
}
