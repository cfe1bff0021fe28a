/*
 * Implements one suspending function whose body is chosen by an integer kind. The branches cover a
 * size animation, an offset callback, an offer-count call, a complaint send, an orders intent, a
 * delayed block, and payment status polling for two checkout view-models. The constructors fill
 * kind, receiver, payload and requestId, and invoke casts receiver, payload and its own argument
 * to the types the chosen branch expects. requestId is reused per branch as packed size or float
 * bits, a delay, or an id passed to repositories and events. A mismatched type makes a cast throw
 * ClassCastException.
 */
package app.orders

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import app.braze.DelegatingInvoker
import app.chat.flow.ConstraintFlow
import app.checkout.pickup.CheckoutViewModel2
import app.checkout.pickup.EmitCollector
import app.checkout.pickup.PickupCheckoutViewModel
import app.complaint2.ComplaintFormUiState
import app.complaint2.ComplaintViewModel
import app.coroutines2.ComplaintRepository
import app.coroutines2.ErrorCollector
import app.coroutines2.OrderOffersRepository
import app.coroutines2.SendComplaintFlow
import app.datastore.MultiTaskCoroutine
import app.events.ChannelEventSuccess
import app.events.LoadingState
import app.network.usecase.PaymentStatusPoller
import app.network.usecase.PollingConfig
import app.order.flow.MyOrdersViewModel
import app.orders2.OpenComplainManagement
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

/**
 * Suspending block that runs one of several background tasks.
 * The [kind] selects which task body runs.
 */
class TaskSuspendLambda : suspend (Any?) -> Unit {

    /**
     * Values 0 to 6 each select a branch in invoke, and any other value falls to the else branch.
     */
    val kind: Int
    /**
     * Kind 0 packs two Ints in it, kind 1 packs two Float bit patterns, and kind 5 uses it as a
     * delay in milliseconds. The other kinds pass it on as an id.
     */
    val requestId: Long
    /**
     * Null when built by the first two constructors, which suits kinds 1, 2 and 5 because they
     * read only payload.
     */
    val receiver: Any?
    val payload: Any?

    constructor(requestId: Long, block: suspend (CoroutineScope) -> Unit) {
        // Fixed to the delayed-block branch, where requestId is the wait in milliseconds.
        kind = 5
        this.requestId = requestId
        receiver = null
        payload = block
    }

    constructor(payload: Any?, requestId: Long, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.requestId = requestId
        receiver = null
    }

    constructor(receiver: Any?, requestId: Long, payload: Any?, kind: Int) {
        this.kind = kind
        this.receiver = receiver
        this.requestId = requestId
        this.payload = payload
    }

    constructor(viewModel: MyOrdersViewModel, event: OpenComplainManagement, requestId: Long) {
        // invoke never reads the stored event; it builds a new one from requestId and the current
        // role.
        kind = 4
        receiver = viewModel
        payload = event
        this.requestId = requestId
    }

    /**
     * The argument is a CoroutineScope for kinds 1 and 5 and a FlowCollector for kind 2; the other
     * branches ignore it.
     */
    override suspend fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                // animate to the target size; the long packs width (upper half) and height
                val node = payload as ResizeNode
                val animation = receiver as ResizeAnimation
                // Example: requestId = (100L shl 32) or 50L gives IntSize(100, 50), since toInt
                // keeps only the low 32 bits.
                val target = IntSize((requestId shr 32).toInt(), requestId.toInt())
                animation.animatable.animateTo(target, node.animationSpec)
            }
            1 -> {
                // pass the offset to the target's callback; the long packs the x (upper half) and y float bits
                val target = payload as f0.o0_2
                // Example: requestId 0x3F80000040000000 gives Offset(1.0f, 2.0f), because
                // 0x3F800000 and 0x40000000 are the IEEE bits of 1.0 and 2.0.
                val offset = Offset(Float.fromBits((requestId shr 32).toInt()), Float.fromBits(requestId.toInt()))
                target.W(scope as CoroutineScope, offset)
            }
            2 -> {
                // report loading, call the api, drop the cached entry, then report success
                val repo = payload as OrderOffersRepository
                val cons = scope as FlowCollector<Any?>
                cons.emit(LoadingState)
                // If this call throws, the cache entry stays and no success event is emitted.
                repo.api.getActionCount(requestId)
                repo.offersCache.items.remove(requestId)
                cons.emit(ChannelEventSuccess(Unit))
            }
            3 -> {
                // update the form state, then send the complaint and collect its results
                val vm = receiver as ComplaintViewModel
                val state = vm.uiState
                // The new copy is written before the fields below are read, so the send uses the
                // updated state.
                vm.uiState = ComplaintFormUiState.copy(state, null, null, null, null, true, null, false, null, 207)

                val repository = vm.complaintRepository
                val problemType = vm.uiState.problemType
                val description = vm.uiState.description
                val attachedFiles = vm.uiState.attachedFiles
                val complaintRepository = repository as ComplaintRepository
                val flow = SendComplaintFlow(
                    problemType,
                    description,
                    attachedFiles,
                    complaintRepository,
                    requestId,
                    null,
                )
                val constrained = ConstraintFlow(flow)
                val full = hg0.s_2(constrained, ErrorCollector(complaintRepository, null, 0))
                val collector = MultiTaskCoroutine(vm, payload as DelegatingInvoker, null, 3)
                // collectLatest cancels the collector's work on a value when a newer one arrives,
                // and it suspends until the flow completes.
                full.collectLatest(collector)
            }
            4 -> {
                // send the "open complaint management" event for the selected role
                val vm = receiver as MyOrdersViewModel
                val channel = vm.intentChannel
                val mode = vm.uiState.value.selectedRole
                val next = OpenComplainManagement(requestId, mode)
                // send suspends while the channel has no room for the event.
                channel.send(next)
            }
            5 -> {
                // wait for the given time, then run the block
                val coroutineScope = scope as CoroutineScope
                // A zero or negative delay returns at once, and the block then runs in the same
                // scope that invoke received.
                delay(requestId)
                (payload as suspend (CoroutineScope) -> Unit).invoke(coroutineScope)
            }
            6 -> {
                // collect the status updates of a pickup checkout transaction
                val vm = receiver as PickupCheckoutViewModel
                val repository = vm.paymentRepository
                val key = payload as String
                val pollCount = PollingConfig(2.seconds, 3.seconds)
                val flow = PaymentStatusPoller(pollCount, repository, requestId, key, null)
                // The two polling branches differ only in the view-model type and the last
                // EmitCollector argument, 0 here and 1 in the else branch.
                ConstraintFlow(flow).collect(EmitCollector(vm, requestId, 0))
            }
            else -> {
                // same as kind 6, for the other checkout view-model
                val vm = receiver as CheckoutViewModel2
                val repository = vm.paymentRepository
                val key = payload as String
                val pollCount = PollingConfig(2.seconds, 3.seconds)
                val flow = PaymentStatusPoller(pollCount, repository, requestId, key, null)
                ConstraintFlow(flow).collect(EmitCollector(vm, requestId, 1))
            }
        }
    }
}
