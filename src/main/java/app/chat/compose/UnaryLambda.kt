/*
 * Packs many unrelated one-argument behaviours into one function type. The marker given to the
 * constructor chooses which branch every call runs. Most branches are paired converters between
 * geometry or unit values and one-, two- or four-component animation vectors, so a value sent one
 * way and back comes out unchanged except where rounding, truncation or clamping applies. The
 * other branches do one of these things: pass the argument through, discard it after a type check,
 * run a supplied function, call every listener on the shared observer list under its lock, or
 * return a class's simple name.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.compose

import androidx.compose.animation.core.AnimationScope as AnimationStep
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.animation.core.AnimationVector1D as Vector1
import androidx.compose.animation.core.AnimationVector2D as Vector2
import androidx.compose.animation.core.AnimationVector4D as Vector4
import app.events2.HandlerEntry
import androidx.compose.ui.geometry.Rect as Bounds
import androidx.compose.ui.geometry.Offset as OffsetEvent
import androidx.compose.ui.geometry.Size as PackedSize
import state.GlobalObservers
import androidx.compose.runtime.snapshots.Snapshot as StateSnapshot
import androidx.compose.ui.text.TextLayoutResult as TextLayout
import androidx.compose.ui.unit.Dp as Dimension
import androidx.compose.ui.unit.DpOffset as DimensionOffset
import androidx.compose.ui.unit.IntSize as IntExtent
import androidx.compose.ui.unit.IntOffset as IntPoint

/**
 * The marker never changes after construction and is read on every call. Markers 0 to 28 pick the
 * branches below, and any other value falls to the last branch, which only accepts Unit. Each
 * branch first casts the argument to the type it expects, so a call with the wrong kind of value
 * throws instead of returning.
 */
