/*
 * Runs one of two MessageHighlightViewModel steps, chosen by kind. Kind 0 returns whatever
 * sessionRepository gives back. Any other kind calls repository and writes the outcome into the
 * view model's state: success ends loading, and an exception also sets shouldShowError.
 */
package app.chat.sync

internal class SessionSyncLambda(
    private val kind: Int,
    private val viewModel: MessageHighlightViewModel,
) {
    suspend operator fun invoke(): Any? =
        when (kind) {
            0 -> viewModel.sessionRepository(Unit)
            else -> {
                val mutableState = viewModel.mutableState
                val result = viewModel.repository(Unit)
                if (result.isSuccess) {
                    // The compareAndSet loop retries whenever another writer changed the state in
                    // between, so no concurrent update is lost.
                    do {
                        val value = mutableState.value
                    } while (!mutableState.compareAndSet(value, value.copy(isLoading = false)))
                }
                if (result.exceptionOrNull() != null) {
                    do {
                        val value = mutableState.value
                    } while (
                        !mutableState.compareAndSet(value, value.copy(isLoading = false, shouldShowError = true))
                    )
                }
                Unit
            }
        }
}
