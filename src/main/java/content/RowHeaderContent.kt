package content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import model.CategoryRow

/**
 * The header item of a [CategoryRow] (app.state3.ActionLambda kind 23,
 * which nothing builds yet; [kind] is the index R8's merged composable was built with). No caller
 * shows what it draws, so it draws nothing.
 */
class RowHeaderContent(private val kind: Int, private val row: CategoryRow) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
    }
}
