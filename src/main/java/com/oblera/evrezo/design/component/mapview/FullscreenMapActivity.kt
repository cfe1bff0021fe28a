/*
 * Shows one location from a MapModel on a full-screen map, with a toolbar title and a back arrow,
 * and turns on the my-location layer when fine location permission is held. A caller builds the
 * launch Intent with newInstance. onCreate reads the model back from that Intent and asks the map
 * fragment for its map, and onMapReady then centres the camera, drops a marker and checks the
 * permission. The permission answer comes back through onRequestPermissionsResult, and both paths
 * end in toggleMyLocation, which does nothing until map is set.
 */
package com.oblera.evrezo.design.component.mapview

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import app.analytics3.EventTracker
import com.oblera.evrezo.design.R
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import timber.log.Timber

class FullscreenMapActivity : AppCompatActivity(), OnMapReadyCallback, GeneratedComponentManager<Any> {

    /** Hilt's base members, which app.contact.chat.ActivityInjector (any kind past 8) reads: set once the activity is injected. */
    @JvmField
    var injected = false

    /**
     * Built from this activity on first use; generatedComponent hands out the component it holds.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** The tracker the same injector hands this screen. */
    lateinit var eventTracker: EventTracker

    /**
     * Set in onMapReady and cleared in onDestroy; while it is null, toggleMyLocation changes
     * nothing.
     */
    private var map: GoogleMap? = null
    private var model: MapModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fullscreen_map)

        // Null if the activity was started without the extra, in which case the title stays unset
        // and there is no camera move or marker.
        model = intent.getParcelableExtra(Intent_Model_Key)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar_map_fullscreen))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = model?.title

        // If the fragment is missing or is not a SupportMapFragment, the as? cast yields null and
        // onMapReady is never called.
        val fragment = supportFragmentManager.findFragmentById(R.id.map_fragment_fullscreen)
        (fragment as? SupportMapFragment)?.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        map?.run {
            model?.let {
                // Centres on the model's point at a fixed zoom of 14.5 and pins that same point
                // with the blue room marker.
                moveCamera(CameraUpdateFactory.newLatLngZoom(it.latLng, 14.5f))
                addMarker(MarkerOptions().position(it.latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_room_blue_800_36dp)))
            }
            isTrafficEnabled = false
            uiSettings.also {
                it.isMapToolbarEnabled = true
                it.isCompassEnabled = false
            }
            // Runs last, so the location layer is toggled on a map that is already fully set up.
            checkLocationPermission()
        }
    }

    /**
     * The toolbar's up arrow acts like back; returning true marks the navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Only the first result is read, because only one permission is requested; a result for
        // another request code, or an empty array from a cancelled request, counts as denied.
        val granted = requestCode == Permission_Request_Code
            && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        toggleMyLocation(granted)
    }

    /**
     * If the permission is already granted, the location layer is turned on at once; otherwise the
     * system request starts and the layer is kept off until onRequestPermissionsResult answers.
     */
    private fun checkLocationPermission() = when (ContextCompat.checkSelfPermission(applicationContext,
        Manifest.permission.ACCESS_FINE_LOCATION)) {
        PackageManager.PERMISSION_GRANTED -> toggleMyLocation(true)
        else -> ActivityCompat.requestPermissions(this,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), Permission_Request_Code).also {
            toggleMyLocation(false)
        }
    }

    /**
     * Any exception thrown while changing the map, such as a security error if permission is
     * missing, is only logged and the screen carries on.
     */
    @SuppressLint("MissingPermission")
    private fun toggleMyLocation(isEnabled: Boolean) = try {
        map?.run {
            isMyLocationEnabled = isEnabled
            uiSettings.also {
                it.isMyLocationButtonEnabled = isEnabled
            }
        }
    } catch (e: Exception) {
        Timber.d("Failed to change MyLocation state. $e")
    }

    /**
     * Drops the map and model references once the activity is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        map = null
        model = null
    }

    companion object {
        private const val Intent_Model_Key = "model"
        /**
         * Matched in onRequestPermissionsResult to pick out the answer to this screen's location
         * request.
         */
        private const val Permission_Request_Code = 12345

        /**
         * Stores data under the model key that onCreate reads; pass the returned Intent to
         * startActivity.
         */
        fun newInstance(context: Context, data: MapModel) =
            Intent(context, FullscreenMapActivity::class.java).apply {
                putExtra(Intent_Model_Key, data)
            }
    }
}
