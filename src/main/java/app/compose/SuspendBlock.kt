/*
 * Runs many two-argument suspending lambdas through one SuspendLambda class, with caseId choosing
 * which body runs and label recording where a suspended run resumes. A call to invoke first calls
 * create, which copies the captured values into a fresh instance, so each run has its own label
 * and scratch fields. It then starts that instance's invokeSuspend at label 0. Before each
 * suspending call, a body saves the locals it still needs into receiver and the captured fields,
 * sets label and returns COROUTINE_SUSPENDED; the resumed call reads them back. Case 11 relies on
 * the two private functions at the end to open and close a text field's input session.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.compose

import app.orders.OrderFlowCoroutine

import app.interop.LibraryBlocks
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import model.request.GetCityByIdRequest as GetCityRequest
import model.request.GetRegionRequest
import app.suburbs.CityFound
import app.suburbs.CityResult
import app.suburbs.RegionLoaded as RegionFound
import app.suburbs.RegionResult
import com.google.firebase.messaging.y_2
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.CoroutineScope
import eg0.c0_2
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.PressGestureScope
import hu.evrezo.feature.order.data.model.network.NetworkOrder
import hu.evrezo.feature.order.data.model.network.NetworkUpdateOrderRequest
import io.getstream.chat.android.models.Channel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.options.DistanceFilter
import app.area.AreaSelection as LocationSearchArgs
import app.area.LabeledValue
import app.conversation.ui2.ConversationViewModel as LocationSearchViewModel
import app.location.search.SearchLocation
import app.location.search.LocationSearchUiState
import app.order.network.OrderApi
import app.order.Order
import events.LoadingState as OrderUpdateLoading
import events.ChannelEventSuccess as OrderUpdated
import app.requests.ActionRequest as UpdateOrderParams
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex
import androidx.compose.runtime.ProduceStateScope
import socket.ChatSocket
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.Recomposer
import io.getstream.chat.android.client.events.ChatEvent
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.foundation.text.TextLayoutResultProxy
import androidx.compose.foundation.text.LegacyTextFieldState
import coil3.request.ImageRequest
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Suspending block whose case is selected by caseId.
 */
