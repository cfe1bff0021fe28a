/*
 * Holds the state of the "my orders" screen in one state flow and changes it in response to
 * intents passed to handleIntent. Most intents either only change the state, or call a repository
 * and update the state as each result arrives. Navigation and other one-shot intents go unchanged
 * into a buffered channel for the screen to collect. Order loading goes through reloadOrders,
 * which cancels the previous fetch job and refetches page 1 after a debounce. LoadNextPage appends
 * the next page to the list of the selected role. Offer decisions first store the chosen ids in
 * the state, then read them back when the confirming intent arrives.
 */
package app.order.flow

import app.account4.AccountProvider
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.y_2
import com.oblera.iberica.evrezo.R
import app.dac72.DeclarationRequiredFunction
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.requests.ActionRequest as OrderActionRequest
import app.coroutines2.OrderOffersRepository
import app.orders2.AcceptOffer
import ordermodel.ApplyFilters
import ordermodel.ApproveOffer
import ordermodel.Banner
import ordermodel.ConfirmSellerReject
import app.orders2.CopyToClipBoard
import ordermodel.DismissApproveOfferConfirmation
import ordermodel.DismissBanner
import ordermodel.DismissFilterSheet
import ordermodel.DismissInfoDialog
import ordermodel.DismissOfferDialogs
import ordermodel.DismissOrderActionDialog
import ordermodel.DismissPriceDetails
import ordermodel.DismissWithdrawOfferConfirmation
import app.orders2.EntityType
import app.orders2.FeeType
import app.orders2.FilterSelected
import ordermodel.LoadEntityOnlyIds
import ordermodel.LoadNextPage
import ordermodel.LoadOrders
import app.orders2.Offer
import app.orders2.Order
import app.orders2.Action as MyOrdersIntent
import app.orders2.MyOrdersUiState
import app.orders2.OnOrderAction
import app.orders2.OpenComplainManagement
import app.orders2.OpenOrder
import app.orders2.OpenPriceOrder
import app.orders2.OpenWebView
import app.orders2.OrderActionType as OrderActionStatus
import app.orders2.OrderBy
import app.orders2.OrderBySelected
import app.orders2.OrderItem2
import app.orders2.OrderRole
import app.orders2.OrderStatus
import ordermodel.Refresh
import ordermodel.RefreshOffer
import ordermodel.RejectOffer
import ordermodel.RetryPendingAction
import app.orders2.SelectRole
import app.orders2.SelectTab
import ordermodel.SetActionableOnly
import ordermodel.ShowAcceptOfferConfirmation
import ordermodel.ShowApproveOfferConfirmation
import ordermodel.ShowBanner
import ordermodel.ShowError
import ordermodel.ShowFilterSheet
import ordermodel.ShowPriceDetails
import ordermodel.ShowRejectOfferConfirmation
import app.orders2.ShowWithdrawOfferConfirmation
import ordermodel.SubmitOrderAction
import ordermodel.WithdrawOffer
import app.orders3.GetMyOrdersRequest
import app.orders3.DelayArg as UpdateItemStatusRequest
import app.orders3.UpdateOfferRequest
import app.resources.StringResolver as Resources2
class MyOrdersViewModel(
    private val context: Context,
    private val myOrdersRepository: OrderOffersRepository,
    private val orderActionRepository: y_2,
    private val resource: Resources2,
    private val eventTracker: DeclarationRequiredFunction,
    private val accountProvider: AccountProvider
) : ViewModel() {

    companion object {
        /**
         * Every fetch waits this long before it reads the state. Because reloadOrders cancels the
         * previous job, three reloads fired 100 ms apart send only the last request.
         */
        private const val DEBOUNCE_MS = 350L
    }

    /**
     * The only mutable source of screen state. The screen reads it through uiStateFlow. It starts
     * on the buy role and the orders tab at page 1 of 1, with hasMore true, so a next-page request
     * is allowed until a result says otherwise. Both role and selectedRole start as BUY, but only
     * selectedRole is read when building requests.
     */
    internal val uiState = MutableStateFlow(MyOrdersUiState(
        selectedRole = OrderRole.BUY,
        selectedEntityType = EntityType.ORDERS,
        buyingOrders = emptyList(),
        sellingOrders = emptyList(),
        selectedStatus = OrderStatus.ALL,
        selectedOrderBy = OrderBy.DATE_DESC,
        currentPage = 1,
        pageCount = 1,
        hasMore = true,
        role = OrderRole.BUY,
        isLoading = false,
        showFilterBottomSheet = false,
        errorMessage = null,
        isPageLoading = false,
        showComplainForm = false,
        selectedOrderId = null,
        selectedOfferId = null,
        selectedListId = null,
        showRejectOrderSheet = false,
        showRejectOfferSheet = false,
        showRejectAllOffersSheet = false,
        showApproveOfferSheet = false,
        showPriceInfo = false,
        showPriceInfoIcon = false,
        selectedAdPrice = null,
        selectedBuyerProtection = null,
        selectedDeliveryPrice = null,
        selectedTotalPrice = null,
        selectedTotalLabel = null,
        showDac7Required = false,
        selectedAction = null,
        showBuyerBilling = false,
        selectedBillingInfo = null,
        showWithdrawOfferConfirmation = false
    ))
    val uiStateFlow = uiState.asStateFlow()

    private var ordersJob: Job? = null

    /**
     * The buffered channel carries intents the screen must act on once, such as opening an order.
     * receiveAsFlow hands each element to a single collector. Sends happen inside launched
     * coroutines because send suspends when the buffer is full.
     */
    internal val intentChannel = Channel<MyOrdersIntent>(Channel.BUFFERED)
    val intentFlow = intentChannel.receiveAsFlow()

    /**
     * Both run synchronously while the view model is constructed. LoadOrders goes through
     * reloadOrders, which subscribes to the entity-only-ids flow again, so that flow is collected
     * twice at start.
     */
    init {
        handleIntent(LoadEntityOnlyIds)
        handleIntent(LoadOrders)
    }

    /**
     * Suspends until the repository flow completes. The state is read after the delay, so filter
     * changes made during the wait are part of the request. The role is captured in the request,
     * so results are merged into the role that was asked for even if the user switches role
     * meanwhile.
     */
    private suspend fun fetchOrders(page: Int, append: Boolean) {
        delay(DEBOUNCE_MS)

        val state = uiState.value
        // Maps the tab to the entity type string sent with the request. The when has no else
        // branch, so adding an EntityType value forces a new branch here.
        val type = when (state.selectedEntityType) {
            EntityType.ORDERS -> "order"
            EntityType.OFFERS -> "offer"
        }
        // "1" asks for actionable items only, and null leaves the filter out.
        val showActionable = if (state.showActionableOnly) "1" else null

        val request = GetMyOrdersRequest(
            page = page,
            role = state.selectedRole,
            status = state.selectedStatus.value,
            orderBy = state.selectedOrderBy.value,
            entityType = type,
            actionable = showActionable
        )

        // A non-append result replaces the requested role's list, and an append result is added to its end.
        myOrdersRepository.getOrders(request)
            .onEach { result ->
                fun merged(role: OrderRole, list: List<OrderItem2>) =
                    if (request.role != role) list else if (append) list + result.orders else result.orders
                // For example, with SELL requested, append true and 20 selling items, a 20-item
                // page gives 40 selling items and leaves the buying items untouched. A result with
                // page 2 of 3 keeps hasMore true, and page 3 of 3 sets it false, which stops
                // further LoadNextPage fetches.
                uiState.update {
                    it.copy(
                        isLoading = false,
                        isPageLoading = false,
                        buyingOrders = merged(OrderRole.BUY, it.buyingOrders),
                        sellingOrders = merged(OrderRole.SELL, it.sellingOrders),
                        currentPage = result.pagination.currentPage,
                        pageCount = result.pagination.pageCount,
                        hasMore = result.pagination.currentPage < result.pagination.pageCount
                    )
                }
            }
            .collect()
    }

    /**
     * Clears isLoading on each emission of the entity-only-ids flow, and restarts the order list
     * from page 1 in replace mode. Because LoadNextPage also stores its job in ordersJob, a reload
     * cancels a page fetch that is still running.
     */
    private fun reloadOrders() {
        myOrdersRepository.getEntityOnlyIdsFlow()
            .onEach {
                uiState.update { state -> state.copy(isLoading = false) }
            }
            .launchIn(viewModelScope)
        ordersJob?.cancel()
        ordersJob = viewModelScope.launch {
            fetchOrders(1, false)
        }
    }

    /**
     * Hides the approve sheet before checking the id, so the sheet closes even when no offer is
     * selected. Each emission of the approve request clears the loading flag and reloads the
     * lists. selectedOfferId is not cleared here.
     */
    private fun approveOrder() {
        dismissApproveOfferConfirmation()
        val offerId = uiState.value.selectedOfferId?.toString() ?: return
        uiState.update { it.copy(isLoading = true) }
        myOrdersRepository.observeOffers(UpdateOfferRequest(offerId, "approve"))
            .onEach {
                uiState.update { state -> state.copy(isLoading = false) }
                reloadOrders()
            }
            .launchIn(viewModelScope)
    }

    /**
     * The offer id is read before dismissWithdrawOfferConfirmation runs, because that call sets
     * selectedOfferId to null. The sheet is dismissed whether or not an id was present.
     */
    private fun withdrawOrder() {
        val offerId = uiState.value.selectedOfferId?.toString()
        if (offerId != null) {
            uiState.update { it.copy(isLoading = true) }
            myOrdersRepository.observeOffers(UpdateOfferRequest(offerId, "withdraw"))
                .onEach {
                    uiState.update { state -> state.copy(isLoading = false) }
                    reloadOrders()
                }
                .launchIn(viewModelScope)
        }
        dismissWithdrawOfferConfirmation()
    }

    /**
     * Entries are matched by listId rather than by offer id, and only sellingOrders is touched.
     * Every caller in this class passes only orderId, so status and remove stay false.
     */
    private fun updateItemStatus(orderId: Long, status: Boolean = false, remove: Boolean = false) {
        // Mark the matching offer as loading while its status is refreshed
        uiState.update { currentState ->
            currentState.copy(
                sellingOrders = currentState.sellingOrders.map { order ->
                    when (order) {
                        is Offer -> if (order.listId == orderId)
                            order.copy(loadingOffers = true) else order
                        else -> order as Order
                    }
                }
            )
        }

        // The answer, the ad's offers, updates the offer and clears its loading flag; with remove
        // the offer leaves the list and the list is reloaded.
        myOrdersRepository.getSellingOrderInfo(UpdateItemStatusRequest(orderId, status))
            .onEach {
                // A new collector is built for each emission, with this view model, the remove
                // flag and the id, and then applied to that emission.
                OrderFilterCollector(this, remove, orderId)(it)
                if (remove) reloadOrders()
            }
            .launchIn(viewModelScope)
    }

    /**
     * Shared completion for reject and accept. It clears the global loading flag, then hands the
     * per-item spinner and refresh to updateItemStatus, keyed by the list id.
     */
    private fun onOfferDecided(itemId: Long) {
        uiState.update { it.copy(isLoading = false) }
        updateItemStatus(itemId)
    }

    /**
     * Runs on the caller's thread. State changes go through update, which retries its lambda on
     * concurrent modification. Asynchronous work is launched in viewModelScope, so it stops when
     * the view model is cleared.
     */
    fun handleIntent(intent: MyOrdersIntent) {
        when (intent) {
            is LoadOrders -> reloadOrders()
            is LoadEntityOnlyIds -> {
                // Only the emission matters here: it clears isLoading, and the emitted value
                // itself is ignored.
                myOrdersRepository.getEntityOnlyIdsFlow()
                    .onEach {
                        uiState.update { state -> state.copy(isLoading = false) }
                    }
                    .launchIn(viewModelScope)
            }
            is SelectTab -> {
                // Both lists are emptied and paging is reset, so items from the previous tab are
                // not shown while page 1 loads. pageCount keeps its old value until the result
                // arrives.
                uiState.update {
                    it.copy(
                        selectedEntityType = intent.entityType,
                        buyingOrders = emptyList(),
                        sellingOrders = emptyList(),
                        currentPage = 1,
                        hasMore = true
                    )
                }
                reloadOrders()
            }
            is SelectRole -> {
                // Same reset as a tab change, applied to a role change.
                uiState.update {
                    it.copy(
                        selectedRole = intent.role,
                        buyingOrders = emptyList(),
                        sellingOrders = emptyList(),
                        currentPage = 1,
                        hasMore = true
                    )
                }
                reloadOrders()
            }
            is SetActionableOnly -> {
                // Toggling the actionable filter refetches at once, unlike status and sort
                // changes.
                uiState.update { it.copy(showActionableOnly = intent.enabled) }
                reloadOrders()
            }
            is ShowFilterSheet -> uiState.update { it.copy(showFilterBottomSheet = true) }
            is DismissFilterSheet -> uiState.update { it.copy(showFilterBottomSheet = false) }
            is ApplyFilters -> {
                // FilterSelected and OrderBySelected only store the choice. The fetch happens here
                // when the sheet is applied.
                uiState.update { it.copy(showFilterBottomSheet = false) }
                reloadOrders()
            }
            is FilterSelected -> uiState.update {
                it.copy(
                    selectedStatus = intent.selectedStatus,
                    // Closed orders cannot be limited to actionable ones
                    showActionableOnly = if (intent.selectedStatus == OrderStatus.CLOSED) false else it.showActionableOnly
                )
            }
            is OrderBySelected -> uiState.update { it.copy(selectedOrderBy = intent.selectedOrderBy) }
            is Refresh -> reloadOrders()
            is LoadNextPage -> {
                // Skips the request while a page is loading or after the last page. isPageLoading
                // is set before the launch, so a second LoadNextPage that arrives before the
                // result is ignored. For example, currentPage 2 requests page 3 in append mode.
                if (!uiState.value.isPageLoading && uiState.value.hasMore) {
                    val nextPage = uiState.value.currentPage + 1
                    uiState.update { it.copy(isPageLoading = true) }
                    ordersJob = viewModelScope.launch { fetchOrders(nextPage, true) }
                }
            }
            is OpenOrder -> viewModelScope.launch { intentChannel.send(intent) }
            is OnOrderAction -> handleItemAction(intent, false)
            is RefreshOffer -> updateItemStatus(intent.orderId)
            is ShowRejectOfferConfirmation -> uiState.update {
                // Stores the offer and list ids that RejectOffer reads after the user confirms.
                it.copy(
                    selectedOfferId = intent.offerId,
                    selectedListId = intent.itemId,
                    showRejectOfferSheet = true
                )
            }
            is RejectOffer -> {
                // The ids come from the earlier ShowRejectOfferConfirmation. If either one is
                // missing, handleIntent returns without sending a request.
                uiState.update { it.copy(isLoading = true, showRejectOfferSheet = false) }
                val offerId = uiState.value.selectedOfferId?.toString() ?: return
                val itemId = uiState.value.selectedListId ?: return
                myOrdersRepository.observeOffers(UpdateOfferRequest(offerId, "reject"))
                    .onEach { onOfferDecided(itemId) }
                    .launchIn(viewModelScope)
            }
            is ShowApproveOfferConfirmation -> uiState.update {
                // The offer id arrives as a string. toLong throws NumberFormatException if it is
                // not numeric.
                it.copy(
                    selectedOfferId = intent.offerId.toLong(),
                    selectedListId = intent.itemId,
                    showApproveOfferSheet = true
                )
            }
            is ShowAcceptOfferConfirmation -> uiState.update {
                // Only the list id is kept, and AcceptOffer sends it.
                it.copy(selectedListId = intent.itemId, showAcceptOfferSheet = true)
            }
            is OpenPriceOrder -> viewModelScope.launch { intentChannel.send(intent) }
            is DismissOrderActionDialog -> uiState.update {
                it.copy(showOrderActionSheet = false, selectedOrderId = null)
            }
            is DismissOfferDialogs -> uiState.update {
                it.copy(
                    showRejectOrderSheet = false,
                    showRejectOfferSheet = false,
                    showAcceptOfferSheet = false
                )
            }
            is ConfirmSellerReject -> {
                // The id is read before the update sets it to null. The id is stored when
                // handleItemAction opens the reject-order sheet.
                val orderId = uiState.value.selectedOrderId
                uiState.update {
                    it.copy(isLoading = true, selectedOrderId = null, showRejectOrderSheet = false)
                }
                if (orderId != null) {
                    // Each emission of the returned flow clears the loading flag and reloads the
                    // lists.
                    orderActionRepository.s(OrderActionRequest(orderId, OrderActionStatus.SELLER_REJECT, null))
                        .onEach {
                            uiState.update { state -> state.copy(isLoading = false) }
                            reloadOrders()
                        }
                        .launchIn(viewModelScope)
                } else {
                    // With no order selected, the user sees a retry message instead of a request
                    // being made.
                    uiState.update {
                        it.copy(isLoading = false, errorMessage = resource.getString(R.string.try_again_gentle))
                    }
                }
            }
            is OpenComplainManagement -> viewModelScope.launch { intentChannel.send(intent) }
            is CopyToClipBoard -> viewModelScope.launch { intentChannel.send(intent) }
            is AcceptOffer -> {
                // The list id was stored by ShowAcceptOfferConfirmation. When it is present,
                // completion runs through onOfferDecided, which refreshes that item.
                uiState.update { it.copy(isLoading = true, showAcceptOfferSheet = false) }
                val itemId = uiState.value.selectedListId
                if (itemId != null) {
                    myOrdersRepository.acceptOffer(itemId)
                        .onEach { onOfferDecided(itemId) }
                        .launchIn(viewModelScope)
                }
            }
            is SubmitOrderAction -> {
                // Uses the id from the intent, or else the selected one, only to decide whether to
                // forward. The forwarded intent still carries its own orderId, which may be null.
                val orderId = intent.orderId ?: uiState.value.selectedOrderId
                if (orderId != null) {
                    viewModelScope.launch { intentChannel.send(intent) }
                }
            }
            is ShowPriceDetails -> {
                // Look the order up in the first list, then in the second
                val order = uiState.value.buyingOrders
                    .firstOrNull { (it as? Order)?.id == intent.orderId } as? Order
                    ?: uiState.value.sellingOrders
                        .firstOrNull { (it as? Order)?.id == intent.orderId } as? Order
                // Orders are searched in both lists, and offer entries are skipped. With an
                // accepted offer the offered price is shown, otherwise the ad price. The first
                // buyer-protection fee and the first shipping fee are shown, and a missing fee
                // gives null. If no order matches, the state is left unchanged.
                if (order != null) {
                    uiState.update {
                        it.copy(
                            showPriceInfo = true,
                            selectedAdPrice = if (order.offerAvailable) order.offeredPrice?.formatted else order.adPrice.formatted,
                            selectedBuyerProtection = order.fees
                                .firstOrNull { fee -> fee.type == FeeType.BUYER_PROTECTION_FEE }?.price?.formatted,
                            selectedDeliveryPrice = order.fees
                                .firstOrNull { fee -> fee.type == FeeType.SHIPPING_FEE }?.price?.formatted,
                            selectedTotalPrice = order.sum?.formatted,
                            selectedBillingInfo = order.buyersBilling
                        )
                    }
                }
            }
            is DismissPriceDetails -> uiState.update {
                // Clears every price field that ShowPriceDetails filled, so the next opening
                // cannot show stale values.
                it.copy(
                    showPriceInfo = false,
                    selectedAdPrice = null,
                    selectedBuyerProtection = null,
                    selectedDeliveryPrice = null,
                    selectedTotalPrice = null,
                    selectedBillingInfo = null
                )
            }
            is DismissInfoDialog -> uiState.update { it.copy(showDac7Required = false) }
            is ShowError -> uiState.update { it.copy(errorMessage = intent.message) }
            is RetryPendingAction -> {
                // Re-runs the stored action with status true, then clears it so it cannot run a
                // second time.
                val pending = uiState.value.selectedAction
                if (pending != null) {
                    handleItemAction(pending, true)
                    uiState.update { it.copy(selectedAction = null) }
                }
            }
            is OpenWebView -> viewModelScope.launch { intentChannel.send(intent) }
            is DismissApproveOfferConfirmation -> dismissApproveOfferConfirmation()
            is ApproveOffer -> approveOrder()
            is ShowBanner -> showBanner(intent.banner)
            is DismissBanner -> clearBanner()
            is WithdrawOffer -> withdrawOrder()
            is ShowWithdrawOfferConfirmation -> showWithdrawOfferConfirmation(intent.offerId)
            is DismissWithdrawOfferConfirmation -> dismissWithdrawOfferConfirmation()
        }
    }

    /**
     * Branches on the ordinal of the action type, so reordering or inserting values in that enum
     * changes which branch runs. Ordinal 4 opens the reject-order sheet that ConfirmSellerReject
     * completes. Ordinals 5 and 7 to 10 are forwarded to the screen. Ordinal 11 sends a request
     * and reloads. Ordinal 17 opens the order action sheet. Any other ordinal is ignored.
     */
    private fun handleItemAction(intent: OnOrderAction, status: Boolean) {
        // Dispatch on the position of the action type in its enum
        when (intent.action.action.ordinal) {
            4 -> uiState.update {
                it.copy(selectedOrderId = intent.orderId, showRejectOrderSheet = true)
            }
            5 -> viewModelScope.launch { intentChannel.send(intent) }
            7, 8 -> viewModelScope.launch { intentChannel.send(intent) }
            9, 10 -> viewModelScope.launch { intentChannel.send(intent) }
            11 -> {
                // Requires a non-null orderId, and the !! throws NullPointerException otherwise.
                val orderId = intent.orderId!!
                orderActionRepository.s(OrderActionRequest(orderId, OrderActionStatus.BUYER_CONFIRM_OK, null))
                    .onEach {
                        uiState.update { state -> state.copy(isLoading = false) }
                        reloadOrders()
                    }
                    .launchIn(viewModelScope)
            }
            // Stores the order id that DismissOrderActionDialog later clears.
            17 -> uiState.update {
                it.copy(showOrderActionSheet = true, selectedOrderId = intent.orderId)
            }
            else -> {}
        }
    }

    private fun dismissApproveOfferConfirmation() = uiState.update { it.copy(showApproveOfferSheet = false) }
    private fun clearBanner() = uiState.update { it.copy(banner = null) }
    private fun showBanner(banner: Banner) = uiState.update { it.copy(banner = banner) }
    /**
     * Also clears selectedOfferId, which is why withdrawOrder reads the id before calling this.
     */
    private fun dismissWithdrawOfferConfirmation() = uiState.update {
        it.copy(selectedOfferId = null, showWithdrawOfferConfirmation = false)
    }
    /**
     * The string id is converted with toLong, which throws NumberFormatException if it is not
     * numeric.
     */
    private fun showWithdrawOfferConfirmation(offerId: String) = uiState.update {
        it.copy(selectedOfferId = offerId.toLong(), showWithdrawOfferConfirmation = true)
    }
}
