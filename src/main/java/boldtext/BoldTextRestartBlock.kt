package boldtext

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.util.AppUtils
import runtime.ComposeHelpers

/** Recomposes AppUtils.boldText with the arguments of its last run (R8's name, kind 4). */
class BoldTextRestartBlock(
    private val modifier: Modifier?,
    private val fullText: String,
    private val boldParts: List<String>,
    private val changed: Int,
    @JvmField val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        AppUtils.boldText(modifier, fullText, boldParts, composer, ComposeHelpers.updateChangedFlags(changed or 1))
}
