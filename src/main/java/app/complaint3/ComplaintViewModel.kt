package app.complaint3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.drawing.ObjectHolder
import app.links.DeliveryOptionsFailure
import app.links.DeliveryOptionsSuccess
import app.links.UrlHolder
import app.orders2.Order
import app.orders2.OrderRole
import app.requests.ActionRequest
import app.resources.StringResolver as Resources2
import com.google.firebase.messaging.y_2
import com.oblera.iberica.evrezo.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for managing complaint/CS escalation data and operations.
 * Uses MVI (Model-View-Intent) pattern with reactive state management.
 *
 * This ViewModel:
 * - Fetches data from the repository
 * - Handles complaint actions
 * - Manages UI state (loading, error, etc.)
 */
@HiltViewModel
class ComplaintViewModel @Inject constructor(
    private val repository: y_2,
    private val objectHolder: ObjectHolder,
    val resources: Resources2,
) : ViewModel() {
    // Store current ad context (not persisted)
    var adId: Long? = null
    /**
     * Null until loadAd runs. dispatch and OpenProfileEvent treat null like a non-buyer or fall
     * back to BUY.
     */
    var role: OrderRole? = null

    // Mutable state - source of truth
    val state = MutableStateFlow(ComplaintManagementUiState())

    // Public immutable state
    val stateFlow: StateFlow<ComplaintManagementUiState> = state.asStateFlow()

    /**
     * receiveAsFlow hands each event to exactly one collector. The buffer lets sends proceed while
     * no one is collecting.
     */
    internal val eventChannel = Channel<ComplaintEvent>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    fun dispatch(intent: ComplaintEvent) {
        when(intent) {
            is ScreenViewModel -> {
                // A missing id becomes -1, which loadAd ignores, so a screen view before any id is
                // set loads nothing.
                val currentAdId = adId ?: -1L
                val currentRole = role ?: OrderRole.BUY
                loadAd(currentAdId, currentRole)
            }
            is OpenChatEvent -> {
                // With no loaded order the request is dropped silently. An order without a claim
                // conversation id shows the retry message instead.
                state.value.order?.let { order ->
                    order.claim?.channelId?.let { conversationId ->
                        viewModelScope.launch {
                            handleOpenChat(intent, conversationId, order)
                        }
                    } ?: run {
                        val error = resources.getString(R.string.try_again_gentle)
                        state.update { currentState -> currentState.copy(error = error) }
                    }
                }
            }
            is OpenProfileEvent -> {
                // Opens the other party's profile: the seller's for a buyer, otherwise the
                // buyer's, including when role is null.
                state.value.order?.let { order ->
                    val accountListIdToOpen = if (role == OrderRole.BUY) order.sellerAccountListId else order.buyerAccountListId
                    viewModelScope.launch {
                        handleOpenProfile(intent, accountListIdToOpen)
                    }
                }
            }
            is ComplaintActionEvent -> {
                // Choosing an action only stores it and opens confirmation. The repository call
                // waits for ComplaintActionConfirm.
                state.update { currentState ->
                    currentState.copy(
                        selectedAction = intent.action,
                        showActionConfirm = true
                    )
                }
            }
            is ShowComplaintInfoEvent -> {
                state.update { currentState ->
                    currentState.copy(showComplaintInfo = true)
                }
            }
            is ClearErrorEvent -> {
                // Resets the error, the info dialog and the pending action.
                state.update { currentState ->
                    currentState.copy(
                        error = null,
                        showComplaintInfo = false,
                        selectedAction = null,
                        showActionConfirm = false
                    )
                }
            }
            is ComplaintActionConfirm -> {
                // Needs both adId and a selected action, or the confirm does nothing. The return
                // leaves dispatch entirely.
                adId?.let { currentAdId ->
                    // El usuario confirmó que quiere ejecutar una acción, ahora ejecutamos la acción real
                    val selectedAction = state.value.selectedAction ?: return
                    val selected = selectedAction.action
                    // Each confirm starts a new collection in viewModelScope, and its results go
                    // to handleActionResult.
                    repository.s(ActionRequest(currentAdId, selected, null))
                        .onEach { result -> handleActionResult(result) }
                        .launchIn(viewModelScope)
                }
            }

            else -> {}
        }
    }

    /**
     * -1 means no id. adId and role are stored before the fetch so later intents use them. Each
     * call starts another collection, and earlier ones keep running.
     */
    fun loadAd(adId: Long, role: OrderRole) {
        // Ignore a missing ad id
        if (adId == -1L) return
        this.adId = adId
        this.role = role

        // Launch repository ad load operation
        repository.fetchAd(adId)
            .onEach { adResult -> handleAdResult(adResult, role) }
            .launchIn(viewModelScope)
    }

    /**
     * Sets error state and stops loading for both ad and profile operations.
     */
    internal fun showError(
        error: UrlHolder
    ) {
        // A null url falls back to the generic retry message.
        state.update { currentState ->
            currentState.copy(
                isLoading = false,
                isProfileLoading = false,
                error = error.url ?: resources.getString(R.string.try_again_gentle)
            )
        }
    }

    /** Sends the chat to open back to the screen: the claim's channel, with the order and its ad. */
    private suspend fun handleOpenChat(intent: OpenChatEvent, conversationId: String, order: Order) {
        eventChannel.send(intent.copy(channelId = conversationId, orderId = order.id, listId = order.listId))
    }

    /** Sends the profile to open back to the screen, with the user's role in the order. */
    private suspend fun handleOpenProfile(intent: OpenProfileEvent, accountListId: String?) {
        eventChannel.send(intent.copy(accountListId = accountListId, role = role))
    }

    /** The loaded order is shown; a failed load shows its error. */
    private fun handleAdResult(result: Any, role: OrderRole) {
        when (result) {
            is DeliveryOptionsSuccess<*> -> state.update { it.copy(order = result.data as Order, isLoading = false) }
            is DeliveryOptionsFailure -> showError(result.error)
        }
    }

    /**
     * A confirmed action closes its confirmation; once done the order is loaded again to show its
     * new state, a failure shows its error.
     */
    private fun handleActionResult(result: Any) {
        state.update { it.copy(selectedAction = null, showActionConfirm = false) }
        when (result) {
            is DeliveryOptionsSuccess<*> -> loadAd(adId ?: -1L, role ?: OrderRole.BUY)
            is DeliveryOptionsFailure -> showError(result.error)
        }
    }

    /**
     * Sets loading state to true.
     */
    internal fun showLoading() = state.update { it.copy(isLoading = true) }

    /**
     * Sets profile loading state to true.
     */
    internal fun showProfileLoading() = state.update { currentState -> currentState.copy(isProfileLoading = true) }

}
