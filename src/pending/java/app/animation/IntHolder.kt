/*
 * Wraps one mutable int value and a fixed mode, and serves several interfaces from them. As an
 * animation spec it has zero duration and a delay equal to value in milliseconds. It jumps from
 * the initial vector to the target once that delay has passed, and it returns the initial velocity
 * unchanged. b sends value to the given object by a method chosen by mode. getValue uses value as
 * an index into IndexedValues.items.
 */
package app.animation

import android.content.Context
import app.interop.ObjectConsumer
import app.receiver.ValueReceiver
import app.values.IndexedValues
import com.google.android.gms.internal.ads.df_2
import com.google.android.gms.internal.ads.e80_2
import com.google.android.gms.internal.ads.pu1
import com.google.android.gms.internal.ads.qu1
import com.google.android.gms.internal.ads.ud0_2
import kotlin.reflect.KProperty

class IntHolder(val mode: Int) : ELineSpec, e80_2, ud0_2, ObjectConsumer {

    var value: Int = 0

    /**
     * The secondary constructors fix the mode at 5, 8, 7 or 9 and keep only value; the source,
     * time and df_2 arguments are ignored.
     */
    constructor(value: Int, mode: Int) : this(mode) { this.value = value }

    constructor(other: IntHolder) : this(5) { this.value = other.value }

    constructor(source: pu1?, value: Int) : this(8) { this.value = value }

    constructor(source: pu1?, value: Int, time: Long) : this(7) { this.value = value }

    constructor(source: pu1?, value: Int, first: df_2?, second: df_2?) : this(9) { this.value = value }

    /**
     * d always returns 0, and f returns value whatever the context and key.
     */
    override fun d(context: Context?, key: String?, flag: Boolean): Int = 0

    override fun f(context: Context?, key: String?): Int = value

    override fun durationMillis(): Int = 0

    override fun velocityFromNanos(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector = initialVelocity

    // Stays at the initial value until the delay has passed.
    override fun valueFromNanos(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector {
        // The delay in nanoseconds is computed as a Long; for value 300, play times below
        // 300,000,000 ns keep the initial value.
        if (playTimeNanos < value * 1000000L) {
            return initialValue
        }
        return targetValue
    }

    /**
     * The switch is on value, not mode; for example, value 23 gives 15 and any unlisted value
     * gives 0.
     */
    fun codeForMode(): Int {
        val m = value
        return when (m) {
            2    -> 10
            5    -> 11
            22   -> 1073741824
            23   -> 15
            29   -> 12
            42   -> 16
            else -> 0
        }
    }

    operator fun getValue(thisRef: Any, property: KProperty<*>): Any? = (thisRef as IndexedValues).items.get(value)

    override fun b(obj: Any?) {
        // Mode 3 expects a ValueReceiver; mode 7 calls b, mode 8 calls f, and any other mode calls
        // a on a qu1.
        when (mode) {
            3    -> (obj as ValueReceiver).receive(value)
            7    -> (obj as qu1).b(value)
            8    -> (obj as qu1).f(value)
            else -> (obj as qu1).a(value)
        }
    }

    override fun delayMillis(): Int = value
}
