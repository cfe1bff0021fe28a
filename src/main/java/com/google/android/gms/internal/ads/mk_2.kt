package com.google.android.gms.internal.ads

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawContext

/**
 * Code sequences that R8 outlined from the app's Compose functions into one class (the first commit
 * lacks it), written from their call sites. The Compose types come in untyped, as the callers hold
 * them under made-up names.
 */
object mk_2 {

    /** Stores a layout node's composite key [hash] and applies it to the node through [setter]. */
    @JvmStatic
    fun p(hash: Int, composer: Any, key: Int, setter: Any) {
        val c = composer as Composer
        c.updateRememberedValue(hash)
        @Suppress("UNCHECKED_CAST")
        c.apply(key, setter as Any?.(Int) -> Unit)
    }

    /**
     * Sets the node's key [hash] through [setter] when it is new or changed (as [p]). [block] is the
     * newer runtime's deferred-update step (c3.g_2.h, a two-argument no-op here, as p1.h_2.C takes
     * it): the runtime this build uses has none, so it is not applied.
     */
    @JvmStatic
    fun q(hash: Int, composer: Any, setter: Any, nodeComposer: Any, block: Any) {
        val c = composer as Composer
        if (c.inserting || c.rememberedValue() != hash) {
            p(hash, c, hash, setter)
        }
    }

    /** Appends a colour as Compose prints it, then the label of the next field. */
    @JvmStatic
    fun r(color: Long, label: String, builder: StringBuilder) {
        builder.append(Color(color.toULong()).toString())
        builder.append(label)
    }

    /** Creates an interaction source and remembers it in the composer's current slot. */
    @JvmStatic
    fun n(composer: Any): MutableInteractionSource {
        val source = MutableInteractionSource()
        (composer as Composer).updateRememberedValue(source)
        return source
    }

    /** Ends a transformed drawing: restores the canvas and the size saved before it. */
    @JvmStatic
    fun u(drawContext: Any, previousSize: Long) {
        val context = drawContext as DrawContext
        context.canvas.restore()
        context.size = androidx.compose.ui.geometry.Size(previousSize)
    }
}
