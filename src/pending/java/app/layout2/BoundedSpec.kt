package app.layout2

import androidx.datastore.preferences.protobuf.m
import com.google.android.gms.internal.ads.oa_2
import grid.Span
import runtime.Constraints
import runtime.LayoutModifier
import runtime.MeasureScope

abstract class BoundedSpec(
    val width: Int,
    val height: Int,
    // 0 makes toString() return the simple class name.
    var kind: Int,
    // Only keeps this constructor's signature apart from the defaults one.
    marker: Byte,
) {
    /**
     * Defaults-only entry point; width and height fall back to 0, and kind is set to 0.
     */
    constructor(width: Int = 0, height: Int = 0) : this(width, height, 0, 0)

    /**
     * Returns no modifier unless a subclass provides one.
     */
    open fun createModifier(orientation: m): LayoutModifier? = null

    abstract fun render(
        orientation: m,
        measurable: MeasureScope,
        constraints: Constraints,
        element: oa_2,
        mapping: LayoutMapping
    )

    override fun toString(): String =
        when (kind) {
            // KClass.simpleName is null for anonymous classes, hence the empty-string fallback.
            0 -> this::class.simpleName ?: ""
            else -> super.toString()
        }

    companion object {
        @JvmStatic
        fun spanOf(spec: BoundedSpec): Span = Span(spec.width + spec.height, 1, 1, 0.toByte())

        @JvmStatic
        fun emptySpan(): Span = Span(0, 1, 1, 0.toByte())
    }
}