class UnaryLambda(@JvmField val __marker: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (__marker) {
        0 -> {
            // R8's copy of the saveable state holder's restore (private in the served runtime): the
            // restored values become a registry that can save any value.
            @Suppress("UNCHECKED_CAST")
            SaveableStateRegistry(arg as Map<String, List<Any?>>) { true }
        }
        // Identity: the argument is returned unchanged, null included.
        1 -> {
            arg
        }
        // Branches 2, 3, 4, 24, 25 and the final one use the argument only for a type check and
        // return a fixed result: Unit, or true in branch 3.
        2 -> {
            arg as OffsetEvent
            Unit
        }
        3 -> {
            arg as HandlerEntry
            true
        }
        4 -> {
            arg as AnimationStep<*, *>
            Unit
        }
        // Runs the supplied zero-argument function for its effect and drops whatever it returns.
        5 -> {
            (arg as () -> Any?).invoke()
            Unit
        }
        6 -> {
            Vector1(arg as Float)
        }
        7 -> {
            Vector1((arg as Int).toFloat())
        }
        // toInt truncates toward zero, so 2.9f gives 2 and -2.9f gives -2. Branch 7 followed by
        // this one round-trips, but a fractional vector value does not survive the way back.
        8 -> {
            (arg as Vector1).value.toInt()
        }
        // Branches 9 and 10 move the raw dp number in and out of the vector with no scaling, so
        // they round-trip exactly.
        9 -> {
            Vector1((arg as Dimension).value)
        }
        10 -> {
            Dimension((arg as Vector1).value)
        }
        11 -> {
            // Unpacks a long that holds two floats' raw bits: the high 32 bits become the first
            // component and the low 32 bits the second. Branches 13 and 15 unpack sizes and
            // offsets the same way.
            val offset = arg as DimensionOffset
            Vector2(
                java.lang.Float.intBitsToFloat((offset.packedValue shr 32).toInt()),
                java.lang.Float.intBitsToFloat((offset.packedValue and 0xffffffffL).toInt()),
            )
        }
        12 -> {
            val vector = arg as Vector2
            // packs both floats' raw bits into one long, first value in the high half
            val xBits = java.lang.Float.floatToRawIntBits(vector.v1).toLong()
            // The mask stops toLong's sign extension from spilling ones into the high half. For
            // (1f, 2f) the halves are 0x3F800000 and 0x40000000, giving 0x3F80000040000000.
            val yBits = java.lang.Float.floatToRawIntBits(vector.v2).toLong() and 0xffffffffL
            DimensionOffset(yBits or (xBits shl 32))
        }
        13 -> {
            val size = arg as PackedSize
            Vector2(
                java.lang.Float.intBitsToFloat((size.packedValue shr 32).toInt()),
                java.lang.Float.intBitsToFloat((size.packedValue and 0xffffffffL).toInt()),
            )
        }
        14 -> {
            // Same packing as branch 12, producing a size; branch 16 produces an offset.
            val vector = arg as Vector2
            val xBits = java.lang.Float.floatToRawIntBits(vector.v1).toLong()
            val yBits = java.lang.Float.floatToRawIntBits(vector.v2).toLong() and 0xffffffffL
            PackedSize(yBits or (xBits shl 32))
        }
        15 -> {
            val offset = arg as OffsetEvent
            Vector2(
                java.lang.Float.intBitsToFloat((offset.packedValue shr 32).toInt()),
                java.lang.Float.intBitsToFloat((offset.packedValue and 0xffffffffL).toInt()),
            )
        }
        16 -> {
            val vector = arg as Vector2
            val xBits = java.lang.Float.floatToRawIntBits(vector.v1).toLong()
            val yBits = java.lang.Float.floatToRawIntBits(vector.v2).toLong() and 0xffffffffL
            OffsetEvent(yBits or (xBits shl 32))
        }
        17 -> {
            // Integer offsets keep a whole int in each half. toInt on the masked low half restores
            // its sign, so 0x00000003FFFFFFFF unpacks to (3f, -1f).
            val packed = (arg as IntPoint).packedValue
            Vector2((packed shr 32).toInt().toFloat(), (packed and 0xffffffffL).toInt().toFloat())
        }
        18 -> {
            val vector = arg as Vector2
            // Math.round rounds halves upward, so (2.6f, -1.4f) becomes (3, -1). The low half is
            // masked so that -1 cannot overwrite the x bits.
            val xLong = Math.round(vector.v1).toLong() shl 32
            val yLong = Math.round(vector.v2).toLong() and 0xffffffffL
            IntPoint(yLong or xLong)
        }
        19 -> {
            // Integer sizes unpack exactly as branch 17 does for offsets.
            val packed = (arg as IntExtent).packedValue
            Vector2((packed shr 32).toInt().toFloat(), (packed and 0xffffffffL).toInt().toFloat())
        }
        20 -> {
            val vector = arg as Vector2
            // negative components are clamped to zero
            val xLong = Math.round(vector.v1).let { if (it < 0) 0 else it }.toLong() shl 32
            // For example, (-5.2f, 7.5f) rounds to (-5, 8) and is stored as (0, 8). The halves are
            // ORed in the opposite order to branch 18, which yields the same bits.
            val yLong = Math.round(vector.v2).let { if (it >= 0) it else 0 }.toLong() and 0xffffffffL
            IntExtent(xLong or yLong)
        }
        21 -> {
            // Rectangles map to components in left, top, right, bottom order, and branch 22 reads
            // them back in that same order.
            val bounds = arg as Bounds
            Vector4(bounds.left, bounds.top, bounds.right, bounds.bottom)
        }
        22 -> {
            (arg as Vector4).let {
                Bounds(it.v1, it.v2, it.v3, it.v4)
            }
        }
        // Returns the float itself, where branch 8 truncates it to an int.
        23 -> {
            (arg as Vector1).value
        }
        24 -> {
            arg as List<*>
            Unit
        }
        25 -> {
            arg as TextLayout
            Unit
        }
        26 -> {
            // Every listener is called while the shared lock is held, with the list size read once
            // before the loop. Each listener receives this call's argument, and its return value
            // is ignored.
            synchronized(GlobalObservers.lock) {
                val listeners = GlobalObservers.listeners as List<*>
                val size = listeners.size
                for (index in 0 until size) {
                    (listeners[index] as (Any?) -> Any?).invoke(arg)
                }
            }
            Unit
        }
        27 -> {
            // Reads the shared default observer and discards it, after checking that the argument
            // is a snapshot.
            arg as StateSnapshot
            GlobalObservers.defaultObserver
            Unit
        }
        // Class.getSimpleName returns an empty string for anonymous classes.
        28 -> {
            (arg as Class<*>).simpleName
        }
        else -> {
            // Any marker not listed above lands here and requires a Unit argument.
            arg as Unit
            Unit
        }
    }
}
