/*
 * Runs one of five composable bodies, chosen by kind, each reading its inputs from the three
 * fields and from the three invoke arguments, where the second argument is the composer and the
 * third is an Int of flag bits. Kind 0 builds and returns a combined drag modifier for a
 * ReorderableItem, and every other kind returns Unit. Kind 1 emits a layout node and runs two
 * child lambdas inside it, kind 2 builds enter and exit animations around activity.H, kind 3 hands
 * the message list state to h1.a, and kind 4 evaluates two providers for y3_2.b. The two secondary
 * constructors fix kinds 3 and 4 and map their parameters onto the fields in their own order.
 */
package app.chat.handlers

import p1.*
import app.orders.e1_2
import app.orders.z0_2

import com.google.android.gms.internal.ads.mk_2
import com.google.android.gms.internal.measurement.y3_2

import app.ui.util.h1

import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity

import j0.t1_2

import java.util.ArrayList

import p1.i1_2
import p1.u0_2

/**
 * Composable bodies shared by several screens; [kind] selects which one runs.
 */
class ComposeLambda3(
    @JvmField val primary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Fixes kind 3, and the parameter order is not the field order: listState goes to secondary
     * and onScrollToBottomClick to tertiary, which is where the kind 3 branch casts them.
     */
    constructor(
        viewModel: d90.j_2,
        listState: s80.z_2,
        onScrollToBottomClick: Function1<Any?, Any?>
    ) : this(viewModel, onScrollToBottomClick, listState, 3)

    /**
     * Fixes kind 4: contentProvider becomes primary, style becomes tertiary and valueProvider
     * becomes secondary, matching the casts in the else branch; any other mapping makes those
     * casts throw ClassCastException.
     */
    constructor(
        valueProvider: Function0<Any?>,
        contentProvider: Function2<Any?, Any?, Any?>,
        style: v20.i_2
    ) : this(contentProvider, style, valueProvider, 4)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        // Every slot read below is compared to this value by identity (===); a match makes that
        // branch build a new value and store it with m0.
        val empty = p1.m.a

        when (this.kind) {
            0 -> {
                val onDragStart = this.tertiary as Function1<Any?, Any?>
                val modifier = first as d2.s_2
                val composer = second as p1.q_2
                (third as Number).toInt()
                val onDragStop = this.secondary as Function0<Any?>
                val item = this.primary as ReorderableItem
                composer.b0(-1794533607)
                composer.b0(-1020149859)
                // Slot reads follow one pattern: when P() returns the sentinel, a fresh value is
                // built and passed to m0, otherwise the returned object is reused. The position
                // holder starts from j2.c_2(0L).
                var positionValue = composer.P()
                if (positionValue === empty) {
                    positionValue = p1.h_2.z(j2.c_2(0L))
                    composer.m0(positionValue)
                }
                val positionHolder = positionValue as u0_2
                // The size holder's read goes through k_2.i with its group key instead of a bare
                // P(), and it starts from a4.l_2(0L).
                var sizeValue = kotlin.jvm.internal.k_2.i(-1020147714, composer, false)
                if (sizeValue === empty) {
                    sizeValue = p1.h_2.z(a4.l_2(0L))
                    composer.m0(sizeValue)
                }
                val sizeHolder = sizeValue as u0_2
                composer.p(false)
                var scopeValue = composer.P()
                if (scopeValue === empty) {
                    val scope = p1.h_2.o(composer)
                    val canceller = p1.z_2(scope)
                    composer.m0(canceller)
                    scopeValue = canceller
                }
                // The scope from p1.h_2.o is wrapped in p1.z_2 before it is stored, and that
                // wrapper's a is what DragStartHandler receives.
                val coroutineScope = (scopeValue as p1.z_2).a
                composer.b0(-1020143600)
                var positionCallback = composer.P()
                if (positionCallback === empty) {
                    // PositionRecorder and DragStartHandler get the same positionHolder and
                    // sizeHolder, so they share that state.
                    positionCallback = PositionRecorder(0, positionHolder, sizeHolder)
                    composer.m0(positionCallback)
                }
                val onPositioned = positionCallback as Function1<Any?, Any?>
                composer.p(false)
                val positionedModifier = a3.z_2.m(modifier, onPositioned)
                val state = item.reorderState
                val key = item.itemKey
                // Dragging stays enabled for the dragged item itself, or while nothing is being dragged.
                val enabled = (p1.h_2.q(ab.d_2(7, key, state)).getValue() as Boolean) ||
                    !(item.reorderState.isAnyItemDragging.getValue() as Boolean)
                composer.b0(-1020131057)
                // Kotlin's Boolean or does not short-circuit, so h and both f calls run on every
                // pass. A true from any of them, or an empty slot, replaces the stored handler
                // with one built from the current scope, callback and item.
                val startChanged = composer.h(coroutineScope) or composer.f(item) or composer.f(onDragStart)
                var dragStartValue = composer.P()
                if (startChanged || dragStartValue === empty) {
                    val handler = DragStartHandler(coroutineScope, onDragStart, item, positionHolder, sizeHolder, 0)
                    composer.m0(handler)
                    dragStartValue = handler
                }
                val onDragStarted = dragStartValue as Function1<Any?, Any?>
                composer.p(false)
                composer.b0(-1020114304)
                val stopChanged = composer.f(item) or composer.f(onDragStop)
                var dragStopValue = composer.P()
                if (stopChanged || dragStopValue === empty) {
                    // The stop callback is rebuilt only when f reports true for item or
                    // onDragStop, or when the slot is empty.
                    dragStopValue = ab.d_2(6, item, onDragStop)
                    composer.m0(dragStopValue)
                }
                val onDragStopped = dragStopValue as Function0<Any?>
                composer.p(false)
                composer.b0(-1020110115)
                val itemChanged = composer.f(item)
                var dragValue = composer.P()
                if (itemChanged || dragValue === empty) {
                    // The drag callback depends on item alone, so a change in the callbacks does
                    // not rebuild it.
                    dragValue = a2.b_2(3, item)
                    composer.m0(dragValue)
                }
                val onDrag = dragValue as Function2<Any?, Any?, Any?>
                composer.p(false)
                // DragGestureElement gets the reorder state, the stop, start and drag callbacks,
                // and enabled. It is combined with positionedModifier through d2.a_2.a, and that
                // value is returned instead of Unit.
                val result = d2.a_2.a(
                    positionedModifier,
                    DragGestureElement(state, onDragStopped, enabled, onDragStarted, onDrag)
                )
                composer.p(false)
                return result
            }
            1 -> {
                val composer = second as p1.q_2
                val changedFlags = (third as Number).toInt()
                val zero: Int = 0
                // Skip check. With changedFlags 0x10 the mask gives 16, so if E() is also true
                // only V() runs and no layout is emitted. With 0x11 the mask gives 17 and the
                // layout is built.
                if ((changedFlags and 0x11) == 16 && composer.E()) {
                    composer.V()
                } else {
                    // primary is the t1_2 passed with d2.p_2.b to j0.g_2.z, tertiary is the first
                    // child lambda, and secondary is the trailing one.
                    val paddedModifier = j0.g_2.z(d2.p_2.b, this.primary as t1_2)
                    val content = this.tertiary as Function2<Any?, Any?, Any?>
                    val trailing = this.secondary as x1.c_2
                    val measurePolicy = j0.y_2.a(j0.m.c, d2.d_2.m, composer, 0)
                    val compositeKey = p1.h_2.t(composer)
                    val localMap: i1_2 = composer.l()
                    val materialized = d2.a_2.c(paddedModifier, composer)
                    val factory = c3.g_2.b
                    composer.f0()
                    // After f0(), S selects k(factory) or p0(). The G calls that follow then apply
                    // the measure policy, the local map and the materialized modifier.
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(measurePolicy, c3.g_2.f, composer)
                    p1.h_2.G(localMap, c3.g_2.e, composer)
                    val setCompositeKey = c3.g_2.g
                    // The composite key is written through mk_2.p only when S is true or P() no
                    // longer equals it.
                    if (composer.S || composer.P() != compositeKey) {
                        mk_2.p(compositeKey, composer, compositeKey, setCompositeKey)
                    }
                    p1.h_2.G(materialized, c3.g_2.d, composer)
                    // The children run in order, content first and trailing second, each with
                    // composer and 0, before p(true) ends the branch.
                    content.invoke(composer, zero)
                    trailing.invoke(composer, zero)
                    composer.p(true)
                }
                return Unit
            }
            2 -> {
                val visibilityScope = first as a0.k0_2
                val composer = second as p1.q_2
                (third as Number).toInt()
                val activity = this.primary as MediaGalleryPreviewActivity
                val pagerState = this.tertiary as pf.n_2
                val attachments = this.secondary as ArrayList<*>
                composer.b0(-820867368)
                // The enter and exit offset lambdas come from qn.b_2 with 15 and 16. Each is kept
                // in its own slot by the sentinel check and then passed with 1 to z0_2.g and
                // z0_2.h.
                var enterOffsetValue = composer.P()
                if (enterOffsetValue === empty) {
                    enterOffsetValue = qn.b_2(15)
                    composer.m0(enterOffsetValue)
                }
                val enterOffset = enterOffsetValue as Function1<Any?, Any?>
                composer.p(false)
                val enter: e1_2 = z0_2.g(1, enterOffset)
                composer.b0(-820864264)
                var exitOffsetValue = composer.P()
                if (exitOffsetValue === empty) {
                    exitOffsetValue = qn.b_2(16)
                    composer.m0(exitOffsetValue)
                }
                val exitOffset = exitOffsetValue as Function1<Any?, Any?>
                composer.p(false)
                // The visibility scope's a takes the enter and exit values, and its result is the
                // modifier activity.H receives along with the pager state and the attachments
                // list.
                val animatedModifier = visibilityScope.a(enter, z0_2.h(1, exitOffset))
                activity.H(pagerState, attachments, animatedModifier, composer, 0)
                return Unit
            }
            3 -> {
                val columnScope = first as j0.v_2
                val composer = second as p1.q_2
                var changedFlags = (third as Number).toInt()
                // When neither bit of 6 is set, 4 is added if composer.f(columnScope) is true and
                // 2 otherwise. For 0x10 with f false the flags become 0x12, the 0x13 mask gives
                // 18, and with E() true only V() runs. With f true they become 0x14, the mask
                // gives 0x10, and h1.a is called.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.f(columnScope)) 4 else 2)
                }
                if ((changedFlags and 0x13) == 18 && composer.E()) {
                    composer.V()
                } else {
                    val componentFactory = composer.j(t80.f_2.f) as t80.n_2
                    val viewModel = this.primary as d90.j_2
                    val listState = this.secondary as s80.z_2
                    val onScrollToBottomClick = this.tertiary as Function1<Any?, Any?>
                    val messageListState = viewModel.k2()
                    // flags keeps the 0xe bits and adds 0x40. The expression passed to h1.a then
                    // equals flags: for changedFlags 0x16, flags is 0x46, the 0x70 part is just
                    // 0x40, and the 0x380 and 0x1c00 parts are 0.
                    val flags = changedFlags and 0xe or 0x40
                    composer.b0(770889095)
                    h1.a(
                        columnScope,
                        messageListState,
                        listState,
                        onScrollToBottomClick,
                        composer,
                        flags and 0xe or 0x40 or (flags and 0x70) or (flags and 0x380) or (flags and 0x1c00)
                    )
                    composer.p(false)
                }
                return Unit
            }
            else -> {
                // Kind 4 takes first as an a4.l_2 whose a is the packed size, and applies the same
                // 6-bit check as kind 3 using composer.e(size).
                val size = (first as a4.l_2).a
                val composer = second as p1.q_2
                var changedFlags = (third as Number).toInt()
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.e(size)) 4 else 2)
                }
                if ((changedFlags and 0x13) == 18 && composer.E()) {
                    composer.V()
                } else {
                    // Both providers are called on every pass that is not skipped, with nothing
                    // stored in a slot. secondary takes no arguments and primary takes composer
                    // and 0, and each result is wrapped in v20.j_2 before y3_2.b gets them
                    // together with the style and changedFlags and 0xe.
                    val value = v20.j_2((this.secondary as Function0<Any?>).invoke())
                    val content = v20.j_2((this.primary as Function2<Any?, Any?, Any?>).invoke(composer, 0))
                    y3_2.b(size, value, this.tertiary as v20.i_2, content, composer, changedFlags and 0xe)
                }
                return Unit
            }
        }
    }

}
