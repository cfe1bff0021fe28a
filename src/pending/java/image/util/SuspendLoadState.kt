/*
 * Holds the suspended-call state for LifecycleUtils.awaitLifecycle, which receives this object
 * back as its continuation on resumption.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package image.util

import androidx.lifecycle.q_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.f0_2
import lifecycle.LifecycleUtils

internal class SuspendLoadState(
    `$completion`: Continuation<Any?>?
) : ContinuationImpl(`$completion`) {
    @JvmField
    var ref: f0_2? = null

    @JvmField
    var owner: q_2? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    /**
     * Stores the Result wrapper unchanged, sets the sign bit of label while keeping its other
     * bits, and calls awaitLifecycle again with a null first argument.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return LifecycleUtils.awaitLifecycle(null, this)
    }
}
