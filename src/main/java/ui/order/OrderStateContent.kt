/*
 * Draws the order screen body as a Compose Function3 that takes the scaffold padding, the composer
 * and change flags. The secondary constructor used picks one of two flows purely by argument
 * order. invoke wraps the result in one box node sized to the padding. Inside it, the submission
 * state's ordinal chooses between a loading element, the remembered order list, a success screen
 * and an error screen. The second flow adds a payment redirect step, a processing step that sends
 * OrderBrowserAction, and a throw for unknown ordinals. Lambdas handed to the list and to the
 * redirect step are remembered in the composer and rebuilt only when their captured inputs change.
 */
package ui.order

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.PaddingValues
import j0.w_2
import androidx.compose.foundation.lazy.LazyListState
import l1.r4_2
import androidx.compose.material3.ColorScheme
import app.ui.compose3.s0_2
import androidx.compose.runtime.MutableState
import app.delivery3.CheckoutBlocksKt
import form.data.OrderUiState
import ui.order.OrderBrowserAction
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.background
import androidx.compose.ui.graphics.Color

/**
 * Body of the order screen drawn inside the scaffold padding. Depending on the submission
 * state it shows a progress indicator, the order list, a success or an error screen;
 * [variant] selects which of the two screen flows is drawn.
 */
