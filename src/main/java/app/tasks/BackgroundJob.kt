/*
 * Runs one of seventeen coroutine bodies from a single suspend-lambda class, picked by kind and
 * applied to the object held in target. invoke calls create to build a fresh instance with the
 * same target and kind bound to the new completion, then starts that instance with a Unit result.
 * invokeSuspend branches on kind into a small state machine driven by label. Each branch sets
 * label before its suspending call, so a later resume re-enters the branch past that call instead
 * of repeating it. A label the branch does not expect throws IllegalStateException. Any kind
 * outside 0 to 15 is handled as kind 16.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tasks

import kotlinx.coroutines.Deferred
import action.PendingAction
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import androidx.work.CoroutineWorker
import androidx.room.InvalidationTracker
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.foundation.text.LinkStateInteractionSourceObserver
import call.ChainedCall
import call.DeferredCall
import call.LazyCall
import call.MappedCall
import eg0.o
import com.oblera.scm.evrezo.features.pushnotification.CommonFirebaseMessagingService
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import outcome.CallCancelledException
import outcome.Failure
import outcome.Success
import recording.Recorder
import recording.RecorderState
import sync.SyncTask
import timer.DelayedCallback

/**
 * Suspend block shared by several coroutine tasks; [kind] selects which task runs on [target].
 */