internal class SuspendBlock : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Used by create for cases 2, 3, 6 and 9, which keep only two captured values. The arity 2
     * given to super matches the Function2 interface.
     */
    constructor(firstCaptured: Any?, secondCaptured: Any?, completion: Continuation<*>?, caseId: Int) : super(2, completion as Continuation<Any?>?) {
        this.caseId = caseId
        this.firstCaptured = firstCaptured
        this.secondCaptured = secondCaptured
    }

    /**
     * Used by create for cases 0, 1, 5 and 7. Each of those then sets receiver to the first
     * argument of invoke.
     */
    constructor(
        thirdCaptured: Any?,
        fourthCaptured: Any?,
        firstCaptured: Any?,
        secondCaptured: Any?,
        completion: Continuation<*>?,
        caseId: Int
    ) : super(2, completion as Continuation<Any?>?) {
        this.caseId = caseId
        this.thirdCaptured = thirdCaptured
        this.fourthCaptured = fourthCaptured
        this.firstCaptured = firstCaptured
        this.secondCaptured = secondCaptured
    }

    /**
     * Used by create for cases 4, 8, 11 and any higher caseId. For these cases receiver is a
     * captured value that is copied over, and the first argument of invoke is ignored.
     */
    constructor(
        receiver: Any?,
        thirdCaptured: Any?,
        fourthCaptured: Any?,
        firstCaptured: Any?,
        secondCaptured: Any?,
        completion: Continuation<*>?,
        caseId: Int
    ) : super(2, completion as Continuation<Any?>?) {
        this.caseId = caseId
        this.receiver = receiver
        this.thirdCaptured = thirdCaptured
        this.fourthCaptured = fourthCaptured
        this.firstCaptured = firstCaptured
        this.secondCaptured = secondCaptured
    }

    /**
     * Fixes caseId at 10 and stores the recomposer in fourthCaptured, where runWithRecomposer and
     * create look for it.
     */
    constructor(recomposer: Recomposer, firstCaptured: suspend CoroutineScope.(MonotonicFrameClock) -> Unit, secondCaptured: MonotonicFrameClock, completion: Continuation<*>?) : super(2, completion as Continuation<Any?>?) {
        this.caseId = 10
        this.fourthCaptured = recomposer
        this.firstCaptured = firstCaptured
        this.secondCaptured = secondCaptured
    }

    /**
     * Resume point of the current run. It is 0 on a fresh instance and is set just before each
     * suspending call, so the next invokeSuspend continues after that call; any value outside a
     * case's known labels ends in IllegalStateException.
     */
    var label = 0
    /**
     * Chooses the body in both create and invokeSuspend, and is copied unchanged into every fresh
     * instance.
     */
    val caseId: Int
    /**
     * The captured values are read as different types per case. For example, it is a
     * Lifecycle.State-producing context in case 0, a view model in case 6 and a selection manager
     * in case 11.
     */
    val firstCaptured: Any?
    val secondCaptured: Any?

    var thirdCaptured: Any? = null

    /**
     * Mutable because cases 2, 3, 6 and 9 overwrite it to keep a local across a suspension. A
     * fresh instance made by create still gets the originally captured value, because create runs
     * before any body does.
     */
    var fourthCaptured: Any? = null

    /**
     * Holds either the first argument of invoke or a captured value, depending on the case. Cases
     * 2, 3, 6 and 9 also reuse it to carry a mutex, list or collector across a suspension.
     */
    var receiver: Any? = null

    /**
     * Body of case 10. At label 0 it builds the block and calls it with receiver as its first
     * argument and this instance as the continuation. Whatever the block returns, suspension
     * marker or final value, is handed straight back to the caller.
     */
    private fun runWithRecomposer(result: Result<Any?>): Any? {
        // Recomposer.recompositionRunner's block, whose claim of the recomposer, apply observer and
        // running-set entry read the recomposer's private state: the library's own runs, with the
        // recomposer, the runner and the parent frame clock it captures.
        when (label) {
            0 -> {
                result.getOrThrow()
                val block = LibraryBlocks.block(
                    "androidx.compose.runtime.Recomposer\$recompositionRunner\$2",
                    fourthCaptured as Recomposer, firstCaptured as suspend CoroutineScope.(MonotonicFrameClock) -> Unit, secondCaptured as MonotonicFrameClock
                )
                // Set before the call, so that a resume after the block suspends lands in branch 1
                // rather than rebuilding the block.
                label = 1
                return (block as (Any?, Continuation<*>) -> Any?)(receiver, this)
            }
            // The block's resumed value is the run's result; a failure is rethrown.
            1 -> return result.getOrThrow()
            else ->
                throw IllegalStateException(
                    "call to 'resume' before 'invoke' with coroutine"
                )
        }
    }

    /**
     * Value is the first argument of invoke. It goes into receiver only in cases 0, 1, 5, 7, 9 and
     * 10; every other case copies its own receiver. Because each run gets a new instance, label
     * and the scratch fields of this instance are never touched by a run.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (caseId) {
            0 -> {
                val cont = SuspendBlock(thirdCaptured, fourthCaptured, firstCaptured, secondCaptured, completion, caseId)
                cont.receiver = value
                return cont as Continuation<Unit>
            }
            1 -> {
                val cont = SuspendBlock(thirdCaptured, fourthCaptured, firstCaptured, secondCaptured, completion, caseId)
                cont.receiver = value
                return cont as Continuation<Unit>
            }
            2 -> {
                val cont = SuspendBlock(firstCaptured, secondCaptured, completion, caseId)
                return cont as Continuation<Unit>
            }
            3 -> {
                val cont = SuspendBlock(firstCaptured, secondCaptured, completion, caseId)
                return cont as Continuation<Unit>
            }
            4 -> {
                val cont = SuspendBlock(receiver, thirdCaptured, fourthCaptured, firstCaptured, secondCaptured, completion, caseId)
                return cont as Continuation<Unit>
            }
            5 -> {
                val cont = SuspendBlock(thirdCaptured, fourthCaptured, firstCaptured, secondCaptured, completion, caseId)
                cont.receiver = value
                return cont as Continuation<Unit>
            }
            6 -> {
                val cont = SuspendBlock(firstCaptured, secondCaptured, completion, caseId)
                return cont as Continuation<Unit>
            }
            7 -> {
                val cont = SuspendBlock(thirdCaptured, fourthCaptured, firstCaptured, secondCaptured, completion, caseId)
                cont.receiver = value
                return cont as Continuation<Unit>
            }
            8 -> {
                val cont = SuspendBlock(receiver, thirdCaptured, fourthCaptured, firstCaptured, secondCaptured, completion, caseId)
                return cont as Continuation<Unit>
            }
            9 -> {
                val cont = SuspendBlock(firstCaptured, secondCaptured, completion, caseId)
                cont.receiver = value
                return cont as Continuation<Unit>
            }
            10 -> {
                val cont = SuspendBlock(fourthCaptured as Recomposer, firstCaptured as suspend CoroutineScope.(MonotonicFrameClock) -> Unit, secondCaptured as MonotonicFrameClock, completion)
                cont.receiver = value
                return cont as Continuation<Unit>
            }
            11 -> {
                val cont = SuspendBlock(receiver, thirdCaptured, fourthCaptured, firstCaptured, secondCaptured, completion, caseId)
                return cont as Continuation<Unit>
            }
        }
        // Any caseId above 11 takes this path, copying all five fields like case 11. The body it
        // reaches in invokeSuspend is the bring-into-view branch.
        val cont = SuspendBlock(receiver, thirdCaptured, fourthCaptured, firstCaptured, secondCaptured, completion, caseId)
        return cont as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Result.success(Unit) is the start signal. The getOrThrow at label 0 of each body finds
        // no failure and the new instance begins at label 0.
        val result = (create(p1, p2 as Continuation<*>) as SuspendBlock).invokeSuspend(Result.success(Unit))
        // Case 1 never completes normally, so its caller always sees a suspension.
        return if (caseId == 1) COROUTINE_SUSPENDED else result
    }

    /**
     * Dispatches first on caseId, then on label. At label 0, getOrThrow rethrows a failure the run
     * was started with; at later labels it rethrows the failure of the call that suspended, so an
     * error from a suspending step leaves the body at that point.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseId) {
            0 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val produceScope = receiver as ProduceStateScope<*>
                        val lifecycle = thirdCaptured as Lifecycle
                        val state = fourthCaptured as Lifecycle.State
                        val context = firstCaptured as kotlin.coroutines.CoroutineContext
                        val flow = secondCaptured as kotlinx.coroutines.flow.Flow<*>
                        // The block is built from the context, the flow and the producer scope.
                        // repeatOnLifecycle starts it each time the lifecycle reaches state and
                        // cancels it when the lifecycle falls below state.
                        val block = OrderFlowCoroutine(context, flow, produceScope, 1)
                        label = 1
                        // Suspends until `repeatOnLifecycle` returns, then finishes with Unit and no
                        // other result.
                        if ((Lifecycle::repeatOnLifecycle as (Any?, Any?, Any?, Continuation<*>) -> Any?)(lifecycle, state, block, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // Reached when repeatOnLifecycle resumes. A failure is rethrown here;
                    // otherwise control falls through to return Unit.
                    1 -> result.getOrThrow()
                    else ->
                        throw IllegalStateException(
                            "call to 'resume' before 'invoke' with coroutine"
                        )
                }
                return Unit
            }
            1 -> {
                // AndroidLegacyPlatformTextInputServiceAdapter.startInput's session block, which
                // foundation keeps package-private: the library's own runs, with the session, the
                // request callback, the adapter and the node it captures.
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val block = LibraryBlocks.block(
                            "androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter\$startInput\$2\$1",
                            thirdCaptured, fourthCaptured, firstCaptured, secondCaptured
                        )
                        // Label is set before the call so a resume goes to branch 1, which passes
                        // the block's result through unchanged.
                        label = 1
                        return (block as (Any?, Continuation<*>) -> Any?)(receiver, this)
                    }
                    1 -> return result.getOrThrow()
                    else ->
                        throw IllegalStateException(
                            "call to 'resume' before 'invoke' with coroutine"
                        )
                }
            }
            // Adds the subscription to the set in f while holding the mutex in e. Only the first
            // subscription in an empty set also adds the listener in g to the socket, so the
            // socket holds one listener however many subscriptions there are.
            2 -> {
                val observable: d70.b_2
                val mutex: Mutex
                val subscription: d70.d_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        observable = firstCaptured as d70.b_2
                        val lock = observable.e as Mutex
                        subscription = secondCaptured as d70.d_2
                        // The lock call may suspend, so the lock, the observable and the
                        // subscription are parked in fields for branch 1 to read back.
                        receiver = lock
                        thirdCaptured = observable
                        fourthCaptured = subscription
                        label = 1
                        // Lock is called with a null owner. If it returns without suspending, the
                        // mutex is already held and the body goes straight on to the add.
                        if ((lock::lock as (Any?, Continuation<*>) -> Any?)(null, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        mutex = lock
                    }
                    // Resumed with the mutex already held; the saved values are restored from the
                    // fields.
                    1 -> {
                        subscription = fourthCaptured as d70.d_2
                        observable = thirdCaptured as d70.b_2
                        mutex = receiver as Mutex
                        result.getOrThrow()
                    }
                    else ->
                        throw IllegalStateException(
                            "call to 'resume' before 'invoke' with coroutine"
                        )
                }
                // The finally releases the mutex even when registering the listener or adding to
                // the set throws, so the next lock does not wait forever.
                try {
                    // The emptiness test is made before the add. For example, with zero
                    // subscriptions the listener is registered and the set grows to one; with two
                    // subscriptions only the add happens.
                    if ((observable.f as LinkedHashSet<Any?>).isEmpty()) {
                        val socket = observable.d as ChatSocket
                        val listener = observable.g as d70.a_2
                        // The socket's listener collection is changed under its own monitor, which
                        // is separate from the mutex.
                        synchronized(socket.listeners) {
                            socket.listeners.add(listener)
                        }
                    }
                    (observable.f as LinkedHashSet<Any?>).add(subscription)
                } finally {
                    mutex.unlock(null)
                }
                return Unit
            }
            // Delivers an event under the same mutex that case 2 uses. The body prunes and
            // notifies the subscriptions in f, and removes the socket listener once none remain,
            // undoing the registration done in case 2.
            3 -> {
                val observable: d70.b_2
                val mutex: Mutex
                val event: ChatEvent
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        observable = firstCaptured as d70.b_2
                        val lock = observable.e as Mutex
                        event = secondCaptured as ChatEvent
                        // Lock, observable and event are saved in fields because the lock call may
                        // suspend.
                        receiver = lock
                        thirdCaptured = observable
                        fourthCaptured = event
                        label = 1
                        if ((lock::lock as (Any?, Continuation<*>) -> Any?)(null, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        mutex = lock
                    }
                    1 -> {
                        event = fourthCaptured as ChatEvent
                        observable = thirdCaptured as d70.b_2
                        mutex = receiver as Mutex
                        result.getOrThrow()
                    }
                    else ->
                        throw IllegalStateException(
                            "call to 'resume' before 'invoke' with coroutine"
                        )
                }
                try {
                    // Removal goes through the iterator, so the set can shrink during the loop
                    // without a ConcurrentModificationException.
                    val iterator = (observable.f as LinkedHashSet<Any?>).iterator()
                    while (iterator.hasNext()) {
                        val subscription = iterator.next() as d70.d_2
                        // A subscription whose e() returns true is dropped and does not get this
                        // event. For example, with {A, B} where only A.e() is true, A is removed,
                        // B receives the event, the set still holds B, and the listener stays on
                        // the socket.
                        if (subscription.e()) {
                            iterator.remove()
                            continue
                        }
                        subscription.c(event)
                    }
                    // Checked after pruning. Once the last subscription is dropped, the listener
                    // is removed from the socket, and a later case 2 run will register it again.
                    if ((observable.f as LinkedHashSet<Any?>).isEmpty()) {
                        val socket = observable.d as ChatSocket
                        val listener = observable.g as d70.a_2
                        synchronized(socket.listeners) {
                            socket.listeners.remove(listener)
                        }
                    }
                } finally {
                    // The mutex is released even if a subscription throws while handling the
                    // event.
                    mutex.unlock(null)
                }
                return Unit
            }
            // Starts a Coil interceptor chain at index 0 over the loader's interceptors. The
            // request is passed as both the initial and the current request, and the size and
            // event listener are passed alongside.
            4 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val request = receiver as ImageRequest
                        val interceptors = (thirdCaptured as coil3.RealImageLoader).components.interceptors
                        val size = fourthCaptured as coil3.size.Size
                        val listener = firstCaptured as coil3.EventListener
                        // The chain's last argument is true only when secondCaptured is non-null;
                        // its value is not otherwise used.
                        val hasPlaceholder = secondCaptured != null
                        val chain = coil3.intercept.RealInterceptorChain(request, interceptors, 0, request, size, listener, hasPlaceholder)
                        label = 1
                        // Proceed's result, or its suspension marker, is returned unchanged;
                        // branch 1 returns the resumed value.
                        return (chain::proceed as (Continuation<*>) -> Any?)(this)
                    }
                    1 -> return result.getOrThrow()
                    else ->
                        throw IllegalStateException(
                            "call to 'resume' before 'invoke' with coroutine"
                        )
                }
            }
            5 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = receiver as CoroutineScope
                        val pointerScope = thirdCaptured as PointerInputScope
                        val state = fourthCaptured
                        val handler = firstCaptured
                        val callback = secondCaptured as PressGestureScope
                        // detectTapAndPress's per-gesture block (onPress, onTap and the press scope),
                        // which foundation keeps package-private: the library's own runs.
                        val block = LibraryBlocks.construct(
                            "androidx.compose.foundation.gestures.TapGestureDetectorKt\$detectTapAndPress\$2\$1",
                            scope, state, handler, callback, null
                        )
                        label = 1
                        // Suspends until awaitEachGesture returns. Its result is discarded.
                        if ((PointerInputScope::awaitEachGesture as (Any?, Any?, Continuation<*>) -> Any?)(pointerScope, block, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else ->
                        throw IllegalStateException(
                            "call to 'resume' before 'invoke' with coroutine"
                        )
                }
                return Unit
            }
            // Fills the location search state from the arguments. It builds the distance options,
            // looks up the chosen distance, then loads the city and the region only when their ids
            // are present, and finally writes the selection into the UI state. With null arguments
            // there is no lookup, and the selection and distance become null.
            6 -> {
                val args = secondCaptured as LocationSearchArgs?
                val viewModel = firstCaptured as LocationSearchViewModel
                val distanceOptions = viewModel.channelRepository
                val options: List<*>
                val distance: LabeledValue?
                val city: CityResult?
                var region: RegionResult? = null
                // Computed before the when, so a resume after the region lookup (label 2) skips
                // the region request. A resume after the city lookup (label 1) still goes on to
                // the region step.
                val regionLoaded = label == 2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Options are built only on a fresh run; on a resume they come back from
                        // receiver.
                        options = distanceOptions.buildOptions()
                        val distanceKey = args?.distance
                        // Distance is null when there are no arguments or no distance in them, and
                        // also when findByValue returns null.
                        distance = if (distanceKey != null) distanceOptions.findByValue(distanceKey) else null
                        val cityId = args?.cityGsid
                        if (cityId != null) {
                            // Options and distance are saved before the city lookup because that
                            // call may suspend.
                            receiver = options
                            thirdCaptured = distance
                            label = 1
                            val loaded = (viewModel.channelStateCache::execute as (Any?, Continuation<*>) -> Any?)(GetCityRequest(cityId.toInt()), this)
                            if (loaded === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            city = loaded as CityResult?
                        } else {
                            city = null
                        }
                    }
                    1 -> {
                        distance = thirdCaptured as LabeledValue?
                        options = receiver as List<*>
                        // Resumed after the city lookup. A failure is rethrown here, so a failed
                        // city request ends the run before the region step and before any state
                        // update.
                        city = result.getOrThrow() as CityResult?
                    }
                    2 -> {
                        city = fourthCaptured as CityResult?
                        distance = thirdCaptured as LabeledValue?
                        options = receiver as List<*>
                        region = result.getOrThrow() as RegionResult?
                    }
                    else ->
                        throw IllegalStateException(
                            "call to 'resume' before 'invoke' with coroutine"
                        )
                }
                // Skipped only when resuming from label 2, where region already holds the lookup
                // result.
                if (!regionLoaded) {
                    val regionId = args?.regionId
                    if (regionId != null) {
                        receiver = options
                        thirdCaptured = distance
                        // City is saved as well, because it is needed to build the selection after
                        // the region lookup returns.
                        fourthCaptured = city
                        label = 2
                        val loaded = (viewModel.eventRepository::execute as (Any?, Continuation<*>) -> Any?)(GetRegionRequest(regionId.toInt()), this)
                        if (loaded === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        region = loaded as RegionResult?
                    }
                }

                // Chooses the selection. City and region both found gives a full SearchLocation;
                // only the city gives regionId null and an empty regionName; only the region gives
                // cityGsid null and an empty cityName; neither gives null, which clears any
                // earlier selection.
                val cityFound = city is CityFound
                val selection = if (cityFound && region is RegionFound) {
                    val cityModel = (city as CityFound).city
                    val regionModel = region.region
                    SearchLocation(
                        cityGsid = cityModel.id,
                        regionId = regionModel.id,
                        cityName = cityModel.name,
                        regionName = regionModel.name
                    )
                } else if (cityFound) {
                    val cityModel = (city as CityFound).city
                    SearchLocation(regionId = null, cityGsid = cityModel.id, regionName = "", cityName = cityModel.name)
                } else if (region is RegionFound) {
                    val regionModel = region.region
                    SearchLocation(regionId = regionModel.id, cityGsid = null, regionName = regionModel.name, cityName = "")
                } else {
                    null
                }

                val uiState = viewModel.uiStateFlow
                // Compare-and-set loop. If another writer changes the value between the read and
                // the write, the copy is rebuilt from the newer value, so that writer's other
                // fields are kept.
                while (true) {
                    val value = uiState.value
                    val updated = (value as LocationSearchUiState).copy(
                        selectedLocation = selection,
                        selectedDistance = distance,
                        distanceOptions = options as List<LabeledValue>
                    )
                    if (uiState.compareAndSet(value, updated)) {
                        break
                    }
                }
                return Unit
            }
            // Handles an error result. If a() on the handler's c returns true, the original error
            // is returned as a failure. Otherwise the body looks the channel up by cid through the
            // repository's l and wraps the first match in a Success.
            7 -> {
                val errorHandler = thirdCaptured as l90.a_2
                val channels: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val error = receiver as io.getstream.result.Error
                        if ((errorHandler.c as q60.a_2).a()) {
                            return io.getstream.result.Result.Failure(error)
                        }
                        val channelType = fourthCaptured as String
                        val channelId = firstCaptured as String
                        val memberIds = secondCaptured as List<*>
                        // A blank channel id falls back to a member-based id. For example, type
                        // "messaging", id "" and members [a, b] give "messaging:!members-a, b"
                        // (default ", " separator). Id "general" gives "messaging:general".
                        val cid = channelType + ":" +
                            (if (channelId.isBlank()) memberIds.joinToString(prefix = "!members-") else channelId)
                        val repository = errorHandler.b
                        // Set before the repository call, so a resume reads its result in branch
                        // 1.
                        label = 1
                        channels = (repository::l as (Any?, Continuation<*>) -> Any?)(listOf(cid), this)
                        if (channels === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> channels = result.getOrThrow()
                    else ->
                        throw IllegalStateException(
                            "call to 'resume' before 'invoke' with coroutine"
                        )
                }
                // An empty list or a null first element gives the generic failure rather than an
                // exception.
                val channel = (channels as List<*>).firstOrNull() as Channel?
                return if (channel == null) {
                    io.getstream.result.Result.Failure(io.getstream.result.Error.GenericError("Channel wasn't cached properly."))
                } else {
                    io.getstream.result.Result.Success(channel)
                }
            }
            // Same chain setup as case 4. Its last argument is true only when secondCaptured is
            // non-null.
            8 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val request = receiver as ImageRequest
                        val interceptors = (thirdCaptured as coil3.RealImageLoader).components.interceptors
                        val size = fourthCaptured as coil3.size.Size
                        val listener = firstCaptured as coil3.EventListener
                        val hasBitmap = secondCaptured != null
                        val chain = coil3.intercept.RealInterceptorChain(request, interceptors, 0, request, size, listener, hasBitmap)
                        label = 1
                        return (chain::proceed as (Continuation<*>) -> Any?)(this)
                    }
                    1 -> return result.getOrThrow()
                    else ->
                        throw IllegalStateException(
                            "call to 'resume' before 'invoke' with coroutine"
                        )
                }
            }
            // Flow body that emits the loading state, calls updateOrder and then emits the updated
            // order. Labels 1, 2 and 3 mark the resume points after the first emit, the API call
            // and the last emit.
            9 -> {
                val collector: FlowCollector<Any?>
                val response: Any?
                when (label) {
                    // Labels 0 and 1 share code. Label 0 emits the loading state, and label 1 is
                    // the resume after that emit; both then go on to the API call.
                    0, 1 -> {
                        collector = receiver as FlowCollector<Any?>
                        if (label == 0) {
                            result.getOrThrow()
                            // The collector is stored in receiver so that a resume at label 1 can
                            // read it back.
                            receiver = collector
                            label = 1
                            if ((collector::emit as (Any?, Continuation<*>) -> Any?)(OrderUpdateLoading, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else {
                            result.getOrThrow()
                        }
                        val repository = firstCaptured as y_2
                        val api = repository.b as OrderApi
                        val params = secondCaptured as UpdateOrderParams
                        val request = NetworkUpdateOrderRequest(params.data)
                        // The collector moves from receiver to thirdCaptured before the API call,
                        // because branch 2 reads it from there.
                        receiver = null
                        thirdCaptured = collector
                        label = 2
                        // The call passes the order id, the action's value, and a request wrapping
                        // params.data. A failure is rethrown at branch 2, so the updated event is
                        // not emitted and the error reaches whoever collects the flow.
                        response = (api::updateOrder as (Long, String, NetworkUpdateOrderRequest, Continuation<*>) -> Any?)(params.orderId, params.action.value, request, this)
                        if (response === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    2 -> {
                        collector = thirdCaptured as FlowCollector<Any?>
                        response = result.getOrThrow()
                    }
                    // Resumed after the final emit; only a failure from that emit is left to
                    // rethrow.
                    3 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else ->
                        throw IllegalStateException(
                            "call to 'resume' before 'invoke' with coroutine"
                        )
                }
                val networkOrder = response as NetworkOrder
                // The scratch fields are cleared before the final emit, since nothing after it
                // needs them.
                receiver = null
                thirdCaptured = null
                fourthCaptured = null
                label = 3
                if ((collector::emit as (Any?, Continuation<*>) -> Any?)(OrderUpdated(networkOrder), this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            10 -> {
                return runWithRecomposer(result)
            }
            // Keeps the field's input session in step with a Boolean state. Each true value seen
            // while the field has focus opens a session, and the session is ended when the
            // collection stops for any reason.
            11 -> {
                val fieldState = receiver as LegacyTextFieldState
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // `endInputSession(fieldState)` runs after normal completion and after any
                        // failure, before or after the suspension, so it acts like a finally block.
                        try {
                            val layoutState = thirdCaptured as androidx.compose.runtime.State<Boolean>
                            // Emits the state's current value, then emits again only when a change
                            // yields a value different from the previous one.
                            val flow = androidx.compose.runtime.snapshotFlow { layoutState.value }
                            val textInputService = fourthCaptured as androidx.compose.ui.text.input.TextInputService
                            val manager = firstCaptured as TextFieldSelectionManager
                            val imeOptions = secondCaptured as androidx.compose.ui.text.input.ImeOptions
                            // A writable field that has the focus opens its input session.
                            val collector = kotlinx.coroutines.flow.FlowCollector<Boolean> { writeable ->
                                if (writeable && fieldState.hasFocus) {
                                    // The selection manager's value and offset mapping are read at
                                    // the moment of each emission, not when collection starts.
                                    startInputSession(textInputService, fieldState, manager.value, imeOptions, manager.offsetMapping)
                                }
                            }
                            label = 1
                            // A snapshotFlow does not complete by itself, so this collect normally
                            // ends through cancellation. That reaches the catch, which closes the
                            // session and rethrows.
                            if ((flow::collect as (Any?, Continuation<*>) -> Any?)(collector, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } catch (t: Throwable) {
                            endInputSession(fieldState)
                            throw t
                        }
                    }
                    // Resume after collect. A failure closes the session before it is rethrown; a
                    // normal result falls through to the close below.
                    1 -> {
                        try {
                            result.getOrThrow()
                        } catch (t: Throwable) {
                            endInputSession(fieldState)
                            throw t
                        }
                    }
                    else ->
                        throw IllegalStateException(
                            "call to 'resume' before 'invoke' with coroutine"
                        )
                }
                endInputSession(fieldState)
                return Unit
            }
            else -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Asks the requester to bring the cursor's box into view. The box is taken
                        // at the transformed end of the selection, using the current layout or a
                        // default-height box when the text is empty.
                        val requester = receiver as androidx.compose.foundation.relocation.BringIntoViewRequester
                        val value = thirdCaptured as androidx.compose.ui.text.input.TextFieldValue
                        val textDelegate = (fourthCaptured as LegacyTextFieldState).textDelegate
                        val layoutResult = (firstCaptured as TextLayoutResultProxy).value
                        val offsetMapping = secondCaptured as androidx.compose.ui.text.input.OffsetMapping
                        label = 1
                        // The larger end of the selection is mapped from original to transformed
                        // text, because the layout describes the transformed text.
                        val offset = offsetMapping.originalToTransformed(value.selection.max)
                        // Picks the box. For text of length 5, offset 3 uses the box of character
                        // 3, and offset 5 uses the box of character 4. Offset 0 in empty text uses
                        // the fallback box.
                        val bounds = if (offset < layoutResult.layoutInput.text.length) {
                            layoutResult.getBoundingBox(offset)
                        } else if (offset != 0) {
                            layoutResult.getBoundingBox(offset - 1)
                        } else {
                            // A box one unit wide whose height is the low half of the packed size.
                            val height = androidx.compose.foundation.text.computeSizeForDefaultText(textDelegate.style, textDelegate.density, textDelegate.fontFamilyResolver).height.toFloat()
                            androidx.compose.ui.geometry.Rect(0.0f, 0.0f, 1.0f, height)
                        }
                        // Suspends until the bring-into-view request finishes; the resume in
                        // branch 1 only rethrows a failure.
                        if ((requester::bringIntoView as (Any?, Continuation<*>) -> Any?)(bounds, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else ->
                        throw IllegalStateException(
                            "call to 'resume' before 'invoke' with coroutine"
                        )
                }
                return Unit
            }
        }
    }
}

/**
 * CoreTextField's input session start (private in Compose): the session opens on the field's value
 * and the focused text's place is reported to it.
 */
