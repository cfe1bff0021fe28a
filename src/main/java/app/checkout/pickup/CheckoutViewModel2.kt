package app.checkout.pickup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingAddressAction
import app.links.DeliveryOptionsFailure
import app.links.DeliveryOptionsSuccess
import app.links.GenericUrlHolder
import app.links.UrlHolder
import app.orders2.FeeType
import app.orders2.OrderPayload
import app.orders2.OrderType
import delivery.DeliveryPrices
import errors.ErrorMessageMapper
import form.data.OrderUiState
import form.data.SubmissionState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import orderinfo.OrderCheckAllowed
import orderinfo.OrderCheckFailed
import orderinfo.OrderCheckPending
import orderinfo.OrderCheckResult
import orderinfo.OrderRepository

/**
 * Drives the order screen for paying a return's shipping (OrderType.PAYING_FOR_RETURN, opened when
 * the payment page returns with the order and its payment id): it polls the payment's status (2 s
 * before the first ask, then every 3 s, at most 60 times, as PollingConfig gives them) and loads the
 * order's info once the payment went through; a failed payment or a failed call shows its error.
 * The submission state follows: Loading while asking, then Success or Error.
 */
class CheckoutViewModel2(
    /** The payment status and the order info. */
    val paymentRepository: OrderRepository,
    private val errorTranslations: ErrorMessageMapper,
) : ViewModel(), FlowHost {

    private val state = MutableStateFlow(OrderUiState())
    override fun getOutputFlow(): StateFlow<OrderUiState> = state.asStateFlow()

    /** The screen's one-off events (scroll targets, pickers to open). */
    val eventChannel = Channel<Any?>(Channel.BUFFERED)
    override fun getFlowState(): Flow<Any?> = eventChannel.receiveAsFlow()

    private var orderPayload: OrderPayload? = null

    /** The screen has no form to edit here, so no action changes the state. */
    override fun setCallbacks(billingAddressAction: BillingAddressAction) {
    }

    /** Only PAYING_FOR_RETURN payloads with an order and a payment load; any other shows the generic error. */
    override fun setSink(orderPayload: OrderPayload) {
        val orderId = orderPayload.orderId
        if (orderPayload.type != OrderType.PAYING_FOR_RETURN || orderId == null || orderPayload.transactionId == null) {
            showError(GenericUrlHolder(null))
            return
        }
        this.orderPayload = orderPayload
        state.update { it.copy(type = orderPayload.type, isLoading = true, error = null, orderId = orderId,
            transactionId = orderPayload.transactionId, submissionState = SubmissionState.Loading) }
        viewModelScope.launch {
            delay(2_000L)
            var status: OrderCheckResult = paymentRepository.checkOrder(orderPayload)
            var asked = 1
            while (status == OrderCheckPending && asked < 60) {
                delay(3_000L)
                status = paymentRepository.checkOrder(orderPayload)
                asked++
            }
            when (status) {
                is OrderCheckFailed -> showError(status.error)
                else -> loadOrderInfo(orderId, status)
            }
        }
    }

    /** Asks again when a screen opened from this one returns. */
    fun refresh() {
        orderPayload?.let { setSink(it) }
    }

    /** A payment still pending after the last ask ends in the generic error. */
    private suspend fun loadOrderInfo(orderId: Long, status: OrderCheckResult) {
        if (status != OrderCheckAllowed) {
            showError(GenericUrlHolder(null))
            return
        }
        when (val result = paymentRepository.api.getOrderInfoLegacy(orderId)) {
            is DeliveryOptionsSuccess -> {
                val info = result.data
                state.update {
                    it.copy(
                        prices = DeliveryPrices(
                            info.adPrice, info.offeredPrice, info.offerAvailable,
                            info.fees.firstOrNull { fee -> fee.type == FeeType.BUYER_PROTECTION_FEE }?.price,
                            info.fees.firstOrNull { fee -> fee.type == FeeType.SHIPPING_FEE }?.price,
                            info.sum,
                        ),
                        adListId = info.listId,
                        adName = info.adTitle,
                        adImage = info.adImageUrl,
                        isLoading = false,
                        submissionState = SubmissionState.Success,
                    )
                }
            }
            is DeliveryOptionsFailure -> showError(result.error)
        }
    }

    private fun showError(error: UrlHolder) {
        state.update { it.copy(isLoading = false, error = errorTranslations.map(error), submissionState = SubmissionState.Error) }
    }
}
