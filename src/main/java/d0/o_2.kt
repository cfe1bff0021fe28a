package d0

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import app.foundation.FoundationComposables
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** Compose foundation's modifiers and Image under the obfuscated name the decompiled composables call (R8 merged them). */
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

    /**
     * Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter) with the caller's
     * composer; an alignment or scale left null (its mask bit set) is the library's default.
     */
    @JvmStatic
    fun c(
        painter: Painter, contentDescription: String?, modifier: Modifier, alignment: Alignment?, contentScale: ContentScale?,
        alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, mask: Int,
    ) = FoundationComposables.image(
        painter, contentDescription, modifier, alignment ?: Alignment.Center, contentScale ?: ContentScale.Fit, alpha,
        colorFilter, composer, changed, mask,
    )
}
