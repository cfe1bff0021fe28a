package listeners

import android.os.Bundle
import app.adapter.MultiTypeHolder
import com.google.android.gms.measurement.internal.zzjj
import com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener

/**
 * R8's merged measurement event listener, as MultiTypeHolder kind 22 (an
 * analytics connector handle) registers it with the measurement SDK: kind 1 hands each logged event,
 * except the crash reporter's own, to the handle's connector listener as a breadcrumb (its name, time
 * and parameters).
 */
class EventListenerAdapter(private val kind: Int, private val handle: MultiTypeHolder) : zzjj {
    override fun onEvent(origin: String?, name: String?, params: Bundle?, timestampInMillis: Long) {
        if (origin == "crash") return
        val extras = Bundle()
        extras.putString("name", name)
        extras.putLong("timestampInMillis", timestampInMillis)
        extras.putBundle("params", params)
        (handle.target as AnalyticsConnectorListener).onMessageTriggered(3, extras)
    }
}
