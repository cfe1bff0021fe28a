/*
 * Stand-in for the chat SDK's channel list content (its Compose UI is not served), under the name
 * app.util.AppUtils' channel list remembers it by: a LazyListScope block that lays out one row per
 * channel item (the item content, then the separator) and the footer while a further page loads.
 */
package channelitems

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

class ChannelItemsBuilder(
    private val items: List<*>,
    private val isLoadingMore: Boolean,
    private val itemContent: ComposableLambda,
    private val separatorContent: (Any?, Composer, Int) -> Unit,
    private val footerContent: (Any?, Composer, Int) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        val list = scope as LazyListScope
        list.items(items.size) { index ->
            itemContent(this, items[index], currentComposer, 0)
            separatorContent(this, currentComposer, 0)
        }
        if (isLoadingMore) {
            list.item { footerContent(this, currentComposer, 0) }
        }
    }
}
