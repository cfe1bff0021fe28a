/*
 * Runs one of many unrelated coroutine bodies from a single suspend function object, chosen by a
 * kind number, with up to four captured values. The bodies include a mutex-guarded scope,
 * lifecycle-bound repetition, animation to a target, chat snackbars, replacement of a single live
 * session, shared-flow start strategies, attachment checks, Room transaction and invalidation
 * flows, and socket state handling. Each constructor fixes the kind and places its arguments into
 * fixed slots, and invoke casts those slots back for that kind. Kinds 3, 4, 6 and 9 run library
 * blocks looked up by name. Kind 16 builds a kind 15 instance to carry out each sharing command.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.lifecycle

import socket.ChatSocket
import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier
import android.widget.Toast
import com.google.android.gms.internal.ads.yz_2
import com.oblera.iberica.evrezo.R
import app.interop.LibraryBlocks
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
import app.complaint.z2_2
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asContextElement
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import com.google.firebase.sessions.settings.RemoteSettingsFetcher
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import okhttp3.WebSocket
import org.json.JSONObject
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import ob0.*
import qa0.b
import qa0.v
import app.chat.sync.ChannelInfoViewModel
import app.conversation.state.ConversationUiState
import app.conversation.state.SnackBarState
import app.complaint3.ComplaintViewModel
import app.complaint3.OpenChatEvent
import app.orders2.Order
import androidx.compose.ui.input.pointer.PointerInputScope
import io.getstream.log.Priority

/**
 * Suspend block whose behaviour is selected by [kind]; the captured values are held in
 * [first], [second], [third] and [fourth].
 */
