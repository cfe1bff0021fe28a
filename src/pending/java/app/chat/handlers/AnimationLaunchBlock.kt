package app.chat.handlers

import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block launched for an [AnimationController].
 * Kind 0 runs [AnimationController.runLoop]; any other kind runs [AnimationController.stop].
 */
class AnimationLaunchBlock(
    private val controller: AnimationController,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only kind 0 is launched by AnimationController.request, so the loop runs in the job it
        // keeps.
        when (kind) {
            0 -> controller.runLoop()
            else -> controller.stop()
        }
    }
}
