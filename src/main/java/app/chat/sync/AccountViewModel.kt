/*
 * Holds the conversation screen's UI state in a MutableStateFlow and exposes it read-only as
 * stateFlow. The companion's loadAccount and loadDraft take the view model as a parameter, call a
 * repository and fold the result into the state with update, so each write copies the current
 * state and changes only the named fields. loadDraft depends on channelName already being set in
 * the state.
 */
package app.chat.sync

import androidx.lifecycle.ViewModel
import app.conversation.DraftResult
import app.conversation.state.ConversationState
import app.conversation.state.LoadingState
import app.config2.MockServerDetector
import app.chat4.StreamConnector
import app.profile2.AccountRepository
import vendor.GetProfileRequest
import app.session.ChatRepository
import app.session.SessionRepository
import app.parcel2.AdViewProfile
import app.parcel2.AddressType as VendorType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AccountViewModel(
    private val accountRepository: AccountRepository,
    private val environmentConfig: MockServerDetector,
    val sessionRepository: SessionRepository,
    private val chatRepository: ChatRepository,
    private val settingsStore: StreamConnector,
) : ViewModel() {

    /**
     * Starts with the first flag true and loadingState Loading; it is internal so the load
     * coroutines in this package can update it directly.
     */
    internal val _uiState = MutableStateFlow(
        ConversationState(true, null, null, null, null, "", "", null, false, null, false, LoadingState.Loading)
    )
    val stateFlow: StateFlow<ConversationState> = _uiState.asStateFlow()

    /** Connects the chat client's user (the info activity asks while the client has none). */
    suspend fun loadCurrentUser() {
        settingsStore.connect()
    }

    companion object {
        suspend fun loadDraft(vm: AccountViewModel) {
            // With no channelName there is nothing to look up, so the draft step is skipped and
            // isConnecting is left unchanged.
            val id = vm._uiState.value.channelName ?: return

            val draftResult = vm.chatRepository.execute(id)
            if (draftResult.isSuccess) {
                val state = draftResult.getOrNull()
                if (state is DraftResult.Found) {
                    vm._uiState.update {
                        it.copy(
                            isConnecting = false,
                            draft = state.draft
                        )
                    }
                } else {
                    vm._uiState.update {
                        it.copy(
                            isConnecting = false
                        )
                    }
                }
            }

            if (draftResult.isFailure) {
                vm._uiState.update {
                    it.copy(
                        isConnecting = false,
                        isError = true
                    )
                }
            }
        }

        suspend fun loadAccount(vm: AccountViewModel, id: String) {
            // Requests the profile of type ACCOUNT for the given id.
            val inputs = GetProfileRequest(
                vendorType = VendorType.ACCOUNT,
                vendorId = id
            )
            // The repository is invoked directly as a function with the request.
            val accountResult = vm.accountRepository(inputs)
            if (accountResult.isSuccess) {
                val account = accountResult.getOrNull() as AdViewProfile
                vm._uiState.update {
                    it.copy(
                        message = account.companyName
                    )
                }
            }

            if (accountResult.isFailure) {
                vm._uiState.update {
                    // On failure the message is set to an empty string, so no company name from an
                    // earlier load remains.
                    it.copy(
                        message = "",
                        isError = true
                    )
                }
            }
        }
    }

}
