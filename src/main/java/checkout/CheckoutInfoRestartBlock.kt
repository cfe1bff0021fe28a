/*
 * Stores the arguments of one AppUtils.checkoutInfoCard call, with nullable bold parts and button
 * callback, and replays them with the composer that invoke receives.
 */
package checkout

import androidx.compose.runtime.Composer
import app.util.AppUtils
import runtime.ComposeHelpers

/** Recomposes AppUtils.checkoutInfoCard with the arguments of its last run (R8's name, kind 0). */
class CheckoutInfoRestartBlock(
    private val title: String,
    private val body: String,
    private val boldParts: List<*>?,
    private val onButtonClick: (() -> Unit)?,
    private val changed: Int,
    private val defaults: Int,
    @JvmField val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * Force is ignored; stored changed flags of 4 reach ComposeHelpers.updateChangedFlags as 5,
     * and defaults pass on as stored.
     */
    override fun invoke(composer: Composer, force: Int) = AppUtils.checkoutInfoCard(
        title, body, boldParts, onButtonClick, composer, ComposeHelpers.updateChangedFlags(changed or 1), defaults
    )
}
