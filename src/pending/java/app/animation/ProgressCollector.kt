/*
 * Implements a suspend lambda by hand as a state machine in which label 0 means not started and 1
 * means resumed after a suspension. invoke builds a fresh instance through create and runs that,
 * so the constructed instance serves as a template. Kind 0 loops on the frame clock, passing each
 * frame a FrameStep with a duration scale read once at start. Kind 1 makes a single animateTo call
 * on the ExpandableDescription behind the ref.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.animation

import app.state.AnimatableRef
import app.ui.runtime.ComposeUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

// kind 0 keeps awaiting frames while its scope is active; kind 1 animates the target to the stored value.
internal class ProgressCollector : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * 0 before the first run and 1 once a suspension point was reached; any other value on resume
     * throws.
     */
    var label: Int = 0
    val kind: Int
    val owner: Any?
    var value: Any? = null
    /**
     * Kind 0 saves the duration scale here and kind 1 holds its target value.
     */
    var progress: Float = 0f

    constructor(group: AnimationGroup, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 0
        owner = group
    }

    constructor(ref: AnimatableRef, targetValue: Float, spec: MotionSpec, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 1
        value = ref
        progress = targetValue
        owner = spec
    }

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> {
        return when (kind) {
            0 -> {
                val collector = ProgressCollector(owner as AnimationGroup, completion as Continuation<Any?>?)
                // The receiver scope becomes value, which the state machine later reads as its
                // CoroutineScope.
                collector.value = value
                collector
            }
            else -> ProgressCollector(this.value as AnimatableRef, progress, owner as MotionSpec, completion as Continuation<Any?>?)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        val completion = p2 as Continuation<*>?
        return when (kind) {
            0 -> (create(scope, completion) as ProgressCollector).invokeSuspend(Result.success(Unit))
            else -> (create(scope, completion) as ProgressCollector).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                var progressValue: Float
                val scope: CoroutineScope
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    progressValue = progress
                    scope = value as CoroutineScope
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    scope = value as CoroutineScope
                    // The duration scale is read once from the coroutine context and reused for
                    // every frame.
                    progressValue = AnimationScales.durationScale(scope.coroutineContext)
                }
                while (scope.isActive) {
                    val group = owner as AnimationGroup
                    val step = FrameStep(group, progressValue)
                    // Scope, scale and label are saved before awaiting so a resume continues the
                    // loop with the same values.
                    value = scope
                    progress = progressValue
                    label = 1
                    // If awaitFrame returns without suspending, the loop goes straight to the next
                    // isActive check.
                    if (ComposeUtils.frameClock(context).awaitFrame(this, step) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // Resumed after animateTo; a failure from it is rethrown, otherwise the lambda
                    // completes with Unit.
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val target = (value as AnimatableRef).animatable as ExpandableDescription
                    val stored = progress
                    val targetValue = stored
                    val spec = owner as MotionSpec
                    label = 1
                    if (ExpandableDescription.animateTo(target, targetValue, spec, null, this, 12) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
