package p1

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

// Compose runtime types under the obfuscated names the decompiled Kotlin files use them by, raw
// (`x as p1.u0_2`, `.value` read as Any?). Java files name the real types.

typealias u0_2 = MutableState<Any?>

typealias r2_2 = State<Any?>

typealias s2_2 = CompositionLocal<Any?>

typealias t1_2 = Recomposer

/** What the composer's current locals read (`currentCompositionLocalMap`, q_2.l()). */
typealias i1_2 = CompositionLocalMap

typealias q1_2 = Recomposer.State

/** The block a recomposer runs its loop in (`Recomposer.recompositionRunner`'s). */
typealias s1_2 = suspend CoroutineScope.(MonotonicFrameClock) -> Unit

/** A float state: `j()` reads it, `q(value)` sets it (Kotlin callers import p1.j / p1.q). */
typealias z0_2 = androidx.compose.runtime.MutableFloatState

fun z0_2.j(): Float = floatValue

fun z0_2.q(value: Float) {
    floatValue = value
}
