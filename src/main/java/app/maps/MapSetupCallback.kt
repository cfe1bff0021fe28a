package app.maps

import android.content.res.Configuration
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.ad.adview.map.view.MapAndPublicTransportView
import mapstyle.MapStyleHelper

/**
 * Once the map is ready, sets night style, centres on position, adds one marker and registers
 * listeners.
 */
class MapSetupCallback(
    val mapView: MapAndPublicTransportView,
    val position: LatLng,
) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        val context = mapView.context
        // Night style applies only when the system UI mode is night; otherwise the default style
        // stays.
        if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            map.setMapStyle(MapStyleHelper.nightStyle(mapView.context))
        }
        map.moveCamera(CameraUpdateFactory.newLatLng(position))
        val markerOptions = MarkerOptions()
        markerOptions.position(position)
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_room_blue_800_36dp))
        map.addMarker(markerOptions)
        map.isTrafficEnabled = false
        val uiSettings = map.uiSettings
        uiSettings.isMapToolbarEnabled = false
        uiSettings.isCompassEnabled = false
        // The small map takes no gestures: a tap opens the full-screen map instead.
        uiSettings.setAllGesturesEnabled(false)
        // Listeners are registered directly on the map: a tap on the map or on the marker selects
        // the pin, which opens the full-screen map at its position.
        val clickListener = MapPinData(mapView, position)
        map.setOnMapClickListener { clickListener.mapView.presenter.openFullscreenMap(clickListener.position) }
        // The same kind of listener is registered again for the marker.
        val markerListener = MapPinData(mapView, position)
        map.setOnMarkerClickListener {
            markerListener.mapView.presenter.openFullscreenMap(markerListener.position)
            true
        }
    }
}
