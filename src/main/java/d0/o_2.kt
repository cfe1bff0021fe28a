package d0

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** Compose foundation's modifiers under the obfuscated name the decompiled composables call (R8 merged them). */
object o_2 {
    /** Modifier.background(color, shape), the colour packed as the compiled call passes it. */
    @JvmStatic
    fun f(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    /**
     * Modifier.combinedClickable(interactionSource, indication, onLongClick = .., onClick = ..); the
     * other parameters, whose bits are set in the compiled call's mask, keep their defaults.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @JvmStatic
    fun m(
        modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, onLongClick: (() -> Unit)?,
        onClick: () -> Unit, mask: Int,
    ): Modifier = modifier.combinedClickable(interactionSource, indication, onLongClick = onLongClick, onClick = onClick)
}
