/*
 * Immutable pairing of a map and transport view with the LatLng position to show on it.
 */
package app.maps;

import com.google.android.gms.maps.model.LatLng;
import com.oblera.scm.evrezo.ui.ad.adview.map.view.MapAndPublicTransportView;

public final class MapPinData {
    public final MapAndPublicTransportView mapView;
    public final LatLng position;

    public MapPinData(MapAndPublicTransportView mapView, LatLng position) {
        this.mapView = mapView;
        this.position = position;
    }
}