private fun startInputSession(
    textInputService: androidx.compose.ui.text.input.TextInputService,
    state: LegacyTextFieldState,
    value: androidx.compose.ui.text.input.TextFieldValue,
    imeOptions: androidx.compose.ui.text.input.ImeOptions,
    offsetMapping: androidx.compose.ui.text.input.OffsetMapping,
) {
    // Opens the session with the field's processor and callbacks. The result is stored on the
    // state so that endInputSession can later close this same session.
    state.inputSession = androidx.compose.foundation.text.TextFieldDelegate.onFocus(
        textInputService, value, state.processor, imeOptions, state.onValueChange, state.onImeActionPerformed
    )
    // These reads of layout state are not recorded as snapshot reads, so they add no dependency to
    // whatever observer is active around the call.
    Snapshot.withoutReadObservation {
        val layoutResult = state.layoutResult
        val inputSession = state.inputSession
        val layoutCoordinates = state.layoutCoordinates
        // Before the first layout, or without coordinates, no focused rectangle is reported, but
        // the session stays open.
        if (layoutResult != null && inputSession != null && layoutCoordinates != null) {
            androidx.compose.foundation.text.TextFieldDelegate.notifyFocusedRect(
                value, state.textDelegate, layoutResult.value, layoutCoordinates, inputSession, state.hasFocus, offsetMapping
            )
        }
    }
}

/** CoreTextField's input session end (private in Compose): the open session, if any, is closed. */
private fun endInputSession(state: LegacyTextFieldState) {
    // Only an open session is blurred, using the same processor and value callback it was opened
    // with.
    state.inputSession?.let {
        androidx.compose.foundation.text.TextFieldDelegate.onBlur(it, state.processor, state.onValueChange)
    }
    // Cleared even when already null, so calling this twice, for example from the catch and after
    // a failure, does nothing the second time.
    state.inputSession = null
}
