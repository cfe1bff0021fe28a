/*
 * Runs a two-argument suspend body that, when enabled, hands a pointer scope and three handlers to
 * f0.e0_2.d and waits for that call to finish. create copies every field into a new instance bound
 * to the completion and keeps the first argument as flowValue. invoke always runs that copy, so
 * the shared states and callbacks reach each run unchanged.
 */
package app.chat.handlers

import a.a_2
import p1.u0_2

class CollectingSuspendLambda(
    val enabled: Boolean,
    val body: (Any?, Any?) -> Any?,
    val onValue: (Any?) -> Any?,
    val stateValue: u0_2<*>,
    val scope: eg0.a0_2,
    val stateFlag: u0_2<*>,
    val onDone: () -> Any?,
    continuation: ad0.e_2<*>?
) : kotlin.coroutines.jvm.internal.SuspendLambda(
    2, continuation
), (Any?, Any?) -> Any? {
    var label = 0
    var flowValue: Any? = null

    override fun create(value: Any?, completion: ad0.e_2<*>): ad0.e_2<Unit> {
        val flag = stateFlag
        val done = onDone
        val next = CollectingSuspendLambda(enabled, body, onValue, stateValue, scope, flag, done, completion)
        next.flowValue = value
        return next as ad0.e_2<Unit>
    }

    override fun invoke(pointerScope: Any?, completion: Any?): Any? {
        return (create(pointerScope, completion as ad0.e_2<*>) as CollectingSuspendLambda)
            .invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = bd0.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                a_2.C(result)
                val pointerScope = flowValue as w2.v_2

                // When enabled is false, the body returns Unit at once and builds no handlers.
                if (enabled) {
                    val dragState = stateValue
                    val coroutineScope = scope
                    val flag = stateFlag
                    val onStart = ComposeBlockLambda(onValue, dragState, coroutineScope, flag, 1)
                    val done = onDone
                    val onEnd = FlagResetAction(done, flag, coroutineScope, dragState, 0)
                    val onCancel = FlagResetAction(done, flag, coroutineScope, dragState, 1)

                    // label is set to 1 before the call, so a resumption after suspension goes to
                    // branch 1 and finishes, instead of building the handlers again.
                    label = 1

                    if (f0.e0_2.d(pointerScope, onStart, onEnd, onCancel, body, this) === suspended) {
                        return suspended
                    }
                }
            }

            1 -> a_2.C(result)

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return Unit
    }
}
