/*
 * Stand-in for Google Maps' renderer (the map that Play services draws into a SupportMapFragment).
 * The real fragment loads its renderer from the Play services app, which this host lacks, so its
 * map never becomes ready. This fragment is a SupportMapFragment whose map is the library's own
 * GoogleMap over a plain delegate that draws no tiles: it keeps the camera's target, the markers
 * and the map's settings, shows the target as text, and a tap on it is a tap on the map at that
 * target. A move of the camera ends at once: the camera's idle listener hears of it, and the camera's
 * position is the target. The layouts that hold the app's maps name it.
 */
package stubs.maps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.internal.zzan
import com.google.android.gms.maps.internal.zzp
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import java.lang.reflect.Proxy

class StandInMapFragment : SupportMapFragment() {

    /** Where the camera looks (set by moveCamera/animateCamera), null until it is moved. */
    var target: LatLng? = null
        private set

    /** The markers added, in order. */
    val markers = ArrayList<MarkerOptions>()

    /** The map's switches as last set (traffic, gestures, toolbar, ...), by the delegate's setter name. */
    val settings = HashMap<String, Any?>()

    private var mapClickListener: zzan? = null
    private var cameraIdleListener: zzp? = null
    private var text: TextView? = null
    private val map: GoogleMap by lazy { GoogleMap(proxy(IGoogleMapDelegate::class.java, ::onMapCall)) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = TextView(inflater.context)
        view.setOnClickListener { target?.let { tapAt(it) } }
        text = view
        show()
        return view
    }

    override fun onDestroyView() {
        text = null
        super.onDestroyView()
    }

    /** The map is ready at once: nothing has to be loaded. */
    override fun getMapAsync(callback: OnMapReadyCallback) {
        initialize()
        callback.onMapReady(map)
    }

    /** A tap on the map at [position], as the map's click listener receives it. */
    fun tapAt(position: LatLng) {
        (mapClickListener ?: return).zzb(position)
    }

    private fun onMapCall(name: String, args: Array<Any?>): Any? {
        when (name) {
            "moveCamera", "animateCamera", "animateCameraWithCallback", "animateCameraWithDurationAndCallback" -> {
                val update = ObjectWrapper.unwrap<Any>(args[0] as IObjectWrapper)
                if (update is LatLng) target = update
                if (update is List<*> && update.firstOrNull() is LatLng) target = update[0] as LatLng
                show()
                cameraIdleListener?.zzb()
            }
            "addMarker" -> {
                markers.add(args[0] as MarkerOptions)
                show()
            }
            "getUiSettings" -> return proxy(IUiSettingsDelegate::class.java) { setter, values ->
                if (values.isNotEmpty()) settings[setter] = values[0]
                null
            }
            "setOnMapClickListener" -> mapClickListener = args[0] as zzan?
            "setOnCameraIdleListener" -> cameraIdleListener = args[0] as zzp?
            "getCameraPosition" -> return CameraPosition(target ?: LatLng(0.0, 0.0), 0f, 0f, 0f)
            else -> if (name.startsWith("set") && args.size == 1) settings[name] = args[0]
        }
        return null
    }

    private fun show() {
        val shown = target ?: markers.lastOrNull()?.position
        text?.text = if (shown == null) "" else "Map: " + shown.latitude + ", " + shown.longitude
    }

    companion object {

        /** The factories of camera moves and marker icons answer what they were asked, wrapped, as the renderer's would. */
        private fun initialize() {
            CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate::class.java) { _, args ->
                ObjectWrapper.wrap<Any>(if (args.size == 1) args[0]!! else args.toList())
            })
            BitmapDescriptorFactory.zza(proxy(zzi::class.java) { _, args -> ObjectWrapper.wrap<Any>(args.toList()) })
        }

        /** An implementation of a renderer interface whose calls go to [handler]; unanswered primitive results are zero or false. */
        private fun <T> proxy(type: Class<T>, handler: (String, Array<Any?>) -> Any?): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
                val result = if (method.name == "asBinder") null else handler(method.name, args ?: arrayOf())
                result ?: when (method.returnType) {
                    java.lang.Boolean.TYPE -> false
                    Integer.TYPE -> 0
                    java.lang.Float.TYPE -> 0f
                    java.lang.Long.TYPE -> 0L
                    java.lang.Double.TYPE -> 0.0
                    else -> null
                }
            })
    }
}
