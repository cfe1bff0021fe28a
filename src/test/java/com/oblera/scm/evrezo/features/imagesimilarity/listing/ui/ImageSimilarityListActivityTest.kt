package com.oblera.scm.evrezo.features.imagesimilarity.listing.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import com.oblera.scm.evrezo.features.imagesimilarity.adview.ImageSimilarityAdviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStub
import testing.MainThreadRetrofit
import testing.advanceClock
import testing.idleUntil
import testing.texts
import java.io.File

/**
 * Search by image: the photo the filter screen's camera took lists the ads whose pictures look most alike. The row's ad
 * page is the older AdDetailFragment, which updates its views in Retrofit's callbacks: on the main thread, as on a device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class ImageSimilarityListActivityTest {

    companion object {
        @BeforeClass @JvmStatic
        fun pointAtTheStandIn() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    @Test
    fun aPhotoListsTheMostAlikeAdsFirstAndARowOpensItsAd() {
        val app = RuntimeEnvironment.getApplication()
        // A photo of a red bike, where the camera wrote it.
        val photo = File(app.cacheDir, "wish.png")
        File("stubs/stubs/backend/images/red-bike.png").copyTo(photo, true)
        // As FilterFragment starts it after the camera's answer.
        val intent = Intent(app, ImageSimilarityListActivity::class.java).putExtra("image_uri_key", Uri.fromFile(photo))
        val controller = Robolectric.buildActivity(ImageSimilarityListActivity::class.java, intent).setup()
        try {
            val screen = controller.get().window.decorView
            assertTrue(idleUntil(10, advanceClock) { texts(screen).contains("Red city bike") })
            val shown = texts(screen)
            assertEquals(shown.toString(), "2", shown.first())

            screen.findViewById<View>(com.oblera.scm.evrezo.R.id.list_item_parent).performClick()
            val started = shadowOf(controller.get()).nextStartedActivity
            assertEquals(ImageSimilarityAdviewActivity::class.java.name, started.component!!.className)
            // The row's ad page, on the ad the row handed on and the stand-in's view of it.
            val page = Robolectric.buildActivity(ImageSimilarityAdviewActivity::class.java, started).setup()
            try {
                assertTrue(idleUntil(10, advanceClock) { texts(page.get().window.decorView).containsAll(listOf("Red city bike", "Bela Nagy")) })
            } finally {
                page.pause().stop().destroy()
            }
        } finally {
            controller.pause().stop().destroy()
            photo.delete()
        }
    }
}
