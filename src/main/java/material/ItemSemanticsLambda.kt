package material

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.paneTitle

/**
 * The semantics of a snackbar host's fading item (material3's FadeInFadeOutWithScale, as
 * app/attachment/ComposeScreenLambda copies it; R8 merged its lambda under this name, kind 0): while
 * the item shows it is a polite live region titled [label]; dismissing it dismisses the snackbar.
 */
class ItemSemanticsLambda(
    @JvmField val kind: Int,
    @JvmField val label: String,
    @JvmField val item: SelectableItem,
    @JvmField val visible: Boolean
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        if (visible) {
            receiver.liveRegion = LiveRegionMode.Polite
            receiver.paneTitle = label
        }
        receiver.dismiss {
            item.dismiss()
            true
        }
    }
}
