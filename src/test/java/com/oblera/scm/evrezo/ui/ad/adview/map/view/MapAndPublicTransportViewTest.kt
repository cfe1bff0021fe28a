package com.oblera.scm.evrezo.ui.ad.adview.map.view

import addetail.AdDetailNavigator
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.view.View
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.model.LatLng
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity
import com.oblera.scm.evrezo.ui.map.view.FullscreenMapActivity
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import stubs.backend.BackendStub
import stubs.maps.StandInMapFragment
import testing.idleUntil
import testing.runningHeld

/**
 * The ad page's map block on a device with Play services (this host has none, so the map block would hide itself):
 * the geocoded place of the ad reaches the small map, and a tap on it opens the full-screen map there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MapAndPublicTransportViewTest.PlayServicesPresent::class, MapAndPublicTransportViewTest.DeviceGeocoder::class])
class MapAndPublicTransportViewTest {

    /** A device whose Play services are installed and current. */
    @Implements(GoogleApiAvailability::class)
    class PlayServicesPresent {
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context): Int = 0
    }

    /** The device's geocoder: it knows one city, Budapest, and keeps the addresses it was asked for. */
    @Implements(Geocoder::class)
    class DeviceGeocoder {
        @Implementation
        fun getFromLocationName(name: String, max: Int, lowerLat: Double, lowerLng: Double, upperLat: Double, upperLng: Double): List<Address> {
            asked += name
            return if ("Budapest" in name) listOf(Address(Locale.ROOT).apply { latitude = 47.4979; longitude = 19.0402 }) else listOf()
        }
    }

    companion object {
        val asked = ArrayList<String>()

        @JvmStatic
        @BeforeClass
        fun backend() {
            System.setProperty("evrezo.backend.url", BackendStub.start().baseUrl())
        }
    }

    @Test
    fun theAdsPlaceReachesTheMapAndATapOpensItFullScreen() {
        val budapest = LatLng(47.4979, 19.0402)
        val intent = AdDetailNavigator.createIntent(RuntimeEnvironment.getApplication(), 101L)
        // As in AdDetailActivityTest: the stand-in's answers wait until the page's views are attached.
        val answers = LinkedBlockingQueue<Runnable>()
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.from(answers::add) }
        val controller = Robolectric.buildActivity(AdDetailActivity::class.java, intent)
        val activity = controller.setup().get()
        var map: StandInMapFragment? = null
        try {
            idleUntil(10, runningHeld(answers)) {
                map = activity.supportFragmentManager.findFragmentById(R.id.map_fragment) as StandInMapFragment?
                map?.target != null
            }
        } finally {
            RxAndroidPlugins.reset()
        }

        // The ad's place is looked up by its region (the ad has no city, zip code or street parameter).
        assertEquals(listOf("Budapest"), asked)
        assertEquals(budapest, map!!.target)
        assertEquals(View.VISIBLE, (activity.binding.adFooterView.binding.mapContainer as View).visibility)
        map!!.requireView().performClick()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(FullscreenMapActivity::class.java.name, opened.component!!.className)
        val fullScreen = Robolectric.buildActivity(FullscreenMapActivity::class.java, opened).setup()
        val fullMap = fullScreen.get().supportFragmentManager.findFragmentById(R.id.map_fragment_fullscreen) as StandInMapFragment
        assertEquals(budapest, fullMap.markers.single().position)
        assertEquals("Red city bike", fullScreen.get().supportActionBar!!.title)
        fullScreen.pause().stop().destroy()
        controller.pause().stop().destroy()
    }
}
