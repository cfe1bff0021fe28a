/*
 * Sets a back callback's isEnabled to a fixed value when invoked.
 */
package app.ui.compose

class SetEnabledAction(
    private val onBackPressedCallback: ComposeBackCallback,
    private val enabled: Boolean,
) : () -> Unit {
    override fun invoke() {
        onBackPressedCallback.isEnabled = enabled
    }
}
