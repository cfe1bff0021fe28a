/*
 * Checks two things about the full-screen map. The intent from newInstance opens an activity whose
 * action bar title is the model's title and which hosts a SupportMapFragment. MapModel's
 * Parcelable code writes a position and title that read back unchanged.
 */
package com.oblera.evrezo.design.component.mapview

import android.os.Parcel
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.oblera.evrezo.design.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The ad page's map opens full screen with the ad's place. */
@RunWith(RobolectricTestRunner::class)
class FullscreenMapActivityTest {

    @Test
    fun opensWithTheAdsPlace() {
        val model = MapModel(LatLng(47.4979, 19.0402), "Budapest V.")
        val intent = FullscreenMapActivity.newInstance(RuntimeEnvironment.getApplication(), model)
        val activity = Robolectric.buildActivity(FullscreenMapActivity::class.java, intent).setup().get()

        assertEquals("Budapest V.", activity.supportActionBar?.title)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.map_fragment_fullscreen) is SupportMapFragment)
    }

    @Test
    fun modelSurvivesTheParcel() {
        val parcel = Parcel.obtain()
        MapModel(LatLng(47.5, 19.05), "Pest").writeToParcel(parcel, 0)
        // Rewinds the parcel so the read starts where the write began; without this,
        // createFromParcel would read past the written data.
        parcel.setDataPosition(0)
        val back = MapModel.CREATOR.createFromParcel(parcel)
        // Returns the parcel to the pool once the model has been read out.
        parcel.recycle()

        assertEquals(LatLng(47.5, 19.05), back.latLng)
        assertEquals("Pest", back.title)
    }
}
