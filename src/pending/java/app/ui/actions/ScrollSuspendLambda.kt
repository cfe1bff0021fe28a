/*
 * Packs five two-argument coroutine bodies into one suspend lambda, with caseIndex choosing which
 * body runs. A call to invoke first builds a fresh instance through create, carrying over target,
 * index and the case, then runs invokeSuspend on it from the start. The suspending cases act as a
 * state machine keyed on label. They set label before each suspending call, so a resume with the
 * same object continues after that call rather than repeating it. Case 0 never suspends and keeps
 * its first number in label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.actions

import app.animation.s0_2

import app.complaint.t1_2

import app.ui.actions.y_2

import app.ui.compose4.e1_2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * target holds a different type per case (y_2, e1_2, o0.b_2, q00.i_2 or b0.d_2), and each body
 * casts it back.
 */
internal class ScrollSuspendLambda : SuspendLambda, (Any?, Any?) -> Any? {

    constructor(
        index: Int,
        animatable: b0.d_2,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        // This constructor serves only the else body, so caseIndex is fixed at 4 whatever index is
        // passed.
        this.caseIndex = 4
        this.index = index
        this.target = animatable
    }

    constructor(
        target: Any?,
        index: Int,
        completion: Continuation<Any?>?,
        caseIndex: Int,
    ) : super(2, completion) {
        this.caseIndex = caseIndex
        this.target = target
        this.index = index
    }

    constructor(
        state: y_2,
        label: Int,
        index: Int,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        // Case 0 stores its extra number in label. That is safe only because this body has no
        // suspension point that reads label as state.
        this.caseIndex = 0
        this.target = state
        this.label = label
        this.index = index
    }

    val caseIndex: Int

    val index: Int

    val target: Any?

    // Suspension state; case 0 never suspends and keeps its first index here instead.
    var label: Int = 0

    /**
     * The incoming value is ignored. Only the fields set at construction move to the copy, and for
     * case 0 that includes label.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (caseIndex) {
            0 -> ScrollSuspendLambda(target as y_2, label, index, continuation)
            1 -> ScrollSuspendLambda(target as e1_2, index, continuation, 1)
            2 -> ScrollSuspendLambda(
                target as o0.b_2,
                index,
                continuation,
                2
            )
            3 -> ScrollSuspendLambda(target as q00.i_2, index, continuation, 3)
            else -> ScrollSuspendLambda(index, target as b0.d_2, continuation)
        } as Continuation<Unit>
    }

    /**
     * Each case casts p1 even though create discards it, so a wrong type still throws here. Case 0
     * returns Unit; the other cases return the body's result, which may be COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                (create(p1 as t1_2, p2 as Continuation<*>) as ScrollSuspendLambda).invokeSuspend(Result.success(Unit))
                Unit
            }
            1 -> (create(p1 as eg0.a0_2, p2 as Continuation<*>) as ScrollSuspendLambda).invokeSuspend(Result.success(Unit))
            2 -> (create(p1 as t1_2, p2 as Continuation<*>) as ScrollSuspendLambda).invokeSuspend(Result.success(Unit))
            3 -> (create(p1 as eg0.a0_2, p2 as Continuation<*>) as ScrollSuspendLambda).invokeSuspend(Result.success(Unit))
            else -> (create(p1 as eg0.a0_2, p2 as Continuation<*>) as ScrollSuspendLambda).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (caseIndex) {
            0 -> {
                result.throwOnFailure()
                (target as y_2).j(this.label, index, true)
                return Unit
            }
            1 -> {
                val ci = bd0.a_2.COROUTINE_SUSPENDED
                when (this.label) {
                    0 -> {
                        result.throwOnFailure()

                        val p = (target as e1_2).p
                        // Setting label first means that, once p.e resumes this continuation,
                        // state 1 only checks the result and does not call e again.
                        this.label = 1
                        if (p.e(index, this) == ci) {
                            return ci
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> {
                        // Only labels 0 and 1 are valid states for this body.
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return Unit
            }
            2 -> {
                val pagerState = target as o0.b_2

                val ci = bd0.a_2.COROUTINE_SUSPENDED
                when (this.label) {
                    0 -> {
                        result.throwOnFailure()

                        // After i resumes, the body goes on to the positioning call below.
                        this.label = 1
                        if (pagerState.i(this) == ci) {
                            return ci
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }

                val pageOffsetFraction = 0.0
                if (!(-0.5 <= pageOffsetFraction && pageOffsetFraction <= 0.5)) {
                    i0.a_2.a("pageOffsetFraction 0.0 is not within the range -0.5 to 0.5")
                }
                // Passes an offset of 0.0F, the position that k computes from index, and true.
                pagerState.t(0.0F, pagerState.k(this.index), true)

                Unit
            }
            3 -> {
                val viewModel = target as q00.i_2

                val ci = bd0.a_2.COROUTINE_SUSPENDED

                when (this.label) {
                    0 -> {
                        result.throwOnFailure()

                        // Retry until the updated state is stored atomically.
                        val d0 = viewModel.d0
                        // Optimistic update: g stores newState only if d0 still holds value. If
                        // another writer changed d0 in between, g returns false and the copy is
                        // rebuilt from the fresh value, so no concurrent change is lost.
                        do {
                            val value = d0.value
                            val newState = i40.e1_2.a(value as i40.e1_2, null, null, null, null, false, null, null, false, null, 0, 0, true, false, false, null, null, null, false, false, false, false, false, false, null, null, null, null, null, false, null, false, null, false, null, false, 0, 0, 0, 0, -2049, 127)
                        } while (!d0.g(value, newState))

                        // The state update always completes before the suspending call to
                        // q00.i_2.a, which takes index and true.
                        this.label = 1
                        if (q00.i_2.a(viewModel, this.index, true, this) == ci) {
                            return ci
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                Unit
            }
            else -> {
                // This body has two suspension points. Label 1 follows the call to n, and label 2
                // follows the call to c, where the only step left is returning Unit.
                val coroutine_suspended = bd0.a_2.COROUTINE_SUSPENDED
                when (this.label) {
                    0 -> {
                        result.throwOnFailure()

                        this.label = 1
                        if (eg0.c0_2.n(this.index, this) == coroutine_suspended) {
                            return coroutine_suspended
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                    }
                    2 -> {
                        result.throwOnFailure()
                        return Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // Label 2 is set before c is called, so a resume after c takes the early return in
                // state 2.
                this.label = 2
                if (
                    b0.d_2.c(
                        (target as b0.d_2),
                        1.0f,
                        b0.e_2.p(b0.e_2.t(200, 200, null, 4), s0_2.Reverse, 4),
                        null,
                        this,
                        12
                    ) == coroutine_suspended
                ) {
                    return coroutine_suspended
                }
                Unit
            }
        }
    }
}
