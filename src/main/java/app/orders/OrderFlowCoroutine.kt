/*
 * Runs one of many small coroutine bodies, chosen by an integer kind fixed when the object is
 * built. The bodies include collecting snapshot or plain flows into state holders, forwarding
 * drag, press and scroll events, emitting interactions, running image requests and database
 * transactions, and loading orders and offers. Each constructor stores the kind and up to three
 * captured values; invoke casts the receiver and those values to the types its branch expects, so
 * the constructor and kind used must match the branch. Kind 27 hands off to emitOrderOffers. Any
 * kind without its own branch turns a flow into a state flow delivered through a deferred.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.orders

import android.content.Context
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.text.selection.MagnifierSpringSpec
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DefaultScrollableState
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.DraggableNode
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material3.FabElevations
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.platform.GlobalSnapshotManager
import androidx.compose.ui.unit.IntSize
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.model.WorkSpec
import chat.MessageListTarget
import com.oblera.iberica.evrezo.R
import app.chat.handlers.LambdaDispatcher as DeltaHandler
import sh.calvin.reorderable.ReorderableCollectionItemScope as DragItem
import app.interop.LibraryBlocks
import hu.evrezo.feature.order.data.model.network.NetworkMyOrders
import coil3.RealImageLoader as ImageLoaderImpl
import coil3.compose.AsyncImagePainter
import coil3.compose.AsyncImagePainter.State.Error as ErrorState
import coil3.compose.AsyncImagePainter.Input as PainterInput
import coil3.compose.AsyncImagePainter.State.Success as SuccessState
import coil3.compose.asPainter
import coil3.request.ErrorResult
import coil3.request.ImageRequest as ImageLoadRequest
import coil3.request.SuccessResult
import io.getstream.chat.android.models.Message
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import events.ChannelEvent
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollableState
import app.orders3.GetMyOrdersRequest as MyOrdersQuery
import app.orders3.UpdateOfferRequest as OfferUpdate
import app.orders3.DelayArg as OrderOffersQuery
import app.coroutines2.OrderOffersRepository as OrdersRepository
import events.LoadingState as Loading
import events.ChannelEventSuccess as Success
import app.listing.steps.AreaDaoImpl as LocalDataSource
import storage.TransactionBlock
import androidx.room.util.performInTransactionSuspending as runInTransaction
import app.complaint3.ComplaintViewModel as ActionViewModel
import app.complaint3.ComplaintViewModel as ContentViewModel

/**
 * Suspend block shared by several callers; [kind] selects the body that runs, and the captured
 * values are kept in [holder], [target] and [source].
 */
class OrderFlowCoroutine : suspend (Any?) -> Any? {

    /**
     * Picks the branch in invoke: 0 to 28 each have their own branch, and every other value runs
     * the flow-to-state-flow branch.
     */
    val kind: Int
    /**
     * Null for the three- and one-argument constructors and for the job constructor; read by kinds
     * 1, 2, 3, 5, 6, 9, 15, 20, 23 and 24.
     */
    val holder: Any?
    val target: Any?
    val source: Any?

    constructor(item: DragItem, offsetState: MutableState<Offset>, sizeState: MutableState<IntSize>) {
        // Kind 2 later passes the item, then source, then target to the library block, so the
        // offset state travels in source and the size state in target.
        kind = 2
        holder = item
        source = offsetState
        target = sizeState
    }

    /**
     * Builds kind 21, which waits for job and then runs block in the receiver scope; holder is
     * left null.
     */
    constructor(job: Job, block: suspend (CoroutineScope) -> Any?) {
        kind = 21
        holder = null
        target = job
        source = block
    }

    /**
     * Builds kind 8, which drains channel for as long as it stays open; holder and target are
     * null.
     */
    constructor(channel: Channel<Unit>) {
        kind = 8
        holder = null
        target = null
        source = channel
    }

    /**
     * Short form for kinds that never read holder, which is left null.
     */
    constructor(target: Any?, source: Any?, kind: Int) {
        this.kind = kind
        this.holder = null
        this.target = target
        this.source = source
    }

