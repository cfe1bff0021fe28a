/*
 * Calls ComposeToggleContent again with the captured enabled flag, content and default value, and
 * ignores the changed value passed by the caller.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import toggle.ComposeToggleContent

/**
 * Re-invokes [ComposeToggleContent] with the captured arguments.
 */
class ComposeContentWrapper(
    private val enabled: Boolean,
    private val content: () -> Unit,
    private val changed: Int,
    private val default: Int,
) : (Composer?, Int) -> Unit {

    override fun invoke(
        composer: Composer?,
        ignoredChanged: Int,
    ) {
        // Bit 0 is always set on the captured flags, so 6 becomes 7 and 7 stays 7.
        ComposeToggleContent(
            enabled,
            content,
            composer,
            changed or 0x1,
            default,
        )
    }
}
