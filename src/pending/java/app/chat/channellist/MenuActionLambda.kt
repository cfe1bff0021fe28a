/*
 * Zero-argument action whose behaviour depends on kind and on how its three untyped fields are
 * cast. Kind 0 is built by ChatMenuContent's menu branch and runs one of two callbacks, then a
 * third. Kind 1, built by the second constructor, syncs an h_2 object's state from two float refs.
 * Any other kind chooses between a location capability path and sending Unit through an i_2.
 */
package app.chat.channellist

import com.bumptech.glide.d_2
import app.ui2.m
import eg0.c0_2
import app.ui.compose.i_2
import j1.h_2
import kotlin.jvm.internal.Ref
import p1.u0_2
import qf.a_2

/** Action run on click; [kind] selects which of the merged actions this instance performs. */
class MenuActionLambda : Function0<Any?> {
    @JvmField
    val kind: Int
    @JvmField
    val expanded: Boolean
    @JvmField
    val onClick: Any?
    @JvmField
    val onDismiss: Any?
    @JvmField
    val options: Any?

    constructor(
        kind: Int,
        onClick: Any?,
        onDismiss: Any?,
        options: Any?,
        expanded: Boolean,
    ) {
        this.kind = kind
        this.expanded = expanded
        this.onClick = onClick
        this.onDismiss = onDismiss
        this.options = options
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val favouriteOverlay = onClick as Function0<*>
                val onLongClick = onDismiss as Function0<*>
                val channel = options as Function0<*>
                // When expanded is true onClick runs, and when it is false onDismiss runs; options
                // runs afterwards in both cases.
                if (expanded) {
                    favouriteOverlay.invoke()
                } else {
                    onLongClick.invoke()
                }
                channel.invoke()
                return Unit
            }
            1 -> {
                val offsetX = onClick as h_2
                val offsetY = onDismiss as Ref.FloatRef
                val width = options as Ref.FloatRef
                val scope = offsetX.a
                val floatState = offsetX.h
                // Only when offsetX.b() differs from expanded: store expanded, call f.q(0f), then
                // hand m a target of floatState.j() when expanded is true, or 0 otherwise.
                if (offsetX.b() != expanded) {
                    offsetX.d.value = expanded
                    offsetX.f.q(0f)
                    val target = if (expanded) floatState.j() else 0f
                    c0_2.B(scope, null, m(offsetX, target, null, 1), 3)
                }
                val height = offsetY.element
                offsetX.g.q(height)
                val containerWidth = width.element
                // The width is written only when it changed, and m is started with it only while
                // b() is true; a changed width while b() is false just updates floatState.
                if (floatState.j() != containerWidth) {
                    floatState.q(containerWidth)
                    if (offsetX.b()) {
                        c0_2.B(scope, null, m(offsetX, containerWidth, null, 1), 3)
                    }
                }
                return Unit
            }
            else -> {
                val capabilities = onClick as a_2?
                val locationSender = onDismiss as i_2?
                @Suppress("UNCHECKED_CAST")
                val onLocationEnabled = options as u0_2<Boolean>
                // The capability branch runs when expanded is true and capabilities is null or
                // d_2.u on its b() is not true. Then a non-null status passing d_2.r sets
                // onLocationEnabled to true; otherwise c() is called on non-null capabilities.
                if (expanded && (capabilities == null || (capabilities.b()?.let {
                        d_2.u(it)
                    } != true))) {
                    if (capabilities != null) {
                        val status = capabilities.b()
                        if (status != null && d_2.r(status)) {
                            onLocationEnabled.value = true
                            return Unit
                        }
                    }
                    capabilities?.c()
                    return Unit
                }
                // Reached when expanded is false or d_2.u returned true; a null locationSender
                // makes this a no-op.
                locationSender?.a(Unit)
                return Unit
            }
        }
    }

    /**
     * Kind 1 constructor; its argument order differs from the field order.
     */
    constructor(
        onClick: h_2,
        expanded: Boolean,
        onDismiss: Ref.FloatRef,
        options: Ref.FloatRef,
    ) {
        kind = 1
        this.onClick = onClick
        this.expanded = expanded
        this.onDismiss = onDismiss
        this.options = options
    }
}
