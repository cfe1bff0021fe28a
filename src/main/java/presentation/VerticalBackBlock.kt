package presentation

import app.savedsearch4.ListingViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The vertical listing's back step, as MainActivity launches it in the view model's scope (R8's
 * merged suspend lambda; the first commit lacks it, its compiled frame `SelectVerticalContinuation`
 * stands): kind 1 leaves the chosen vertical, `selectVertical(null)`.
 */
class VerticalBackBlock(
    private val viewModel: ListingViewModel,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.selectVertical(null)
    }
}