    /**
     * Full form for kinds whose branch reads holder as well as target and source.
     */
    constructor(holder: Any?, target: Any?, source: Any?, kind: Int) {
        this.kind = kind
        this.holder = holder
        this.target = target
        this.source = source
    }

    /**
     * Most branches return Unit; kinds 13, 23 and 25 return a value produced by their work. A slot
     * or receiver of the wrong type fails with ClassCastException at the cast.
     */
    @OptIn(InternalCoroutinesApi::class)
    override suspend fun invoke(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                // The receiver is the produce-state scope whose value the caller observes.
                val scope = receiver as ProduceStateScope<Any?>
                val transition = target as Transition<EnterExitState>
                val shouldDispose = source as State<(EnterExitState, EnterExitState) -> Boolean>
                // The exit has finished when the transition stands at and aims for PostExit; only
                // then is the dispose rule asked, with the current and target states.
                val flow = snapshotFlow {
                    transition.currentState == EnterExitState.PostExit && transition.targetState == EnterExitState.PostExit
                }
                // snapshotFlow emits only when the Boolean changes, so the dispose rule is asked
                // again each time the exit becomes finished; while it is unfinished the value
                // stays false. collect returns only when the producer is cancelled.
                flow.collect { finished ->
                    scope.value = if (finished) shouldDispose.value(transition.currentState, transition.targetState) else false
                }
                return Unit
            }
            1 -> {
                val scope = source as ProduceStateScope<Any?>
                val flow = target as Flow<Any?>
                val context = holder as CoroutineContext
                // With the empty context the flow is collected in the caller's own context; any
                // other context runs the collection under withContext, while the values still go
                // to the same scope.
                if (context == EmptyCoroutineContext) {
                    flow.collect { scope.value = it }
                } else {
                    withContext(context) { flow.collect { scope.value = it } }
                }
                return Unit
            }
            2 -> {
                // Reorderable's drag handle start (its list state's onDragStart is internal): the
                // library's own block, with the item scope and the handle's offset and size.
                val start = LibraryBlocks.block(
                    "sh.calvin.reorderable.ReorderableCollectionItemScopeImpl\$draggableHandle\$1\$2\$1\$1",
                    holder as DragItem, source, target
                )
                start(receiver)
                return Unit
            }
            3 -> {
                val spec = target as WorkSpec
                val tracker = holder as WorkConstraintsTracker
                // The tracker's combined flow of the constraints that apply to the spec, each
                // change handed to the listener.
                val listener = source as OnConstraintsStateChangedListener
                // Collection goes on until the calling coroutine is cancelled, so the listener
                // hears every change for as long as tracking lasts.
                tracker.track(spec).collect { listener.onConstraintsStateChanged(spec, it) }
                return Unit
            }
            4 -> {
                // The target always ends up holding an empty message list.
                val messages = source as MessageListTarget
                val message: Message? = null
                if (message != null) {
                    messages.addMessage(message)
                }
                messages.setMessages(emptyList())
                return Unit
            }
            // The interaction is emitted first, and the handle, when given, is disposed only after
            // emit returns; if emit throws, the handle is not disposed here.
            5 -> {
                (holder as MutableInteractionSource).emit(target as Interaction)
                (source as DisposableHandle?)?.dispose()
                return Unit
            }
            // Same body as kind 5.
            6 -> {
                (holder as MutableInteractionSource).emit(target as Interaction)
                (source as DisposableHandle?)?.dispose()
                return Unit
            }
            7 -> {
                // The receiver scope is used only to launch animations, so collecting never waits
                // for an animation to end.
                val scope = receiver as CoroutineScope
                val flow = snapshotFlow { (target as State<*>).value }
                val animatable = source as Animatable<Offset, AnimationVector2D>
                // The text magnifier animates when its target moves to another line and snaps
                // along a line, so it stays with the gesture there.
                flow.collect { value ->
                    val targetValue = value as Offset
                    // Example: the magnifier at (10, 20) and a new target at (40, 20) share a y,
                    // so it snaps; a target at (40, 60) starts a spring animation instead.
                    // Unspecified offsets always snap.
                    if (animatable.value.isSpecified && targetValue.isSpecified && animatable.value.y != targetValue.y) {
                        scope.launch { animatable.animateTo(targetValue, MagnifierSpringSpec) }
                    } else {
                        animatable.snapTo(targetValue)
                    }
                }
                return Unit
            }
            8 -> {
                (source as Channel<Unit>).consumeEach {
                    GlobalSnapshotManager.sent.set(false)
                    Snapshot.sendApplyNotifications()
                }
                return Unit
            }
            9 -> {
                // Inferred from its callers: kinds 9 and 24 clear the complaint screen's error.
                (holder as ContentViewModel).state.update { it.copy(error = null) }
                // The error is cleared before the snackbar appears. showSnackbar suspends until
                // the short snackbar is dismissed, so this branch returns only then.
                val message = (source as Context).getString(R.string.try_again_gentle)
                (target as SnackbarHostState).showSnackbar(message, duration = SnackbarDuration.Short)
                return Unit
            }
            10 -> {
                // The caller's two-argument block receives the anchored drag scope first and the
                // receiver second.
                val block = target as suspend (Any?, Any?) -> Any?
                block((source as AnchoredDraggableState<*>).anchoredDragScope, receiver)
                return Unit
            }
            11 -> {
                // The receiver pair is split so that the block gets the drag scope, then the
                // pair's first and second values.
                val pair = receiver as Pair<*, *>
                val block = target as suspend (Any?, Any?, Any?) -> Any?
                block((source as AnchoredDraggableState<*>).anchoredDragScope, pair.first, pair.second)
                return Unit
            }
            12 -> {
                val scope = receiver as CoroutineScope
                val interactions = ArrayList<Any?>()
                // The floating action button's elevation follows the newest hover, focus or press
                // that has not ended yet, or falls back to its default.
                (target as MutableInteractionSource).interactions
                    .collect { interaction ->
                        when (interaction) {
                            is HoverInteraction.Enter -> interactions.add(interaction)
                            is HoverInteraction.Exit -> interactions.remove(interaction.enter)
                            is FocusInteraction.Focus -> interactions.add(interaction)
                            is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                            is PressInteraction.Press -> interactions.add(interaction)
                            is PressInteraction.Release -> interactions.remove(interaction.press)
                            is PressInteraction.Cancel -> interactions.remove(interaction.press)
                        }
                        // Example: a hover enter followed by a press gives the list [hover,
                        // press], so the press sets the elevation; after its release the list is
                        // [hover], and with nothing left the target is null.
                        val targetInteraction = interactions.lastOrNull() as Interaction?
                        scope.launch {
                            // A coroutine is launched for each change, and earlier launches are
                            // not cancelled here. suspendCoroutineUninterceptedOrReturn hands the
                            // launch's continuation straight to animateElevation, which takes it
                            // as an explicit argument.
                            suspendCoroutineUninterceptedOrReturn<Unit> { c ->
                                FabElevations.animateElevation(source, targetInteraction, c)
                            }
                        }
                    }
                return Unit
            }
            13 -> {
                val request = source as ImageLoadRequest
                val loader = target as ImageLoaderImpl
                val scope = receiver as CoroutineScope
                // Coil's request run on the main dispatcher (its private execute, reached through the public one).
                val deferred = scope.async(
                    kotlinx.coroutines.Dispatchers.Main.immediate,
                    block = { loader.execute(request) },
                )
                val requestTarget = request.target
                // The loader's result goes back to the caller of invoke; if execute throws, await
                // rethrows that exception here.
                return deferred.await()
            }
            14 -> {
                // The flag stays true only while the block runs. The finally clause resets it even
                // when the block throws or is cancelled.
                val isScrolling = (target as DefaultScrollableState).isScrollingState
                isScrolling.value = true
                try {
                    (source as suspend (Any?) -> Any?).invoke(receiver)
                } finally {
                    isScrolling.value = false
                }
                return Unit
            }
            15 -> {
                val state = holder as ScrollableState
                // The scroll runs under the state's scrollMutex, so a new scroll waits on or takes
                // over the current one instead of running alongside it (the state's own scroll).
                state.scroll(target as MutatePriority, source as suspend ScrollScope.() -> Unit)
                return Unit
            }
            16 -> {
                // dragBy is called on the receiver's drag scope, once for each delta the target
                // block delivers.
                val scope = receiver as DragScope
                val node = source as DraggableNode
                // Each delta, reversed when the node asks for it, drags by its component along the
                // node's orientation.
                (target as suspend ((DragEvent.DragDelta) -> Unit) -> Unit).invoke { dragDelta ->
                    val delta = dragDelta.delta * (if (node.reverseDirection) -1.0f else 1.0f)
                    scope.dragBy(if (node.orientation == Orientation.Vertical) delta.y else delta.x)
                }
                return Unit
            }
            17 -> {
                val node = target as DraggableNode
                val scope = receiver as CoroutineScope
                val onDragStopped = node.onDragStopped
                // Example: velocity (100, -200) reversed becomes (-100, 200); a horizontal node
                // hands -100 to onDragStopped together with the receiver scope.
                val velocity = (source as DragEvent.DragStopped).velocity *
                    (if (node.reverseDirection) -1.0f else 1.0f)
                val value = if (node.orientation == Orientation.Vertical) velocity.y else velocity.x
                onDragStopped.invoke(scope, value)
                return Unit
            }
            18 -> {
                (target as suspend (Any?) -> Any?).invoke(DeltaHandler(29, receiver, source))
                return Unit
            }
            19 -> {
                val logic = target as ScrollingLogic
                // The logic's outer scope is set to this receiver first; only then is the block
                // given the logic's nested scroll scope.
                logic.outerStateScope = receiver as ScrollScope
                (source as suspend (Any?) -> Any?).invoke(logic.nestedScrollScope)
                return Unit
            }
            20 -> {
                val onPress = holder as suspend PressGestureScope.(Offset) -> Unit
                // onPress runs with the press scope as its receiver and the pointer change's
                // position as its offset.
                onPress(target as PressGestureScope, (source as PointerInputChange).position)
                return Unit
            }
            21 -> {
                // join waits until the job completes, normally or by cancellation. If the caller
                // is cancelled while waiting, join throws and the block never runs.
                val scope = receiver as CoroutineScope
                (target as Job).join()
                (source as suspend (CoroutineScope) -> Any?).invoke(scope)
                return Unit
            }
            22 -> {
                val painter = target as AsyncImagePainter
                val input = source as PainterInput
                // With a preview handler, the request is updated with true and the handler
                // produces the state, so the loader never executes the request.
                val previewHandler = painter.previewHandler
                if (previewHandler != null) {
                    val request = painter.updateRequest(input.request, true)
                    val state = previewHandler.handle(input.imageLoader, request)
                    painter.updateState(state)
                    return Unit
                }
                val request = painter.updateRequest(input.request, false)
                // The painter's image loader must be the real loader implementation, or the cast
                // fails before any request runs.
                val result = (input.imageLoader as ImageLoaderImpl).execute(request)
                val state = when (result) {
                    is SuccessResult ->
                        SuccessState(result.image.asPainter(result.request.context, painter.filterQuality), result)
                    is ErrorResult -> {
                        // An error result with no image still yields an error state, with a null
                        // painter.
                        val image = result.image
                        val errorPainter = if (image != null) {
                            image.asPainter(result.request.context, painter.filterQuality)
                        } else {
                            null
                        }
                        ErrorState(errorPainter, result)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                painter.updateState(state)
                return Unit
            }
            23 -> {
                val database = (holder as LocalDataSource).database
                // The transaction block is built from target, source as a nullable Long, null and
                // 0, and whatever the transaction returns becomes the result of invoke.
                return runInTransaction(database, TransactionBlock(target, source as Long?, null, 0))
            }
            24 -> {
                (holder as ActionViewModel).state.update { it.copy(error = null) }
                val message = (source as Context).getString(R.string.try_again_gentle)
                (target as SnackbarHostState).showSnackbar(message, duration = SnackbarDuration.Short)
                return Unit
            }
            25 -> {
                val channel = target as SendChannel<Any?>
                // Any exception from send, including the one raised on a closed channel, comes
                // back as a closed result holding that exception instead of being thrown.
                val sent = runCatching { channel.send(source) }
                return if (sent.isFailure) {
                    ChannelResult.closed<Unit>(sent.exceptionOrNull())
                } else {
                    ChannelResult.success(Unit)
                }
            }
            26 -> {
                val repository = source as OrdersRepository
                val query = target as MyOrdersQuery
                val role = query.role
                val collector = receiver as FlowCollector<Any?>
                // Loading is emitted before the request, so collectors see it even when the call
                // or the role check fails.
                collector.emit(Loading)
                val response: NetworkMyOrders = repository.api.getMyOrders(
                    query.entityType,
                    query.page,
                    query.limit,
                    role?.value,
                    query.status,
                    query.actionable,
                    query.orderBy,
                )
                // A null role is still sent to the API as null. The exception is thrown only after
                // the response arrives, and by then Loading is the only value emitted.
                if (role == null) {
                    throw IllegalArgumentException("Role is required for mapping orders")
                }
                // Each order yields at most one item, in response order, through the my-orders
                // mapper; the page keeps the response's pagination.
                val page = repository.myOrdersMapper.map(response, role)
                collector.emit(Success(page))
                return Unit
            }
            27 -> return emitOrderOffers(receiver)
            28 -> {
                val repository = target as OrdersRepository
                val collector = receiver as FlowCollector<Any?>
                collector.emit(Loading)
                val update = source as OfferUpdate
                // If updateOffer throws, the cache keeps its entries and no Success is emitted.
                repository.api.updateOffer(update.offerId, update.action)
                val cache = repository.offersCache
                // Clearing the map and resetting lastUpdated to 0 makes the age check in
                // emitOrderOffers fail, so the next non-forced read fetches again.
                cache.entries.clear()
                cache.lastUpdated = 0L
                collector.emit(Success(Unit))
                return Unit
            }
            else -> {
                val deferred = source as CompletableDeferred<Any?>
                val scope = receiver as CoroutineScope
                try {
                    // The ref carries the created state flow across calls of the collect lambda.
                    val state = Ref.ObjectRef<Any?>()
                    // The first value creates the state flow that completes the deferred; later
                    // values update it.
                    (target as Flow<Any?>).collect { value ->
                        val current = state.element as MutableStateFlow<Any?>?
                        if (current != null) {
                            // Example: a flow emitting 1 then 2 completes the deferred with a
                            // state flow holding 1 at the first value, and that flow then moves to
                            // 2.
                            current.value = value
                        } else {
                            val created = MutableStateFlow(value)
                            state.element = created
                            deferred.complete(created.asStateFlow())
                        }
                    }
                    if (state.element == null) {
                        // A flow that ends without emitting fails the deferred with
                        // NoSuchElementException instead of leaving it incomplete.
                        deferred.completeWith(Result.failure(NoSuchElementException("Flow is empty")))
                    }
                } catch (e: Throwable) {
                    // The failure reaches both the deferred (this has no effect if the deferred is
                    // already complete) and the caller, through the rethrow.
                    deferred.completeExceptionally(e)
                    throw e
                }
                return Unit
            }
        }
    }

