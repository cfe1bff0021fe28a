package com.fenlelia.messaging.core.inbox.ui

import android.view.View
import android.widget.ViewAnimator
import inbox.InboxViewModel

/**
 * Missing from the first commit, written from `InboxFragment`: what the inbox is selecting. Inactive
 * is the plain list; a pending conversation is being chosen, or rows are picked for their auto replies
 * or for a bulk action ([totalSelected] of them). An active state leaves it through the view model.
 */
sealed class InboxSelectionState {
    object Inactive : InboxSelectionState()

    sealed class Active(private val viewModel: InboxViewModel) : InboxSelectionState() {
        fun deselectPendingConversation() = viewModel.deselectPendingConversation()

        fun unselectInboxAutoReplyItems() = viewModel.unselectInboxAutoReplyItems()
    }

    class SelectPendingConversation(viewModel: InboxViewModel) : Active(viewModel)

    class ManageInboxAutoReplies(viewModel: InboxViewModel, val totalSelected: Int) : Active(viewModel)

    class ManageSelectedConversations(viewModel: InboxViewModel, val totalSelected: Int) : Active(viewModel)
}

/** Runs [block] on the state unless it is [InboxSelectionState.Inactive]. */
inline fun InboxSelectionState.whenActive(block: InboxSelectionState.Active.() -> Unit) {
    if (this is InboxSelectionState.Active) block()
}

/** The fragment's argument key for the theme its layout is inflated with (0 or absent: none). */
const val INBOX_THEME_KEY = "INBOX_THEME_KEY"

/** Where the list stands in the inbox's view switcher. */
const val INBOX_LIST_VIEW_POSITION = 0

/** Brings the list to the front of the switcher when [predicate] holds; otherwise leaves what it shows. */
fun ViewAnimator.showChildIf(predicate: () -> Boolean) {
    if (predicate()) displayedChild = INBOX_LIST_VIEW_POSITION
}

fun View.showViewIf(predicate: () -> Boolean) {
    visibility = if (predicate()) View.VISIBLE else View.GONE
}
