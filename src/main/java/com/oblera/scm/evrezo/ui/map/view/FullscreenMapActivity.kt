/*
 * Shows one location from the launch intent on a full-screen map. onCreate reads the MapModel
 * extra stored under EXTRA_MODEL, puts its title in the toolbar and asks the map fragment for its
 * map, with this activity as the callback. onMapReady then applies night styling, adds one marker
 * and centres the camera, and asks for fine location permission if it has not been granted. The
 * parcelable in mapModel is the only state these steps share, so a launch without the extra leaves
 * the toolbar untitled and the map without a marker. trackingEventUseCase is lateinit, so it must
 * be injected by the context-available listener before onCreate uses it.
 */
package com.oblera.scm.evrezo.ui.map.view

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.media.session.a_2
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import bindingutil.attachBinding
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.MarkerOptions
import com.oblera.iberica.evrezo.databinding.ActivityFullscreenMapBinding
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.analytics2.AdViewMapViewed
import javax.inject.Inject
import app.transit.MapMarker as MapModel
import mapstyle.MapStyleHelper
import app.analytics3.EventTracker
import app.contact.chat.ActivityInjector

@AndroidEntryPoint
class FullscreenMapActivity : AppCompatActivity(), OnMapReadyCallback, GeneratedComponentManager<Any> {

    /** Hilt's base members: ActivityInjector (its last kind) sets [injected]. */
    @JvmField
    var injected = false

    /**
     * Lazy, so the component manager is built on the first request for the component, after the
     * activity instance exists.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    init {
        // What Hilt's generated base does: inject once the context is available.
        addOnContextAvailableListener(ActivityInjector(this, 9))
    }

    @Inject
    lateinit var trackingEventUseCase: EventTracker
    private lateinit var binding: ActivityFullscreenMapBinding
    /**
     * Stays null when the intent has no model extra, and onDestroy clears it; every later use goes
     * through a safe call.
     */
    private var mapModel: MapModel? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFullscreenMapBinding.inflate(LayoutInflater.from(this))
        attachBinding(binding)
        setContentView(binding.root)

        // Returns null when the intent has no extra under EXTRA_MODEL.
        mapModel = intent.getParcelableExtra(EXTRA_MODEL)

        setSupportActionBar(binding.toolbar.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // With no model the title is null, so the action bar shows no title text.
        val title = mapModel?.title
        supportActionBar?.title = title

        // The as? cast gives null if that view id holds no SupportMapFragment; getMapAsync is then
        // skipped and onMapReady is never called.
        val mapFragment =
            supportFragmentManager
                .findFragmentById(binding.mapFragmentFullscreen.id) as? SupportMapFragment
        mapFragment?.getMapAsync(this)
        a_2.l(trackingEventUseCase, AdViewMapViewed.INSTANCE)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Masking uiMode keeps only the night bits. Only UI_MODE_NIGHT_YES changes the style, so
        // "not night" and "undefined" keep the default map style.
        when (resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
            Configuration.UI_MODE_NIGHT_YES -> googleMap.setMapStyle(MapStyleHelper.nightStyle(this))
        }

        // The marker and the camera use the same latLng; newLatLng moves the centre without
        // animation and keeps the current zoom.
        mapModel?.let {
            googleMap.addMarker(MarkerOptions().position(it.latLng).icon(BitmapDescriptorFactory.defaultMarker()))
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(it.latLng))
        }
        googleMap.isTrafficEnabled = false
        val settings = googleMap.uiSettings
        settings.isMapToolbarEnabled = true
        settings.isCompassEnabled = false

        // The check happens only once the map is ready, and only when fine location is not
        // granted; the answer comes back to onRequestPermissionsResult with
        // REQUEST_LOCATION_PERMISSION.
        if (ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION),
                REQUEST_LOCATION_PERMISSION
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // An empty result array, which Android delivers when the request is interrupted,
            // returns before grantResults[0] is read.
            if (grantResults.isEmpty()) {
                return
            }
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference to the parcelable when the activity is destroyed.
        mapModel = null
    }

    companion object {
        const val EXTRA_MODEL: String = "model"
        /**
         * Request code matched in onRequestPermissionsResult; it fits within the lower 16 bits
         * that request codes are limited to.
         */
        const val REQUEST_LOCATION_PERMISSION: Int = 12345
    }
}
