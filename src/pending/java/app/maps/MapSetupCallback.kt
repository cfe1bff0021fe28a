package app.maps

import android.content.res.Configuration
import android.os.RemoteException
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.gms.maps.model.LatLng
import com.oblera.scm.evrezo.ui.ad.adview.map.view.MapAndPublicTransportView
import app.dispatch3.l_2

/**
 * Once the map is ready, sets night style, centres on position, adds one marker and registers
 * listeners.
 */
class MapSetupCallback(
    val mapView: MapAndPublicTransportView,
    val position: LatLng,
) : ji.b_2 {
    override fun a(map: l_2) {
        val mapDelegate = map.b as ki.e_2
        val context = mapView.context
        // Night style applies only when the system UI mode is night; otherwise the default style
        // stays.
        if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            map.p(li.a_2.c(mapView.context))
        }
        map.i(ce.b_2.O(position))
        val markerOptions = li.b_2()
        markerOptions.a = position
        markerOptions.d = com.bumptech.glide.c_2.s()
        map.g(markerOptions)
        map.r()
        val uiSettings = map.h()
        uiSettings.u()
        uiSettings.v(false)
        // A RemoteException is rethrown wrapped in RuntimeRemoteException, so setup failures are not swallowed.
        try {
            val uiSettingsDelegate = uiSettings.b as ki.b_2
            val parcel = uiSettingsDelegate.H0()
            parcel.writeInt(0)
            uiSettingsDelegate.g1(parcel, 8)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        // Listeners are registered directly on the map delegate
        val clickListener = MapInteractionListener(mapView, position)
        try {
            val listenerStub = ji.d_2(clickListener)
            val parcel = mapDelegate.H0()
            fi.d_2.c(parcel, listenerStub)
            mapDelegate.g1(parcel, 28)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        // The same kind of listener is registered again under call code 30, built with an extra
        // byte argument.
        val markerListener = MapInteractionListener(mapView, position)
        try {
            val listenerStub = ji.d_2(markerListener, 0.toByte())
            val parcel = mapDelegate.H0()
            fi.d_2.c(parcel, listenerStub)
            mapDelegate.g1(parcel, 30)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }
}
