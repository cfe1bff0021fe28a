/*
 * Feeds the gallery view model's state into render. Kind 0 collects directly in the caller's
 * coroutine. Any other kind runs a kind-0 collector inside repeatOnLifecycle(STARTED), so
 * collection stops on STOPPED and restarts on each start.
 */
package app.messaging.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.oblera.scm.evrezo.ui.messaging.view.MessagingGalleryActivity
import kotlinx.coroutines.CoroutineScope

class GalleryStateCollector(
    private val activity: MessagingGalleryActivity,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val activity = activity
        when (kind) {
            0 -> activity.viewModel.state.collect { activity.render(it) }
            else -> activity.repeatOnLifecycle(Lifecycle.State.STARTED, GalleryStateCollector(activity, 0))
        }
    }
}