class o0_2 private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?
) : suspend (Any?) -> Any? {

    /**
     * Kind 1 stores the block in second, the lifecycle in third and the target state in fourth,
     * leaving first null.
     */
    constructor(lifecycle: Lifecycle, state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) :
        this(1, null, block, lifecycle, state)

    /**
     * Kind 6 keeps the block in second and the selection behaviours in fourth. First and third
     * stay null, and the branch reads only fourth and second, in that order.
     */
    internal constructor(textClassifierHolder: PlatformSelectionBehaviorsImpl, block: Function2<*, *, *>) :
        this(6, null, block, null, textClassifierHolder)

    /**
     * Generic form for kinds that need only third and fourth. The caller picks the kind, so the
     * values must be the types that kind's branch casts them to, or invoke fails.
     */
    constructor(third: Any?, fourth: Any?, kind: Int) : this(kind, null, null, third, fourth)

    /**
     * Three-slot form. It leaves first null, and kinds such as 11, 13 and 15 read only second,
     * third and fourth.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, kind: Int) : this(kind, null, second, third, fourth)

    /**
     * Full form, used where a branch reads first as well, for example kinds 2, 5, 16 and 26.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) :
        this(kind, first, second, third, fourth)

    /**
     * Kind 7. The initializer builds a session value from the running scope, the holder keeps the
     * current (job, value) pair shared across instances, and session is then run on that value.
     */
    constructor(
        initializer: (CoroutineScope) -> Any?,
        sessionHolder: AtomicReference<*>,
        session: suspend (Any?) -> Any?
    ) : this(7, null, initializer, sessionHolder, session)

    /**
     * Kind 0 stores the block in third and the mutex in fourth.
     */
    constructor(mutex: Mutex, block: suspend CoroutineScope.() -> Unit) : this(0, null, null, block, mutex)

    /**
     * Dispatches on kind, which is fixed at construction. Each branch casts first to fourth to the
     * types its constructor supplied, so a wrong kind for the given values fails with a
     * ClassCastException. Any kind not listed returns Result.Success(Unit).
     */
    override suspend fun invoke(receiver: Any?): Any? {
        return when (kind) {
            0 -> {
                // The lock is taken before the scope starts and released in finally. Because
                // coroutineScope waits for all children, no other holder of the same mutex can
                // enter until the whole block and its children end, and failure or cancellation
                // still unlocks. If lock itself is cancelled while waiting, the try is never
                // entered, so nothing is unlocked.
                val mutex = fourth as Mutex
                mutex.lock()
                try {
                    coroutineScope(third as suspend CoroutineScope.() -> Unit)
                } finally {
                    mutex.unlock(null)
                }
                Unit
            }
            1 -> {
                // The block restarts each time the lifecycle reaches the state, as androidx
                // lifecycle's repeatOnLifecycle runs it.
                (third as Lifecycle).repeatOnLifecycle(fourth as Lifecycle.State, second as suspend CoroutineScope.() -> Unit)
                // repeatOnLifecycle returns only when the calling coroutine is cancelled or the
                // lifecycle is destroyed. Unit is therefore reached only at that point.
                Unit
            }
            2 -> {
                // First is the target value, second the Animatable, third a State holding the
                // animation spec and fourth a State holding an optional callback. Both States are
                // read at run time, so the latest spec and callback are used rather than those
                // current at construction.
                val draggableState = second as androidx.compose.animation.core.Animatable<Any?, androidx.compose.animation.core.AnimationVector>
                // When the target already equals first, the branch returns without animating and
                // without calling the callback.
                if (first == draggableState.targetValue) {
                    return Unit
                }
                val anchors = (third as State<Any?>).value as androidx.compose.animation.core.AnimationSpec<Any?>
                draggableState.animateTo(first, anchors)
                // The callback is read after animateTo returns, and it receives the Animatable's
                // final value. A null callback skips the report.
                val onChanged = (fourth as State<Any?>).value as ((Any?) -> Any?)?
                onChanged?.invoke(draggableState.value)
                Unit
            }
            3 -> {
                // The infinite transition's frame loop (InfiniteTransition.run's effect): the library's
                // own block, over the tooling override and the transition.
                LibraryBlocks.block("androidx.compose.animation.core.InfiniteTransition\$run\$1\$1", third, fourth).invoke(receiver)
            }
            4 -> {
                // The legacy text input session (AndroidLegacyPlatformTextInputServiceAdapter.startInput:
                // the request built for the session's view and the input method started, until
                // cancelled): the library's own block.
                LibraryBlocks.block(
                    "androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter\$startInput\$2",
                    second,
                    third,
                    fourth
                ).invoke(receiver)
            }
            5 -> {
                // Kind 5 first resets the view model's snackbar state to idle, then picks the
                // message from the separate ConversationUiState held in fourth, so the text
                // reflects that value rather than the one just reset.
                val context = second as Context
                val stateFlow = (first as ChannelInfoViewModel).mutableState
                // Retries until the state update is applied atomically.
                do {
                    val current = stateFlow.value
                } while (!stateFlow.compareAndSet(
                        current,
                        current.copy(snackBarState = SnackBarState.SnackBarIdle)
                    )
                )
                val event = ((fourth as MutableState<Any?>).value as ConversationUiState).snackBarState
                // Four known snackbar states map to their own strings. Any other state, idle
                // included, falls back to the gentle retry text.
                val message = when (event) {
                    is SnackBarState.MessageFlagSuccess -> context.getString(R.string.message_flag_success)
                    is SnackBarState.MessageFlagFailed -> context.getString(R.string.message_flag_failed)
                    is SnackBarState.LinkClickWarning -> context.getString(R.string.message_link_click_warning_text)
                    is SnackBarState.ImageLoadFailed -> context.getString(R.string.image_load_failed_try_again)
                    else -> context.getString(R.string.try_again_gentle)
                }
                (third as androidx.compose.material.SnackbarHostState).showSnackbar(message, duration = androidx.compose.material.SnackbarDuration.Short)
                Unit
            }
            6 -> {
                // The text classifier session of the selection behaviours (created or reused under
                // their mutex, then handed to the block): the library's own block.
                LibraryBlocks.block(
                    "androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl\$requireTextClassificationSession\$2",
                    fourth,
                    second
                ).invoke(receiver)
            }
            7 -> {
                val sessionHolder = third as AtomicReference<Any?>
                val scope = receiver as CoroutineScope
                val job = scope.coroutineContext.job
                // The job is the caller's own scope job, so cancelling this session means
                // cancelling the coroutine running this branch.
                val session = Pair(job, (second as (CoroutineScope) -> Any?).invoke(scope))
                // Only one session lives in the holder at a time. Installing this one returns the
                // previous session, whose job is then cancelled and joined.
                val previous = sessionHolder.getAndSet(session) as Pair<Job, Any?>?
                if (previous != null) {
                    // cancelAndJoin suspends until the previous session has fully stopped, so two
                    // sessions' blocks never run at once.
                    previous.first.cancelAndJoin()
                }
                // The finally runs on normal return, on failure and on cancellation, including
                // when a newer session cancels this one.
                try {
                    (fourth as suspend (Any?) -> Any?).invoke(session.second)
                } finally {
                    // Clears the holder only if it still points at this session.
                    while (!sessionHolder.compareAndSet(session, null) && sessionHolder.get() === session) {
                    }
                }
            }
            8 -> {
                // Kind 8 hands the pointer input scope to z2_2.d with a d1.d1_2 wrapper of second
                // and a d80.p_2 built from the MutableState and the function. Its return value is
                // discarded.
                z2_2.d(
                    receiver as PointerInputScope,
                    d1.d1_2(1, second as Function0<*>),
                    null,
                    d80.p_2(third as MutableState<Any?>, fourth as Function1<*, *>, 1),
                    5
                )
                Unit
            }
            9 -> {
                // The switch follows its draggable state (material's Switch effect: the state's
                // current value, collected latest, reported through onCheckedChange when it
                // differs from checked): the library's own block.
                LibraryBlocks.block("androidx.compose.material.SwitchKt\$Switch\$1\$1", first, second, third, fourth).invoke(receiver)
            }
            10 -> {
                val context = second as Context
                // Kind 10 mirrors kind 5 for another screen. The value built by i00.d0_2.a from
                // the current state replaces it under the same compare-and-set retry.
                val stateFlow = (first as l00.o_2).X
                // Retries until the state update is applied atomically.
                do {
                    val current = stateFlow.value
                } while (!stateFlow.compareAndSet(current, i00.d0_2.a(current as i00.d0_2, null, null, false, i00.a0_2.a, 7)))
                val error = ((fourth as MutableState<Any?>).value as i00.d0_2).d
                // An error of type i00.b0_2 fills the filtered-out string's placeholder with its a
                // field. Every other error, including null, shows the generic retry text.
                val message = if (error is i00.b0_2) {
                    context.getString(R.string.messaging_gallery_images_filtered_out_error, error.a)
                } else {
                    context.getString(R.string.try_again_gentle)
                }
                (third as androidx.compose.material.SnackbarHostState).showSnackbar(message, duration = androidx.compose.material.SnackbarDuration.Short)
                Unit
            }
            11 -> {
                val message = first as Message
                val messageId = message.id
                val store = f50.i_2.a
                // The store is read under its lock. A message id with no entry falls back to a
                // flow of one empty list.
                val flow = synchronized(store) {
                    (f50.i_2.b.get(messageId) ?: kotlinx.coroutines.flow.flowOf(emptyList<Any?>())) as Flow<Any?>
                }
                val collector = f50.g_2(
                    second as Ref.ObjectRef<Any?>,
                    message,
                    third as Ref.BooleanRef,
                    fourth as yz_2
                )
                // collect suspends until the flow completes. For the fallback flow that means one
                // empty list is delivered and the branch then returns.
                flow.collect(d90.b_2(collector, 3))
                Unit
            }
            // Kind 12 ignores the receiver and pairs the string in second with an empty list.
            12 -> Pair(second as String, emptyList<Any?>())
            13 -> {
                val collector = receiver as FlowCollector<Any?>
                val existing = third as List<*>
                val validator = fourth as app.coroutines2.ComplaintRepository
                // Loading is emitted before any check, so a collector always sees it ahead of the
                // success or error event.
                collector.emit(events.LoadingState)
                val accepted = ArrayList<Any?>()
                for (item in second as List<*>) {
                    // Each URI's MIME type comes from the content resolver. A null or unlisted
                    // type is dropped silently, and dropped items do not count toward the limit.
                    val type = validator.context.contentResolver.getType(item as Uri)
                    if (listOf("image/png", "image/jpeg", "image/jpg", "application/pdf").contains(
                            type
                        )
                    ) {
                        accepted.add(item)
                    }
                }
                // The count limit adds the accepted new files to the files already attached. For
                // example, 1 existing plus 2 accepted gives 3, which is over 2 and fails, while 0
                // existing plus 2 accepted passes.
                if (accepted.size + existing.size > 2) {
                    val error = validator.errorHandler.toError(Exception("Maximum 2 f\u00e1jlt csatolhatsz"))
                    collector.emit(events.ChannelEventError(error))
                } else {
                    val existingSize = validator.totalFileSize(existing as List<Uri>)
                    // The size check runs only when the count passes. 16777216 is 16 × 1024 × 1024
                    // bytes, and a combined total exactly equal to it is still accepted. On
                    // success only the newly accepted URIs are emitted, not the existing ones.
                    if (validator.totalFileSize(accepted as List<Uri>) + existingSize <= 16777216L) {
                        collector.emit(events.ChannelEventSuccess(accepted))
                    } else {
                        val error = validator.errorHandler.toError(
                            Exception("A f\u00e1jlok \u00f6sszm\u00e9rete meghaladja a 16 MB limitet")
                        )
                        collector.emit(events.ChannelEventError(error))
                    }
                }
                Unit
            }
            14 -> {
                val result = (receiver as ChannelResult<*>).holder
                val lastValue = third as Ref.ObjectRef<Any?>
                val failed = result is ChannelResult.Failed
                // Every successful result overwrites the slot. Only the latest value is kept until
                // the channel reports failure.
                if (!failed) {
                    lastValue.element = result
                }
                val downstream = fourth as FlowCollector<Any?>
                if (failed) {
                    // A failure with a cause rethrows that cause. Without a cause, the stored
                    // value is emitted, with the NULL marker turned into null, and the slot
                    // is then reset to DONE.
                    val cause = (result as? ChannelResult.Closed)?.cause
                    if (cause != null) {
                        throw cause
                    }
                    val value = lastValue.element
                    if (value != null) {
                        downstream.emit(if (value !== kotlinx.coroutines.flow.internal.NULL) value else null)
                    }
                    lastValue.element = kotlinx.coroutines.flow.internal.DONE
                }
                Unit
            }
            15 -> {
                val shared = third as MutableSharedFlow<Any?>
                // Ordinal 0 starts collecting upstream into the shared flow. Ordinal 1 does
                // nothing. Ordinal 2 resets the flow to its initial value, or clears its replay cache.
                when ((receiver as SharingCommand).ordinal) {
                    0 -> (second as Flow<Any?>).collect(shared)
                    // Kind 16 runs these commands under collectLatest, so each new command cancels
                    // the collection that ordinal 0 started. Doing nothing here therefore leaves
                    // upstream stopped.
                    1 -> {
                    }
                    2 -> {
                        val initial = fourth
                        // NO_VALUE marks that no initial value exists, so the replay cache is cleared.
                        if (initial === kotlinx.coroutines.flow.NO_VALUE) {
                            shared.resetReplayCache()
                        } else {
                            // tryEmit puts the initial value back into the shared flow without
                            // suspending.
                            shared.tryEmit(initial)
                        }
                    }
                    else -> throw androidx.fragment.app.i0_2(0, 0)
                }
                Unit
            }
            16 -> {
                val upstream = second as Flow<Any?>
                val shared = third as MutableSharedFlow<Any?>
                val started = first as SharingStarted
                // Eagerly collects at once. Any strategy other than Eagerly and Lazily maps
                // subscription counts to commands that kind 15 carries out. The remaining case,
                // Lazily, first suspends until the first subscriber and then collects.
                if (started === SharingStarted.Eagerly) {
                    upstream.collect(shared)
                } else if (started !== SharingStarted.Lazily) {
                    // distinctUntilChanged drops repeated commands. A second start in a row
                    // therefore does not cancel and restart the upstream collection.
                    val commands = started.command(shared.subscriptionCount).distinctUntilChanged()
                    commands.collectLatest(o0_2(upstream, shared, fourth, 15) as suspend (SharingCommand) -> Unit)
                } else {
                    // This suspends until the subscription count first exceeds zero. After that
                    // upstream is collected for good, even if every subscriber later leaves.
                    shared.subscriptionCount.first { it > 0 }
                    upstream.collect(shared)
                }
                Unit
            }
            17 -> {
                val bounds = third as Rect
                // The callback's public image request captures the bounds and hands the captured
                // rect to the consumer.
                (first as androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback).onScrollCaptureImageRequest(
                    second as ScrollCaptureSession,
                    android.os.CancellationSignal(),
                    bounds,
                    fourth as Consumer<Rect>
                )
                Unit
            }
            18 -> {
                val entries = (second as m8.s_2).g
                val worker = third as m8.w0_2
                val request = fourth as m8.r_2
                // runCatching turns a thrown exception into a failed Result. That Result, not
                // Unit, is what invoke returns for kind 18.
                runCatching { worker.c(request.b, entries) }
            }
            19 -> {
                val checker = second as d80.k_2
                val event = receiver as r50.a0_2
                // Each event type has its own test. d0_2, s0_2 and t0_2 always pass. k0_2 and o0_2
                // pass only when checker.a is true for their field. l0_2 and u0_2 are dropped when
                // k is 0, and m0_2 is dropped only when j is 0 and checker.a is true for e. Any
                // other type throws.
                val accepted: r50.a0_2? = when (event) {
                    is r50.d0_2 -> event
                    is r50.k0_2 -> if (checker.a(event.f) as Boolean) event else null
                    is r50.l0_2 -> if (event.k == 0) null else event
                    is r50.m0_2 -> if (event.j == 0 && checker.a(event.e) as Boolean) null else event
                    is r50.o0_2 -> if (checker.a(event.e) as Boolean) event else null
                    is r50.s0_2, is r50.t0_2 -> event
                    is r50.u0_2 -> if (event.k == 0) null else event
                    else -> throw androidx.fragment.app.i0_2(0, 0)
                }
                // A rejected event leaves both IntRefs as they were. An accepted one overwrites
                // them with its f() and g() values.
                if (accepted != null) {
                    (third as Ref.IntRef).element = accepted.f()
                    (fourth as Ref.IntRef).element = accepted.g()
                }
                Unit
            }
            20 -> {
                val context = fourth as Context
                val state = first as gb0.o_2
                // States other than gb0.m and gb0.l_2 get a short toast that does not suspend.
                // Those two get an indefinite snackbar with the stream_compose_ok label, and
                // showSnackbar suspends until it is dismissed or its action is pressed.
                if (state !is gb0.m && state !is gb0.l_2) {
                    Toast.makeText(context, third as String, Toast.LENGTH_SHORT).show()
                } else {
                    val actionLabel = context.getString(R.string.stream_compose_ok)
                    (second as SnackbarHostState).showSnackbar(third as String, actionLabel, duration = SnackbarDuration.Indefinite)
                }
                Unit
            }
            21 -> {
                val result = receiver as io.getstream.result.Result<*>
                // Only Result.Success triggers the call. Result.Failure is a deliberate no-op, and any other
                // result throws.
                if (result is io.getstream.result.Result.Success<*>) {
                    // The success value must be a Message, and its id goes with the two strings in
                    // third and fourth. await suspends until that call finishes.
                    val message = result.value as Message
                    (second as io.getstream.chat.android.ui.common.feature.messages.composer.MessageComposerController).b.v(third as String, fourth as String, message.id).await()
                } else if (result !is io.getstream.result.Result.Failure) {
                    throw androidx.fragment.app.i0_2(0, 0)
                }
                Unit
            }
            22 -> {
                // The complaint screen's open-chat request (ComplaintViewModel.dispatch): the claim's
                // conversation, with the order and its ad, is sent to the screen.
                val channel = (first as ComplaintViewModel).eventChannel
                val item = fourth as Order
                // send can suspend until the channel accepts the event, so the branch may wait on
                // a slow receiver.
                channel.send(OpenChatEvent(third as String, item.id, item.listId))
                Unit
            }
            23 -> {
                val scope = receiver as CoroutineScope
                // The double bang throws when the caller's context has no interceptor, so this
                // kind must run inside a dispatched coroutine.
                val interceptor = scope.coroutineContext.get(ContinuationInterceptor)!!
                val database = second as androidx.room.RoomDatabase
                // The transaction context adds the transaction element and the transaction id to the caller's
                // interceptor. The outer continuation is then resumed with the block's result.
                val transactionContext = interceptor.plus(androidx.room.TransactionElement(interceptor))
                // The identity hash of the TransactionElement is the transaction id.
                // asContextElement sets it in suspendingTransactionId's thread local whenever the
                // block runs on a thread, and restores the previous value when the block leaves.
                val context = transactionContext.plus(database.suspendingTransactionId.asContextElement(System.identityHashCode(transactionContext[androidx.room.TransactionElement])))
                val continuation = third as kotlin.coroutines.Continuation<Any?>
                val result = kotlinx.coroutines.withContext(context, fourth as suspend CoroutineScope.() -> Any?)
                // The result goes to the continuation held in third, while invoke itself returns
                // Unit. If withContext throws, the exception leaves invoke and this continuation
                // is not resumed here.
                continuation.resumeWith(Result.success(result))
                Unit
            }
            24 -> runTableLock(receiver)
            25 -> runSocketState(receiver)
            26 -> runSafeCall()
            27 -> runHttpGet()
            28 -> {
                // Kind 28 calls h with the user's id through service.k, then calls w40.l0_2.b with
                // the service, the user, third and the nullable Long in fourth. The value b
                // returns becomes invoke's result.
                val user = second as User
                val service = first as w40.l0_2
                service.k.a().a.h(user.id)
                w40.l0_2.b(service, user, third as ck.i_2, fourth as Long?)
            }
            else -> io.getstream.result.Result.Success(Unit)
        }
    }

    private suspend fun runTableLock(receiver: Any?): Any? {
        // The table ids in third and the names in fourth are passed together to the tracker.
        // Second is the database.
        val tableIds = third as IntArray
        val database = second
        val collector = receiver as FlowCollector<Any?>
        // Room's tracker flow adds the observation of the tables (syncing its triggers when a table
        // gains its first observer), emits the changed table names, and releases the observation
        // when collection ends.
        collector.emitAll(androidx.room.InvalidationTrackerAccess.createFlow(database, fourth as Array<String>, tableIds, true) as Flow<Any?>)
        return Unit
    }

    private suspend fun runSocketState(receiver: Any?): Any? {
        val connectionRef = fourth as Ref.ObjectRef<Any?>
        val socket = second as ChatSocket
        val state = receiver as app.state3.ConnectionState
        val logger = socket.g()
        val scope = socket.e
        val connector = socket.l
        val healthMonitor = socket.n
        // The message string is built and logged only when the INFO check passes.
        if (logger.c.b(Priority.INFO, logger.a)) {
            logger.b.a(Priority.INFO, logger.a, "[onSocketStateChanged] state: $state", null)
        }
        when (state) {
            is app.state3.RestartConnectionState -> {
                val config = socket.j
                // A restart with no stored configuration only logs an error and does not
                // reconnect.
                if (config == null) {
                    val errorLogger = socket.g()
                    if (errorLogger.c.b(Priority.ERROR, errorLogger.a)) {
                        errorLogger.b.a(
                            Priority.ERROR,
                            errorLogger.a,
                            "[onSocketStateChanged] #reconnect; connectionConf is null",
                            null
                        )
                    }
                } else {
                    connector.G(config, false)
                }
            }
            is app.state3.ConnectedState -> {
                healthMonitor.c()
                // On connect, healthMonitor.c runs first, then e is set to the current time and d
                // to 0, and only after that is a called. Socket.e is then called with the value
                // built from the state.
                healthMonitor.e = System.currentTimeMillis()
                healthMonitor.d = 0
                healthMonitor.a()
                socket.e(qb0.a_2(15, state))
            }
            is app.state3.ConnectingState -> {
                // Socket.e is called before the mode is dispatched. Ordinal 0 goes to
                // ChatSocket.h, ordinals 1 and 2 set config.a to true before ChatSocket.c, and any
                // other ordinal throws.
                socket.e(qn.b_2(14))
                val config = state.a
                when (state.b.ordinal) {
                    0 -> ChatSocket.h(socket, connectionRef, config)
                    1 -> {
                        config.a = true
                        ChatSocket.c(socket, connectionRef, config)
                    }
                    2 -> {
                        config.a = true
                        ChatSocket.c(socket, connectionRef, config)
                    }
                    else -> throw androidx.fragment.app.i0_2(0, 0)
                }
            }
            is app.state3.InactiveSocketState -> {
                // A when takes the first branch that matches, so DisconnectedState, listed last,
                // handles only states that matched none of the branches above it. Status 1000 is
                // the WebSocket normal-closure code.
                when (state) {
                    is app.state3.DisconnectedByRequestState -> {
                        val handle = socket.h
                        if (handle != null) {
                            (handle.d as WebSocket).close(1000, "Connection close by client")
                        }
                        healthMonitor.c()
                        eg0.c0_2.B(scope, null, r60.d_2(socket, null, 0), 3)
                    }
                    is app.state3.NetworkDisconnectedState -> {
                        val handle = socket.h
                        if (handle != null) {
                            (handle.d as WebSocket).close(1000, "Connection close by client")
                        }
                        healthMonitor.c()
                    }
                    is app.state3.StoppedState -> {
                        val handle = socket.h
                        if (handle != null) {
                            (handle.d as WebSocket).close(1000, "Connection close by client")
                        }
                        healthMonitor.c()
                        socket.f()
                    }
                    is app.state3.DisconnectedPermanentlyState -> {
                        val handle = socket.h
                        if (handle != null) {
                            (handle.d as WebSocket).close(1000, "Connection close by client")
                        }
                        healthMonitor.c()
                        eg0.c0_2.B(scope, null, r60.d_2(socket, null, 1), 3)
                    }
                    is app.state3.DisconnectedTemporarilyState -> {
                        // Unlike the other inactive states, a temporary disconnect leaves the
                        // socket handle open. It sets e to 0 and then calls healthMonitor.b.
                        healthMonitor.c()
                        healthMonitor.e = 0L
                        healthMonitor.b()
                    }
                    is app.state3.DisconnectedState -> {
                        val handle = socket.h
                        if (handle != null) {
                            (handle.d as WebSocket).close(1000, "Connection close by client")
                        }
                        val config = socket.j
                        // A plain disconnect reconnects only when a configuration is stored, and
                        // otherwise just closes the handle.
                        if (config != null) {
                            connector.G(config, false)
                        }
                    }
                    else -> throw androidx.fragment.app.i0_2(0, 0)
                }
                // Every inactive state reaches this call after its own branch, so socket.e
                // receives the value built from the socket and state for each of them.
                socket.e(m1.r0_2(28, socket, state))
            }
            else -> throw androidx.fragment.app.i0_2(0, 0)
        }
        return Unit
    }

    private suspend fun runSafeCall(): Any? {
        // DispatchAdapter's safe call hands (emitter, call, params): the emitter is first.
        val callback = first as io.reactivex.rxjava3.core.SingleEmitter<Any?>
        val client = second as app.network.SafeSuspendCall<Any?, Any?>
        // onSuccess sits inside the try, so an Exception thrown by onSuccess itself is also
        // reported and then passed to onError.
        try {
            val result = client.execute(third)
            callback.onSuccess(result)
        } catch (exception: Exception) {
            app.network.SafeSuspendCall.reportError(exception)
            callback.onError(exception)
        }
        return Unit
    }

    private suspend fun runHttpGet(): Any? {
        // The sessions settings fetch (GET of the settings URL as JSON, onSuccess with the body's
        // object, onFailure with the error text): the library's own call.
        (first as RemoteSettingsFetcher).doConfigFetch(
            second as Map<String, String>,
            third as suspend (JSONObject) -> Unit,
            fourth as suspend (String) -> Unit
        )
        return Unit
    }
}
