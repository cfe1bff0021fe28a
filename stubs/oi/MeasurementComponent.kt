/*
 * Stand-in for the measurement SDK's component base that R8 merged into mirevel.AdRequestBase: its
 * constructor over the measurement service, the service's worker check, and the component interface
 * (context, clock, defaults, logger, worker) whose parts that variant does not give. Google's
 * play-services-measurement ships them package-private under other obfuscated names, so no served
 * class can be named. Only the members AdRequestBase names.
 */
package oi

import android.content.Context
import com.google.android.gms.common.util.Clock

/** The component's parts: its logger, defaults, context, clock and worker. */
interface p1_2 {
    fun B(): g1
    fun N(): no.a_2
    fun e0(): Context
    fun j0(): Clock
    fun n(): p0_2
}

/** The SDK's logger. */
class g1

/** The SDK's worker: [P0] fails when called off its thread, once the worker has one. */
class p0_2 {
    @Volatile
    @JvmField
    var thread: Thread? = null

    fun P0() {
        val worker = thread
        check(worker == null || worker === Thread.currentThread()) { "Call expected from worker thread" }
    }
}

/** The measurement service, with its worker [g]. */
class i1_2(@JvmField val g: p0_2 = p0_2()) {
    companion object {
        /** Fails when a part of the service was not created. */
        @JvmStatic
        fun h(component: Any?) {
            checkNotNull(component) { "Component not created" }
        }
    }
}