    /**
     * Emits Loading and then either the cached offers for the query's adId or the result of
     * fetchOffers. A forced refresh always fetches. Otherwise the cache is read only while it is
     * fresh; a missing entry also leads to a fetch. Example: with lastUpdated 1_000, the clock at
     * 4_000 and maxAgeMillis 5_000, the age of 3_000 passes, so an entry for adId is emitted as
     * Success. With lastUpdated at 0, as kind 28 leaves it, the age equals the clock time.
     */
    private suspend fun emitOrderOffers(receiver: Any?): Any? {
        val query = target as OrderOffersQuery
        val repository = source as OrdersRepository
        val collector = receiver as FlowCollector<Any?>
        collector.emit(Loading)
        if (query.forceRefresh) {
            repository.fetchOffers(collector as FlowCollector<ChannelEvent>, query)
        } else {
            val cache = repository.offersCache
            val orderId = query.adId
            // Cached offers are only used while they are younger than the cache's maximum age.
            val cached = if (System.currentTimeMillis() - cache.lastUpdated < cache.maxAgeMillis) {
                cache.entries[orderId]
            } else {
                null
            }
            if (cached != null) {
                collector.emit(Success(cached))
            } else {
                repository.fetchOffers(collector as FlowCollector<ChannelEvent>, query)
            }
        }
        return Unit
    }
}
