package rowitems

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import rows.ItemRow

/**
 * The content of one item of an [ItemRow] (app.chat.handlers.LambdaDispatcher kind 26 builds it as
 * RowItemContent(0, row, onItem); the first commit lacks it). Nothing builds that kind and no caller
 * shows how an item looks or when [onItem] is told, so it draws nothing.
 */
class RowItemContent(val kind: Int, val row: ItemRow, val onItem: (Any?) -> Any?) :
    Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
    }
}
