package ag0

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.paneTitle

/** A semantics block R8 merged by kind, under the obfuscated name the decompiled composables build it by: 19 gives the node the pane title [value] (a dialog's). */
class o_2(private val value: Any?, private val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (kind) {
            19 -> receiver.paneTitle = value as String
        }
    }
}
