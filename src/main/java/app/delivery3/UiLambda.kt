/*
 * One two-argument function object whose invoke dispatches on an integer mode fixed at
 * construction. Each mode reads the three captured values and the call arguments through casts
 * that must match that mode. Composable modes take the first argument as the Composer, and modes
 * 4, 5, 6 and the fallback take the second as the changed-bits Int, skipping their body through
 * skipToGroupEnd when shouldExecute allows it. Modes 1 and 2 are dialog callbacks that forward a
 * string to a stored function and dismiss the dialog.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.delivery3

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import android.os.Bundle
import delivery.ShippingProvider
import app.dispatch3.Delegate
import app.ads3.QuickFilter as ScreenModel
import ha.a_2 as LayoutHelpers
import app.orders2.OrderType
import java.util.Arrays
import navigation.NavItem as QuickFilter
import androidx.compose.material3.Typography
import app.ui.compose3.e8_2
import app.ui.compose3.o7_2
import app.ui.compose3.s0_2
import app.ui.compose4.ContentLambda
import androidx.compose.runtime.MutableState
import androidx.compose.material3.ColorScheme
import tb.ActionLambda
import app.network2.NetworkHolder as DialogCallbacks
import app.ui.callbacks.VerifyCodeDialog as ConfirmDialogFragment
import app.ui.callbacks.VerifyCodeDialog2 as SelectionDialogFragment
import chat.ui.ScreenViews
import app.delivery3.CheckoutBlocksKt as CarrierViews
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode

// Shared body of several composable and fragment-result lambdas, selected by mode.
@Suppress("UNCHECKED_CAST")
class UiLambda : (Any?, Any?) -> Any? {
    /**
     * Selects the branch in invoke. Values 0 to 6 have dedicated branches, and any other value
     * runs the reflective ComposableInvoker branch.
     */
    val mode: Int
    /**
     * The captured values are untyped, and their meaning depends on mode. For example, mode 4
     * expects a List of QuickFilter in first, the selected QuickFilter in second and a click
     * callback in third.
     */
    val first: Any?
    val third: Any?
    val second: Any?

    constructor(first: ScreenModel, third: Function1<*, *>, second: LazyListState, marker: Int) {
        mode = 3
        this.first = first
        this.third = third
        this.second = second
    }

    /**
     * input is a Composer in modes 0, 3, 4, 5, 6 and the fallback. extra is the changed bitmask in
     * modes 4, 5, 6 and the fallback, and a Bundle in mode 2. A mismatch between mode and stored
     * values fails with ClassCastException at the cast.
     */
    override fun invoke(input: Any?, extra: Any?): Any? {
        // The sentinel that rememberedValue returns for a slot where nothing has been stored yet.
        // It is compared by identity below.
        val empty = Composer.Empty
        when (mode) {
            0 -> {
                val orderType = first as OrderType
                val carrier = second as ShippingProvider
                val onLinkClick = third as Function1<*, *>
                val composer = input as Composer
                CarrierViews.carrierTerms(orderType, carrier, onLinkClick, composer, p1.h_2.J(1))
            }

            1 -> {
                val callbacks = first as DialogCallbacks
                val value = second as String
                val dialog = third as SelectionDialogFragment
                (callbacks.third as Function1<Any?, Any?>).invoke(value)
                dialog.dismiss()
            }

            2 -> {
                val delegate = first as Delegate
                val value = second as String
                val dialog = third as ConfirmDialogFragment
                val bundle = extra as Bundle
                // The flag defaults to false, so a result without the key counts as failure. That
                // reopens phone entry with the same value instead of dismissing.
                if (bundle.getBoolean("fragment_result_success", false)) {
                    (delegate.second as Function1<Any?, Any?>).invoke(value)
                    dialog.dismiss()
                } else {
                    delegate.showEnterPhoneDialog(value)
                }
            }

            3 -> {
                val screenModel = first as ScreenModel
                val onEvent = third as Function1<*, *>
                val listState = second as LazyListState
                val composer = input as Composer
                ScreenViews.screenContent(screenModel, onEvent, listState, composer, p1.h_2.J(1))
            }

            4 -> {
                val filters = first as List<*>
                val selected = second as QuickFilter
                val onSelect = third as Function1<*, *>
                val composer = input as Composer
                val changed = extra as Int
                // With changed = 0 or 3 the first argument is true and the body runs. With changed
                // = 2 the parameters are unchanged, so the composer may skip to the group end.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    for (filter in filters as Iterable<QuickFilter>) {
                        // Identity comparison, so only the exact instance passed as selected is
                        // shown as selected.
                        val isSelected = filter === selected
                        // The non-short-circuit or makes both changed calls run on every
                        // iteration, which keeps the composer's slot comparisons in step. A new
                        // onSelect or a different filter ordinal rebuilds the click lambda.
                        val invalid = composer.changed(onSelect) or composer.changed(filter.ordinal)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === empty) {
                            // The new lambda captures both onSelect and this filter, so clicking
                            // reports the filter it was built for.
                            onClick = ActionLambda(5, onSelect, filter)
                            composer.updateRememberedValue(onClick)
                        }
                        e1.m5_2.a(
                            isSelected, onClick as Function0<*>, null, false,
                            x1.d_2.d(1674059012, composer, ContentLambda(24, filter, selected)), 0L,
                            0L, composer, 196608
                        )
                    }
                } else {
                    // Nothing needs recomposing, so the previous output of this whole group is
                    // reused.
                    composer.skipToGroupEnd()
                }
            }

            5 -> {
                val modifier = first as Modifier
                val state = second as MutableState<Any?>
                val content = third as ComposableLambda
                val composer = input as Composer
                val changed = extra as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    var onPlaced = composer.rememberedValue()
                    // Remembered once with no keys, so the placement lambda keeps the MutableState
                    // it was first composed with, even if a different state is passed on later
                    // recompositions.
                    if (onPlaced === empty) {
                        onPlaced = app.chat.handlers.StateUpdateLambda(state, 17)
                        composer.updateRememberedValue(onPlaced)
                    }
                    // Each time the box is globally positioned, the remembered lambda receives its
                    // LayoutCoordinates.
                    val placedModifier = modifier.onGloballyPositioned(onPlaced as (LayoutCoordinates) -> Unit)
                    // Top-start box policy. true is the propagateMinConstraints flag, so content
                    // receives the box's minimum constraints.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
                    // The composite key hash is folded to an Int with hashCode before it is handed
                    // to the SetCompositeKeyHash setter.
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materializedModifier = composer.materialize(placedModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    // createNode is only valid while inserting. During recomposition, useNode
                    // picks up the node already held in the slot table.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // The node's measure policy, resolved locals, key hash and materialized
                    // modifier are applied through the ComposeUiNode setters before any content is
                    // emitted.
                    p1.h_2.G(measurePolicy, ComposeUiNode.SetMeasurePolicy, composer)
                    p1.h_2.G(localMap, ComposeUiNode.SetResolvedCompositionLocals, composer)
                    p1.h_2.x(composer, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    p1.h_2.C(composer, c3.g_2.h)
                    p1.h_2.G(materializedModifier, ComposeUiNode.SetModifier, composer)
                    LayoutHelpers.n(0, composer, content, true)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            6 -> {
                val label = first as String?
                val maxLength = second as Int?
                val text = third as String
                val composer = input as Composer
                val changed = extra as Int
                val verticalAlignment = Alignment.Start
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (label != null) {
                        // Each startReplaceGroup call in this mode is closed by exactly one endReplaceGroup() on every
                        // path, including the branches that draw nothing, so the calls stay
                        // balanced whichever of label and maxLength is null.
                        composer.startReplaceGroup(-1293630411)
                        val measurePolicy = j0.y_2.a(Arrangement.Top, verticalAlignment, composer, 0)
                        val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                        val localMap = composer.currentCompositionLocalMap
                        val materializedModifier = composer.materialize(Modifier)
                        val nodeFactory = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        p1.h_2.G(measurePolicy, ComposeUiNode.SetMeasurePolicy, composer)
                        p1.h_2.G(localMap, ComposeUiNode.SetResolvedCompositionLocals, composer)
                        p1.h_2.x(composer, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                        p1.h_2.C(composer, c3.g_2.h)
                        p1.h_2.G(materializedModifier, ComposeUiNode.SetModifier, composer)
                        val colorSchemeLocal = s0_2.a
                        // The label is drawn in the color scheme's error color, passed as the
                        // Color's packed value converted to Long.
                        o7_2.d(
                            label, null, (composer.consume(colorSchemeLocal) as ColorScheme).error.value.toLong(), 0L, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 0, 0, 262138
                        )
                        if (maxLength != null) {
                            composer.startReplaceGroup(2099240225)
                            // The counter is current length over limit, so text "hello" with
                            // maxLength 20 gives "5/20". The value is not clamped, so 25
                            // characters against a limit of 20 show "25/20".
                            val counter = "${text.length}/$maxLength"
                            val style = (composer.consume(e8_2.a) as Typography).bodySmall
                            o7_2.d(
                                counter, null, (composer.consume(colorSchemeLocal) as ColorScheme).onSecondary.value.toLong(), 0L, null, 0L, null, null,
                                0L, 0, false, 0, 0, style, composer, 0, 0, 131066
                            )
                            composer.endReplaceGroup()
                        } else {
                            // The counter and no-counter branches use distinct group keys. This
                            // lets the composer tell the two layouts apart when maxLength switches
                            // between null and a value.
                            composer.startReplaceGroup(2099533299)
                            composer.endReplaceGroup()
                        }
                        // Closes the node opened by startReusableNode before the surrounding
                        // replace group ends. Reversing these two calls would unbalance the slot
                        // table.
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else if (maxLength != null) {
                        composer.startReplaceGroup(-1292374136)
                        val counter = "${text.length}/$maxLength"
                        val style = (composer.consume(e8_2.a) as Typography).bodySmall
                        o7_2.d(
                            counter, null, (composer.consume(s0_2.a) as ColorScheme).onSecondary.value.toLong(), 0L, null, 0L, null, null, 0L, 0,
                            false, 0, 0, style, composer, 0, 0, 131066
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1292139094)
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Any mode outside 0 to 6 reflectively calls the composable method named by
                // methodName on the class named by className, passing the stored arguments.
                val className = first as String
                val methodName = second as String
                val arguments = third as Array<Any?>
                val composer = input as Composer
                val changed = extra as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Arrays.copyOf makes a same-length copy of the arguments, which is spread as
                    // the varargs after the composer.
                    androidx.compose.ui.tooling.ComposableInvoker.invokeComposable(className, methodName, composer, *Arrays.copyOf(arguments, arguments.size))
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every mode returns Unit. Both the composable bodies and the dialog callbacks act only
        // through side effects.
        return Unit
    }

    /**
     * Fixes mode 0, the carrierTerms branch. The order type, carrier and link callback land in the
     * fields that branch casts.
     */
    constructor(first: OrderType, second: ShippingProvider, third: Function1<*, *>, marker: Int) {
        mode = 0
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * General constructor. The caller picks any mode and must supply values whose runtime types
     * match that mode's casts, or invoke throws on its first call.
     */
    constructor(first: Any?, second: Any?, third: Any?, mode: Int) {
        this.mode = mode
        this.first = first
        this.second = second
        this.third = third
    }
}
