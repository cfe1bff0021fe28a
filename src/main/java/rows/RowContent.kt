package rows

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import model.CategoryRow

/**
 * LazyListScope.items(list)'s content type at an index, its default,
 * none (app.state3.ActionLambda kind 23; [kind] is the index R8's merged lambda was built with).
 */
class RowContentType(private val items: List<Any?>, private val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}

/**
 * The item content of a [CategoryRow] (app.state3.ActionLambda kind 23,
 * which nothing builds yet), one item of [items] that [onItemClick] is handed. No caller shows what it
 * draws, so it draws nothing.
 */
class RowItemContent(
    private val items: List<Any?>,
    private val onItemClick: (Any?) -> Any?,
    private val row: CategoryRow,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
    }
}