class OrderStateContent private constructor(
    val variant: Int,
    val state: OrderUiState,
    val onAction: () -> Unit,
    val onEvent: (Any?) -> Unit,
    val listState: LazyListState,
    val stateHolder: MutableState<Any?>,
) : Function3<PaddingValues, Composer, Int, Unit> {

    /**
     * Gives variant 1, the six-state flow with the redirect and processing steps. Both
     * constructors take the same parameter types, so only the position of onAction, second here,
     * separates this one from the constructor below.
     */
    constructor(
        state: OrderUiState,
        onAction: () -> Unit,
        onEvent: (Any?) -> Unit,
        listState: LazyListState,
        stateHolder: MutableState<Any?>,
    ) : this(1, state, onAction, onEvent, listState, stateHolder)

    /**
     * Gives variant 0, the flow in which ordinals 2, 3, 5 and any others all show the error
     * screen. Here onAction comes fourth, after listState.
     */
    constructor(
        state: OrderUiState,
        onEvent: (Any?) -> Unit,
        listState: LazyListState,
        onAction: () -> Unit,
        stateHolder: MutableState<Any?>,
    ) : this(0, state, onAction, onEvent, listState, stateHolder)

    /**
     * Runs each time the padding content is composed. changed carries the caller's change flags
     * for paddingValues in its low bits, and both variants build the same box before branching.
     */
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                var flags = changed
                val center = Alignment.Center
                // When bits 2 and 4 are both clear, the caller has not said whether paddingValues
                // changed, so the composer is asked: 4 means changed, 2 unchanged. Example:
                // changed = 16 with the same padding gives flags 18, the one value that makes the
                // next check pass false.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(paddingValues)) 4 else 2)
                }
                // The second argument is false only when flags and 0x13 equals 18 (bits 16 and 2
                // set, bit 1 clear). If the call returns false, the body is skipped and
                // composer.skipToGroupEnd() runs instead.
                if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
                    val modifier = Modifier
                    // fillMaxSize comes before padding, so the box fills the whole slot and its
                    // content sits inside the scaffold insets.
                    val paddedModifier = modifier.fillMaxSize(1.0f).padding(paddingValues)
                    // Children are placed at the top-start corner, and minimum constraints are not
                    // passed down to them.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    // materialize resolves composed modifiers against this composer and its
                    // composition locals before the modifier is stored on the node.
                    val materializedModifier = composer.materialize(paddedModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    // inserting is true the first time this spot is composed, so a new node is
                    // built; on later passes the existing node is reused.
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
                    val orderState = state
                    // Branches on the ordinal of the submission state
                    val ordinal = orderState.submissionState.ordinal
                    val boxScope = w_2.a
                    // These checks depend on the enum's declaration order. 0 shows the list or
                    // loading, 1 the centred progress element, 4 success, and every other ordinal
                    // falls into the error branch, so reordering or adding constants changes what
                    // is shown.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 4) {
                                // Each composer.startReplaceGroup call on a path is closed by exactly one
                                // composer.endReplaceGroup(). The final endNode() pairs with startReusableNode(). Each
                                // branch passes a different integer to startReplaceGroup. A new branch needs its
                                // own distinct integer and its own closing call, or the calls no
                                // longer pair up.
                                composer.startReplaceGroup(-1708748680)
                                // A null submissionErrorState, or a null title or message inside
                                // it, falls back to the built-in text in the two arguments below.
                                val error = orderState.submissionErrorState
                                CheckoutBlocksKt.ErrorContent(
                                    null,
                                    error?.title ?: "Sikertelen m\u0171velet",
                                    error?.message
                                        ?: "Valami hiba t\u00f6rt\u00e9nt a m\u0171velet sor\u00e1n. K\u00e9rj\u00fck pr\u00f3b\u00e1ld meg \u00fajra.",
                                    orderState.billingAddressSameAsDelivery,
                                    onEvent,
                                    composer,
                                    0,
                                    3
                                )
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(-1714881534)
                                // Builds the success screen from orderId, prices, adImage and
                                // adName of the same state object the branch was chosen on.
                                CheckoutBlocksKt.SuccessContent(
                                    null,
                                    orderState.orderId,
                                    orderState.prices,
                                    orderState.adImage,
                                    orderState.adName,
                                    false,
                                    onEvent,
                                    composer,
                                    0,
                                    1
                                )
                                composer.endReplaceGroup()
                            }
                        } else {
                            composer.startReplaceGroup(-1714441644)
                            // Same call as the isLoading case below, tinted with primary from the
                            // ColorScheme consumed through the composition.
                            r4_2.a(boxScope.a(modifier, center), (composer.consume(s0_2.a) as ColorScheme).primary.value.toLong(), 0.0f, 0L, 0, 0.0f, composer, 0, 60)
                            composer.endReplaceGroup()
                        }
                    } else {
                        composer.startReplaceGroup(-1714016975)
                        // Ordinal 0 still shows the centred progress element while isLoading is
                        // true; the list is built only once loading has ended.
                        if (orderState.isLoading) {
                            composer.startReplaceGroup(-1714133504)
                            r4_2.a(boxScope.a(modifier, center), (composer.consume(s0_2.a) as ColorScheme).primary.value.toLong(), 0.0f, 0L, 0, 0.0f, composer, 0, 60)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-1713710695)
                            // The theme background is applied before fillMaxSize, so the colour
                            // covers the whole area the list takes.
                            val listModifier = modifier.background(Color(app.ui.compose3.AppTheme.colors(composer).background.toULong()), RectangleShape).fillMaxSize(1.0f)
                            // The list content from composer.rememberedValue() is reused unless the checks on
                            // orderState, onEvent or onAction return true, or the value equals
                            // Composer.Empty. Any of these rebuilds it and passes the new lambda to
                            // composer.updateRememberedValue. A captured value left out of these checks would keep a
                            // stale lambda.
                            val invalid = composer.changed(orderState) or composer.changed(onEvent)
                            val action = onAction
                            // or is used instead of ||, so every changed() call runs on every
                            // pass. Short-circuiting would skip calls and put the composer's
                            // stored comparison values out of step with the calls that read them.
                            val invalidWithAction = invalid or composer.changed(action)
                            var content = composer.rememberedValue()
                            if (invalidWithAction || content == Composer.Empty) {
                                // This flow builds the list with the order list content
                                // (ComposeBlockLambda kind 12), which also receives onAction.
                                content = app.chat.handlers.ComposeBlockLambda(orderState, onEvent, stateHolder, action)
                                composer.updateRememberedValue(content)
                            }
                            // listState comes from the caller, so this body keeps no list position
                            // of its own. The remembered content is cast to Function1 before it is
                            // passed on.
                            pd.d_2.c(listModifier, listState, null, false, null, null, null, false, null, content as Function1<*, *>, composer, 0, 508)
                            composer.endReplaceGroup()
                        }
                        composer.endReplaceGroup()
                    }
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Second flow: the same flag handling and box setup as the first, but with its own
                // branch for each of the ordinals 0 to 5.
                var flags = changed
                val center = Alignment.Center
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(paddingValues)) 4 else 2)
                }
                if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
                    val modifier = Modifier
                    val paddedModifier = modifier.fillMaxSize(1.0f).padding(paddingValues)
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materializedModifier = composer.materialize(paddedModifier)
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
                    val orderState = state
                    val submissionState = orderState.submissionState
                    val redirectUrl = orderState.paymentRedirectUrl
                    val error = orderState.submissionErrorState
                    // Branches on the ordinal of the submission state
                    val ordinal = submissionState.ordinal
                    // This marker is compared against composer.rememberedValue() below to detect that nothing
                    // has been passed to composer.updateRememberedValue yet.
                    val empty = Composer.Empty
                    val boxScope = w_2.a
                    // Ordinal 0 shows the list or loading, 1 progress, 2 the payment redirect, 3
                    // processing, 4 success and 5 the error screen; any other value reaches the
                    // throw.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                if (ordinal != 3) {
                                    if (ordinal != 4) {
                                        if (ordinal != 5) {
                                            // Reached only for an ordinal outside 0–5, so a new
                                            // enum constant needs its own branch before it can be
                                            // shown.
                                            throw kotlin.jvm.internal.k_2.f(1038848514, composer, false)
                                        }
                                        composer.startReplaceGroup(2140990360)
                                        // Uses its own fallback title and message, which differ
                                        // from the first flow's texts and from those of the
                                        // redirect step.
                                        CheckoutBlocksKt.ErrorContent(
                                            null,
                                            error?.title ?: "Sikertelen megrendel\u00e9s",
                                            error?.message
                                                ?: "Valami hiba t\u00f6rt\u00e9nt a megrendel\u00e9s sor\u00e1n. K\u00e9rj\u00fck pr\u00f3b\u00e1ld meg \u00fajra.",
                                            orderState.billingAddressSameAsDelivery,
                                            onEvent,
                                            composer,
                                            0,
                                            3
                                        )
                                        composer.endReplaceGroup()
                                    } else {
                                        composer.startReplaceGroup(2140526662)
                                        CheckoutBlocksKt.SuccessContent(
                                            null,
                                            orderState.orderId,
                                            orderState.prices,
                                            orderState.adImage,
                                            orderState.adName,
                                            false,
                                            onEvent,
                                            composer,
                                            0,
                                            1
                                        )
                                        composer.endReplaceGroup()
                                    }
                                } else {
                                    composer.startReplaceGroup(2140352349)
                                    // ProcessingContent takes nothing from orderState, so this
                                    // screen looks the same for every order.
                                    CheckoutBlocksKt.ProcessingContent(null, composer, 0)
                                    // The call sits in the composition body, so it runs on each
                                    // composition of this branch rather than once per change of
                                    // state.
                                    onEvent(OrderBrowserAction)
                                    composer.endReplaceGroup()
                                }
                            } else {
                                composer.startReplaceGroup(2139446715)
                                // Like the list branch, both changed() calls run unconditionally
                                // and in a fixed order on every pass.
                                val stateChanged = composer.changed(orderState)
                                val action = onAction
                                val invalid = stateChanged or composer.changed(action)
                                var effect = composer.rememberedValue()
                                // The effect lambda is rebuilt only when the checks on orderState
                                // or onAction return true, or when nothing has been passed to
                                // composer.updateRememberedValue yet.
                                if (invalid || effect == empty) {
                                    effect = androidx.lifecycle.r_2(orderState, action, null, 24)
                                    composer.updateRememberedValue(effect)
                                }
                                // redirectUrl is passed together with the remembered lambda on
                                // every pass through this branch, whether or not it is null.
                                p1.h_2.h(redirectUrl, effect as Function2<*, *, *>, composer)
                                // A null redirectUrl shows the error screen, passing null where
                                // the other error screens pass billingAddressSameAsDelivery.
                                if (redirectUrl == null) {
                                    composer.startReplaceGroup(2139770014)
                                    CheckoutBlocksKt.ErrorContent(
                                        null,
                                        error?.title ?: "Sikertelen m\u0171velet",
                                        error?.message
                                            ?: "Valami hiba t\u00f6rt\u00e9nt a m\u0171velet sor\u00e1n. K\u00e9rj\u00fck pr\u00f3b\u00e1ld meg \u00fajra.",
                                        null,
                                        onEvent,
                                        composer,
                                        0,
                                        17
                                    )
                                    composer.endReplaceGroup()
                                } else {
                                    // The empty group gives the non-null side its own keyed group,
                                    // matching the null side inside the outer group.
                                    composer.startReplaceGroup(2140286071)
                                    composer.endReplaceGroup()
                                }
                                // Closes the outer group opened on entry to the redirect branch.
                                composer.endReplaceGroup()
                            }
                        } else {
                            composer.startReplaceGroup(2141492312)
                            r4_2.a(boxScope.a(modifier, center), (composer.consume(s0_2.a) as ColorScheme).primary.value.toLong(), 0.0f, 0L, 0, 0.0f, composer, 0, 60)
                            composer.endReplaceGroup()
                        }
                    } else {
                        composer.startReplaceGroup(2141862855)
                        if (orderState.isLoading) {
                            composer.startReplaceGroup(2141800452)
                            r4_2.a(boxScope.a(modifier, center), (composer.consume(s0_2.a) as ColorScheme).primary.value.toLong(), 0.0f, 0L, 0, 0.0f, composer, 0, 60)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(2142169135)
                            val listModifier = modifier.background(Color(app.ui.compose3.AppTheme.colors(composer).background.toULong()), RectangleShape).fillMaxSize(1.0f)
                            // The order list content (ComposeBlockLambda kind 12, R8's form of this
                            // list) also receives onAction, so a change of it rebuilds the content.
                            val invalid = composer.changed(orderState) or composer.changed(onEvent) or composer.changed(onAction)
                            // As in the first flow, all three changed() calls above run on every
                            // pass because or does not short-circuit.
                            var content = composer.rememberedValue()
                            if (invalid || content == empty) {
                                content = app.chat.handlers.ComposeBlockLambda(orderState, onEvent, stateHolder, onAction)
                                composer.updateRememberedValue(content)
                            }
                            // Same list call as in the first flow, so both flows show an identical
                            // order list for ordinal 0.
                            pd.d_2.c(listModifier, listState, null, false, null, null, null, false, null, content as Function1<*, *>, composer, 0, 508)
                            composer.endReplaceGroup()
                        }
                        composer.endReplaceGroup()
                    }
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
