/*
 * Serves one of three Google Maps listener interfaces through a Binder stub: map click, marker
 * click or map ready. Each constructor passes its interface descriptor to BinderStub and records a
 * type code and a target. onTransact picks its branch by type and handles only transaction code 1.
 * It reads the call's arguments from the parcel, calls into the target and writes a no-exception
 * reply. The click branches send the stored pin's position to its map view's presenter. The ready
 * branch wraps the received map delegate in CheckoutViewModel and passes it to the listener.
 */
package maps

import binder.BinderStub
import android.os.Parcel
import app.dispatch3.CheckoutViewModel
import app.maps.MapPinData
import com.google.android.gms.maps.model.LatLng
import com.oblera.scm.evrezo.ui.ad.adview.map.view.MapAndPublicTransportView
import mapdelegates.MarkerDelegate
import mapdelegates.MarkerDelegateProxy
import mapdelegates.ParcelHelper
import googlemap.GoogleMapDelegate
import preconditions.NullChecks

class MapReadyStub : BinderStub {
    // 0 = marker click, 1 = map ready, 2 = map click
    val type: Int
    /**
     * Holds MapPinData for the click types and OnMapReadyListener for type 1, and onTransact casts
     * it according to type.
     */
    val target: Any

    constructor(pin: MapPinData) : super("com.google.android.gms.maps.internal.IOnMapClickListener", 4) {
        type = 2
        target = pin
    }

    /**
     * The Byte parameter only tells this overload apart from the map-click constructor, which
     * takes the same MapPinData.
     */
    constructor(pin: MapPinData, unused: Byte) : super("com.google.android.gms.maps.internal.IOnMarkerClickListener", 4) {
        type = 0
        target = pin
    }

    constructor(listener: OnMapReadyListener) : super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 4) {
        type = 1
        target = listener
    }

    /**
     * Returns false for any code other than 1, and true after writing a reply.
     */
    public override fun onTransact(code: Int, data: Parcel, reply: Parcel): Boolean {
        when (type) {
            0 -> {
                if (code != 1) return false
                // Uses the local MarkerDelegate when the binder is in-process, otherwise wraps it
                // in a proxy, and a null binder leaves marker null.
                val marker = data.readStrongBinder()?.let {
                    it.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate") as? MarkerDelegate
                        ?: MarkerDelegateProxy(it, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 5)
                }
                ParcelHelper.enforceInterface(data)
                NullChecks.requireNonNull(marker)
                (target as MapPinData).let {
                    val map = it.mapView
                    val pin = it.position
                    val apiKey = MapAndPublicTransportView.DEFAULT_STYLE
                    map.presenter.onPinSelected(pin)
                }
                reply.writeNoException()
                // Writes 1 as the boolean result of the marker click, reporting the click as
                // handled.
                reply.writeInt(1)
                return true
            }
            1 -> {
                if (code != 1) return false
                // Uses the same local-or-proxy lookup for the GoogleMapDelegate binder.
                val googleMap = data.readStrongBinder()?.let {
                    it.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate") as? GoogleMapDelegate
                        ?: GoogleMapDelegate(it, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 5)
                }
                ParcelHelper.enforceInterface(data)
                val delegate = CheckoutViewModel(googleMap)
                (target as OnMapReadyListener).onMapReady(delegate)
                // The ready callback has no result, so no value follows the no-exception header.
                reply.writeNoException()
                return true
            }
            else -> {
                if (code != 1) return false
                val readMode = ParcelHelper.value
                // A nonzero int flag means a LatLng parcelable follows, and zero means the
                // position is null.
                val position = if (data.readInt() != 0) {
                    LatLng.CREATOR.createFromParcel(data)
                } else {
                    null
                }
                ParcelHelper.enforceInterface(data)
                (target as MapPinData).let {
                    val map = it.mapView
                    val pin = it.position
                    val apiKey = MapAndPublicTransportView.DEFAULT_STYLE
                    map.presenter.onPinSelected(pin)
                }
                reply.writeNoException()
                // Like the ready branch, this writes no result value after the header.
                return true
            }
        }
    }
}
