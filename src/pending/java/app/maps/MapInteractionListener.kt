package app.maps

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.oblera.scm.evrezo.ui.ad.adview.map.view.MapAndPublicTransportView

/** A tap on the ad page's small map or on its marker opens the full-screen map at [position]. */
class MapInteractionListener(
    val mapView: MapAndPublicTransportView,
    val position: LatLng,
) : GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener {
    override fun onMapClick(point: LatLng) {
        mapView.presenter.openFullscreenMap(position)
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        mapView.presenter.openFullscreenMap(position)
        return true
    }
}
