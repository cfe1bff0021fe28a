/*
 * Runs one of two loading jobs for an AccountViewModel, chosen by variant, and writes the outcome
 * into its UI state. Variant 0 loads the account named by arg and then the draft; any other
 * variant runs the session repository with arg and either clears the loading state or flags an
 * error.
 */
package app.chat.sync

import app.conversation.ConversationResult
import app.conversation.state.LoadingState
import kotlinx.coroutines.flow.update

internal suspend fun accountLoadCoroutine(
    variant: Int,
    vm: AccountViewModel,
    arg: String,
) {
    when (variant) {
        0 -> {
            AccountViewModel.loadAccount(
                vm,
                arg
            )
            // Must run after the account load; it returns at once when channelName in the state is
            // null.
            AccountViewModel.loadDraft(vm)
        }

        else -> {
            val result = vm.sessionRepository.execute(arg)
            if (result.isSuccess) {
                val resultInner = result.getOrNull()
                // A successful result that is not Loaded is treated the same as a failure.
                if (resultInner is ConversationResult.Loaded) {
                    vm._uiState.update {
                        it.copy(
                            loadingState = LoadingState.Idle
                        )
                    }
                } else {
                    vm._uiState.update {
                        it.copy(
                            isSessionLoading = false,
                            isError = true
                        )
                    }
                }
            }
            if (result.isFailure) {
                vm._uiState.update {
                    it.copy(
                        isSessionLoading = false,
                        isError = true
                    )
                }
            }
        }
    }
}
