/*
 * When invoked with a LazyListScope, adds one MessageListItem per message, then an optional header
 * item and a footer item. Each message item also receives the whole list and the current user id.
 */
package chat.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import io.getstream.chat.android.models.Message

class MessageListContent(
  val items: List<Message>,
  val showHeader: Boolean,
  val hideFooter: Boolean,
  val itemContent: (Any?) -> Unit,
  val listState: LazyListState,
  val isSelectionEnabled: Boolean,
  val currentUserId: String,
) : (LazyListScope) -> Unit {

  override fun invoke(scope: LazyListScope) {
    // Items are keyed by message id, so ids must be unique, or the lazy list throws.
    scope.items(
      count = items.size,
      key = { index -> items[index].id },
    ) { index ->
      MessageListItem(
        message = items[index],
        itemContent = itemContent,
        listState = listState,
        isSelectionEnabled = isSelectionEnabled,
        items = items,
        currentUserId = currentUserId,
      )
    }
    // The header is added after the messages, so it follows them in list order.
    if (showHeader) {
      scope.item { MessageListHeader() }
    }
    // The footer is only added below a non-empty list.
    if (!hideFooter && items.isNotEmpty()) {
      scope.item { MessageListFooter() }
    }
  }
}
