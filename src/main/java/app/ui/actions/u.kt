package app.ui.actions

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** A semantics block R8 merged by kind (AttachmentContentLambda kind 4 builds kind 8); which properties kind 8 set is not in the tree, so it sets none. */
class u(private val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}
