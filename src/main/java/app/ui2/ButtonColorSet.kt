/*
 * Holds the four packed colours of a button and gives Compose's ButtonColors the enabled or
 * disabled pair; toULong keeps each Long's bits as they are, so a negative packed value rebuilds
 * the same Color.
 */
package app.ui2

import androidx.compose.material.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/** A button's colours, enabled and disabled, as the packed values the decompiled composables pass (material's DefaultButtonColors). */
class ButtonColorSet(
    private val background: Long,
    private val content: Long,
    private val disabledBackground: Long,
    private val disabledContent: Long,
) : ButtonColors {
    /**
     * The enabled flag picks background or disabledBackground, and rememberUpdatedState keeps one
     * State that follows the latest pick.
     */
    @Composable
    override fun backgroundColor(enabled: Boolean): State<Color> =
        rememberUpdatedState(Color((if (enabled) background else disabledBackground).toULong()))

    /**
     * Same choice for the content colour.
     */
    @Composable
    override fun contentColor(enabled: Boolean): State<Color> =
        rememberUpdatedState(Color((if (enabled) content else disabledContent).toULong()))
}
