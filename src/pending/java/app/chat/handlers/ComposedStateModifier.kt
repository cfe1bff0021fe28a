/*
 * Builds a modifier from five captured values. Each cached value is read with current.P(), and
 * when that returns p1.m.a a new value is built and passed to current.m0. Two state values are
 * kept, one from p1.h_2.z(null) and one from p1.h_2.z(false), and both are shared.
 * ComposeBlockLambda branch 0 receives them as its second and third fields, and
 * CollectingSuspendLambda receives them as its stateValue and stateFlag. The last step gives
 * modifier.f a w2.d0_2 element built from key, resetOnChange and the handler.
 */
package app.chat.handlers

import p1.*
import p1.u0_2

class ComposedStateModifier(
    val key: Any?,
    val callback: () -> Any?,
    val resetOnChange: Boolean,
    val onChange: (Any?) -> Any?,
    val content: (Any?, Any?) -> Any?
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        modifierArg: Any?,
        composerArg: Any?,
        changedArg: Any?
    ): Any? {
        val modifier = modifierArg as d2.s_2
        val current = composerArg as p1.q_2
        current.b0(251188795)
        var scopeHolder = current.P()
        val empty = p1.m.a
        if (scopeHolder === empty) {
            val newScope = p1.h_2.o(current)
            val holder = p1.z_2(newScope)
            current.m0(holder)
            scopeHolder = holder
        }
        val coroutineScope = (scopeHolder as p1.z_2).a

        current.b0(-98755228)
        var interactionValue = current.P()
        if (interactionValue === empty) {
            interactionValue = p1.h_2.z(null)
            current.m0(interactionValue)
        }
        val interactionState = interactionValue as u0_2<*>

        var draggedValue = kotlin.jvm.internal.k_2.i(-98752659, current, false)
        if (draggedValue === empty) {
            draggedValue = p1.h_2.z(false)
            current.m0(draggedValue)
        }
        val draggedState = draggedValue as u0_2<*>
        current.p(false)

        current.b0(-98750263)
        // The effect block is rebuilt when the or-ed results of current.h on the scope and
        // current.f on null and on callback are true, or when nothing is stored yet; otherwise the
        // stored ComposeBlockLambda is reused.
        val scopeChanged = current.h(coroutineScope) or current.f(null)
        val onDone = callback
        val effectChanged = scopeChanged or current.f(onDone)
        var disposableEffect = current.P()
        if (effectChanged || disposableEffect === empty) {
            disposableEffect = ComposeBlockLambda(onDone, draggedState, interactionState, coroutineScope, 0)
            current.m0(disposableEffect)
        }
        val effect = disposableEffect as (Any?) -> Any?
        current.p(false)

        val effectKey = key
        // The effect is registered under key, which is also the first value of the w2.d0_2 element
        // below.
        p1.h_2.d(effectKey, effect, current)

        val enabled = resetOnChange
        val enabledKey: Boolean = enabled
        current.b0(-98735032)
        val flag9 = current.g(enabled) or current.h(coroutineScope) or current.f(null)
        val onValue = onChange
        val flag10 = flag9 or current.f(onValue) or current.f(onDone)
        val body = content
        val flag11 = flag10 or current.f(body)
        var gestureHandler = current.P()
        // The handler follows the same rebuild rule with more inputs: resetOnChange, the scope,
        // onChange, callback and content all feed the flag.
        if (flag11 || gestureHandler === empty) {
            val handler = CollectingSuspendLambda(
                resetOnChange,
                body,
                onValue,
                draggedState,
                coroutineScope,
                interactionState,
                onDone,
                null
            )
            current.m0(handler)
            gestureHandler = handler
        }
        val pointerHandler = gestureHandler as (Any?, Any?) -> Any?
        current.p(false)

        val pointerInputKey = w2.f0_2.a
        val result = modifier.f(w2.d0_2(effectKey, enabledKey, w2.e0_2(pointerHandler), 4))
        current.p(false)
        return result
    }
}