internal class BackgroundJob(
    @JvmField val target: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Int
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion as Continuation<Any?>?), kotlin.jvm.functions.Function2<Any?, Any?, Any?> {

    /**
     * Resume point inside the chosen branch: 0 means not started, and 1 (or 2 in branches with a
     * second step) means the matching suspending call was issued and the next invokeSuspend
     * continues after it.
     */
    @JvmField
    var label = 0

    /**
     * value is ignored. Each kind casts target to the type its branch expects, so a mismatched
     * target fails here with ClassCastException rather than later in invokeSuspend.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (kind) {
            0 -> BackgroundJob(target as InvalidationTracker, completion, 0)
            1 -> BackgroundJob(target as CursorAnimationState, completion, 1)
            2 -> BackgroundJob(target as LinkStateInteractionSourceObserver, completion, 2)
            3 -> BackgroundJob(target as Deferred<*>, completion, 3)
            4 -> BackgroundJob(target as DeferredCall, completion, 4)
            5 -> BackgroundJob(target as LazyCall, completion, 5)
            6 -> BackgroundJob(target as ChainedCall, completion, 6)
            7 -> BackgroundJob(target as MappedCall, completion, 7)
            8 -> BackgroundJob(target as ChainedCall, completion, 8)
            9 -> BackgroundJob(target as PendingAction, completion, 9)
            10 -> BackgroundJob(target as SuspendingPointerInputModifierNodeImpl, completion, 10)
            11 -> BackgroundJob(target as CoroutineWorker, completion, 11)
            12 -> BackgroundJob(target as SyncTask, completion, 12)
            13 -> BackgroundJob(target as CommonFirebaseMessagingService, completion, 13)
            14 -> BackgroundJob(target as Recorder, completion, 14)
            15 -> BackgroundJob(target as MainActivity, completion, 15)
            else -> BackgroundJob(target as DelayedCallback, completion, 16)
        }
    }

    /**
     * scope is only cast and passed to create, which ignores it. The fresh copy is started instead
     * of this instance, so this label is never touched; the result is either COROUTINE_SUSPENDED
     * or the branch's own result.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val coroutineScope = scope as CoroutineScope
        val continuation = completion as Continuation<*>
        return (create(coroutineScope, continuation) as BackgroundJob).invokeSuspend(Result.success(Unit))
    }

    /**
     * result carries the outcome of the call that was pending at the last suspension. Branches
     * that return value untouched after a resume (3, 5, 6, 7, 8, 12, 13) hand that outcome
     * straight back to the caller.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        var value = result.value
        when (kind) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                // A nonzero label means sync already ran and this is its resumption, so only a
                // failure needs rethrowing before returning Unit.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val tracker = target as InvalidationTracker
                    // Set before the call so that, if sync suspends, the resume takes the label 1
                    // path and sync is not issued twice.
                    label = 1
                    if (androidx.room.InvalidationTrackerAccess.sync(tracker, this as Continuation<Unit>) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val owner = target as CursorAnimationState
                    label = 1
                    // Calls snapToVisibleAndAnimate with this instance as its continuation, so the
                    // branch receives control again when that call resumes; its result is
                    // discarded.
                    val scoped = (owner::snapToVisibleAndAnimate as (Continuation<*>) -> Any?)(this)
                    if (scoped === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            2 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val holder = target as LinkStateInteractionSourceObserver
                    label = 1
                    // The link's interaction collection (foundation's collectInteractionsForLinks,
                    // whose loop R8 inlined here); a later resume with label 1 ends the task.
                    val collected = (holder::collectInteractionsForLinks as (Continuation<*>) -> Any?)(this)
                    if (collected === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            3 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val deferred = target as Deferred<*>
                    label = 1
                    // Whatever o returns is returned unchecked, including COROUTINE_SUSPENDED,
                    // which the caller then treats as suspension; on resume the resumed value is
                    // returned instead.
                    value = deferred.o(this)
                }
                return value
            }
            4 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val call = target as DeferredCall
                    label = 1
                    // The awaited result is discarded; this branch always finishes with Unit.
                    if (call.await(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            5 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // The factory runs on every start, and its result must be a DeferredCall or
                    // the cast below throws.
                    val created = (target as LazyCall).factory.invoke()
                    val lazyCall = target as LazyCall
                    val deferred = created as DeferredCall
                    // current is assigned before await, so it already holds the new call while the
                    // await is pending.
                    lazyCall.current.value = deferred
                    label = 1
                    value = deferred.await(this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                val lazyCall = target as LazyCall
                // A value left pending during the call is consumed and reported once the call is done.
                val pending = lazyCall.pending
                val pendingValue = pending.value
                pending.value = null
                if (pendingValue != null) {
                    // onPending takes no argument; the pending value itself is only tested for
                    // null and then dropped.
                    lazyCall.onPending.invoke()
                }
                return value
            }
            6 -> {
                // Three states: 0 runs before, 1 resumes after before, 2 resumes after next.await.
                // For example, before returns Failure and next.await returns Success(5): the
                // branch returns Success(5), because before's result is ignored.
                val chained = target as ChainedCall
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        result.throwOnFailure()
                        return value
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val before = chained.before
                    label = 1
                    if ((before as kotlin.jvm.functions.Function1<Any?, Any?>).invoke(this) === suspended) {
                        return suspended
                    }
                }
                val next = chained.next
                label = 2
                // Returned directly, so a suspension propagates to the caller; label 2 makes the
                // resume return the resumed value unchanged.
                return next.await(this)
            }
            7 -> {
                val mapped = target as MappedCall
                val cancelFlag = mapped.cancelFlag
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val source = mapped.source
                    label = 1
                    value = source.await(this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // A cancellation before or after mapping turns the outcome into a failure.
                val cancelled = cancelFlag.a()
                // The awaited value must be an Outcome or null, or the cast throws. Null, or a
                // true result from a(), leads to the cancellation Failure below.
                var mappedOutcome = (if (cancelled) null else value) as outcome.Outcome?
                if (mappedOutcome != null) {
                    val mapper = mapped.mapper as kotlin.jvm.functions.Function1<Any?, Any?>
                    // Only Success is mapped; other outcomes such as Failure pass through as they
                    // are. For example, Success(3) with a mapper that doubles gives Success(6).
                    if (mappedOutcome is Success) {
                        mappedOutcome = Success(mapper.invoke(mappedOutcome.value))
                    }
                }
                // a() is checked again after the mapper has run, so a true result at this point
                // discards even a mapped Success.
                val finalOutcome: Any? = if (!cancelFlag.a()) mappedOutcome else null
                return finalOutcome
                    ?: Failure(CallCancelledException("The call was canceled before complete its execution."))
            }
            8 -> {
                // Same steps as kind 6, except that the result of before decides whether next is
                // awaited at all.
                val chained = target as ChainedCall
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        result.throwOnFailure()
                        return value
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val before = chained.before
                    label = 1
                    value = (before as kotlin.jvm.functions.Function1<Any?, Any?>).invoke(this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // Anything other than Success, such as Failure, is returned as the final result
                // and next.await is never called.
                if (value !is Success) {
                    return value
                }
                val next = chained.next
                label = 2
                return next.await(this)
            }
            9 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // block receives this instance as its continuation; what it returns is
                    // discarded.
                    val block = (target as PendingAction).block
                    label = 1
                    if (block.invoke(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            10 -> {
                val node = target as SuspendingPointerInputModifierNodeImpl
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    // Resuming with label 1 or 2 is accepted. The branch itself only ever sets 2.
                    if (label != 1 && label != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val handler = node.pointerInputHandler
                    label = 2
                    // The handler gets the node as its first argument and this instance as its
                    // continuation.
                    if ((handler as (Any?, Continuation<*>) -> Any?)(node, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            11 -> {
                // Errors from doWork are routed into future rather than thrown to the caller, and
                // the branch returns Unit on each of these paths.
                val worker = target as CoroutineWorker
                val future = worker.future
                val suspended = COROUTINE_SUSPENDED
                // Completes the worker's future with the work result or with the failure.
                var failure: Throwable? = null
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        // A failure delivered on resume comes from doWork, so it is captured for
                        // setException rather than rethrown.
                        result.throwOnFailure()
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    // This check sits outside the try, so a failed initial result reaches the
                    // caller and never the future.
                    result.throwOnFailure()
                    try {
                        label = 1
                        // A synchronous throw from doWork is caught just below and ends up in
                        // setException.
                        value = (worker::doWork as (Continuation<*>) -> Any?)(this)
                        if (value === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // value holds doWork's result here, either returned directly or delivered on
                // resume. A value that is not a ListenableWorker.Result fails the cast and is
                // passed to setException.
                if (failure == null) {
                    try {
                        // If completing the future with the result throws, that error is passed to
                        // setException instead.
                        future.set(value as androidx.work.ListenableWorker.Result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                if (failure != null) {
                    future.setException(failure)
                }
                return Unit
            }
            12 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val task = target as SyncTask
                    val executor = task.executor
                    // The block handed to the executor is built from the task, null and 13.
                    val block = c50.e_2(task, null, 13)
                    label = 1
                    // As in kind 3, the return of execute is passed back without a check, so
                    // COROUTINE_SUSPENDED propagates to the caller as a suspension.
                    value = executor.execute(block, this)
                }
                return value
            }
            13 -> {
                val suspended = COROUTINE_SUSPENDED
                val loginResult: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                    // On resume the value is the use case's result, returned as it is below, so
                    // both paths return the same shape.
                    loginResult = value
                } else {
                    result.throwOnFailure()
                    val useCase = (target as CommonFirebaseMessagingService).streamOfflineLoginUseCase
                    label = 1
                    // The use case is called with Unit and this continuation; a non-suspended
                    // result is returned directly.
                    loginResult = (useCase::invoke as (Unit, Continuation<*>) -> Any?)(Unit, this)
                    if (loginResult === suspended) {
                        return suspended
                    }
                }
                return loginResult
            }
            14 -> {
                val recorder = target as Recorder
                val suspended = COROUTINE_SUSPENDED
                // Labels 0 and 1 enter the same loop. A resume rechecks state at the loop head, so
                // once state leaves RECORDING the loop ends and the branch returns Unit, even on
                // first entry.
                if (label != 0 && label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.throwOnFailure()
                // Reports the elapsed recording time once a second while recording.
                while (recorder.state == RecorderState.RECORDING) {
                    val startedAt = recorder.startedAt
                    // For example, startedAt 5000 and a current time of 8200 give 3200. A null
                    // startedAt reports 0.
                    val elapsed = if (startedAt != null) System.currentTimeMillis() - startedAt else 0L
                    val listener = recorder.listener
                    // With no listener nothing is reported, but the loop keeps going.
                    if (listener != null) {
                        val tracker = listener.tracker
                        eg0.c0_2.B(tracker.scope, e90.a_2.a, f0.f2_2(tracker, elapsed, null, 1), 2)
                    }
                    // Set before n so a resume continues at the loop condition rather than at the
                    // start of the branch.
                    label = 1
                    if (eg0.c0_2.n(1000L, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            15 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // The activity's configValues does the work; the fetchConfig result is
                    // discarded.
                    val configValues = (target as MainActivity).configValues
                    label = 1
                    if ((configValues::fetchConfig as (Continuation<*>) -> Any?)(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                // Reached for kind 16 and for any other kind outside 0 to 15.
                val callback = target as DelayedCallback
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // Set before n so that, after a suspension, the resume skips straight to the
                    // onTimeout call.
                    label = 1
                    if (eg0.c0_2.n(7000L, this) === suspended) {
                        return suspended
                    }
                }
                // Runs only after n has completed, either directly or via resume, and passes only
                // the callback's payload.
                callback.onTimeout.invoke(callback.payload)
                return Unit
            }
        }
    }
}
