package placeholders

import androidx.compose.runtime.Composer
import app.util.AppUtils
import runtime.ComposeHelpers

/**
 * Recomposes one of AppUtils' argument-free composables (R8's name):
 * kind 26 the loading placeholder, 27 the spacer.
 */
class PlaceholderRestartBlock(private val changed: Int, @JvmField val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        val flags = ComposeHelpers.updateChangedFlags(changed or 1)
        if (kind == 26) AppUtils.placeholderBox(flags, composer) else AppUtils.spacerBox(flags, composer)
    }
}
