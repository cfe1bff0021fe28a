package com.oblera.scm.evrezo.ui.fullscreengallery.view

import addetail.AdDetailNavigator
import android.os.Looper
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonParser
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import testing.first
import testing.idleUntil

/** Tapping a photo on the ad page opens the gallery at it; swiping moves to the ad's next photo. */
@RunWith(RobolectricTestRunner::class)
class FullScreenGalleryActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            val backend = BackendStub.start()
            System.setProperty("evrezo.backend.url", backend.baseUrl())
            // An ad with two photos.
            if (backend.store.byField("ads", "list_id", "190") == null) {
                backend.store.insert("ads", JsonParser.parseString("""{"ad_id": 90, "list_id": 190, "subject": "Two bikes",
                    "category": {"id": 2010, "name": "Bicycles"}, "price": {"value": 90000, "label": "90 000 Ft"},
                    "region": {"value": "1", "label": "Budapest"},
                    "images": [{"id": "m190a", "name": "red-bike.png", "mime_type": "image/png", "url": "images/red-bike.png"},
                               {"id": "m190b", "name": "red-car.png", "mime_type": "image/png", "url": "images/red-car.png"}]}""").asJsonObject)
                backend.store.insert("adSellers", JsonParser.parseString("""{"list_id": 190, "account_id": 2}""").asJsonObject)
            }
        }

        // The other tests share the stand-in: the ad goes again.
        @JvmStatic
        @AfterClass
        fun removeAd() {
            BackendStub.start().store.remove("ads") { it.get("list_id").asInt == 190 }
            BackendStub.start().store.remove("adSellers") { it.get("list_id").asInt == 190 }
        }
    }

    @Test
    fun tappedPhotoOpensFullScreenAndSwipes() {
        val intent = AdDetailNavigator.createIntent(RuntimeEnvironment.getApplication(), 190L)
        val page = Robolectric.buildActivity(AdDetailActivity::class.java, intent).setup().get()
        val pager = { first(page.binding.mediaView, ViewPager::class.java)!! }
        idleUntil(5) { pager().adapter != null && first(pager(), ImageView::class.java) != null }

        // The photo shows at its frame's ratio, not as a strip as high as its dots.
        assertTrue(pager().height > pager().width / 2)
        first(pager(), ImageView::class.java)!!.performClick()
        val opened = shadowOf(page).nextStartedActivity
        val gallery = Robolectric.buildActivity(FullScreenGalleryActivity::class.java, opened).setup().get()
        idleUntil(5) { gallery.binding.galleryPager.adapter != null }

        assertEquals("m190a", gallery.currentAttachment.imageId)
        // Swiping to the last page (the gallery's banner slot stands between the photos) shows the second photo.
        val galleryPager = gallery.binding.galleryPager
        galleryPager.currentItem = galleryPager.adapter!!.count - 1
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("m190b", gallery.currentAttachment.imageId)
    }
}
