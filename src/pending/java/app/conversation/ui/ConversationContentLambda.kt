/*
 * Packs four different three-argument callbacks into one object. The integer kind, set by
 * whichever secondary constructor built it, selects the callback, and the owner, enabled and state
 * fields mean something different for each kind. Kind 0 lays out a column with a switch row
 * labelled by R.string.mute_conversation, a divider and an action row. Kind 1 lays out an offer's
 * header, summary, actions, status and footer, and kind 2 measures and places one measurable using
 * two size states. Any other kind (3 from its constructor) builds a result through a2_2.b from a
 * scroller position and interaction source.
 */
package app.conversation.ui

import p1.*
import app.compose.support.q0_2
import app.compose.support.t0_2
import app.conversation.toggle.StateToggleLambda
import app.orders2.Offer
import app.offer.ui.OfferComposables
import app.ui.common.CommonComposables
import com.oblera.iberica.evrezo.R
import layout.p_2
import d3.j1_2
import app.events.o_2
import app.complaint.a2_2
import app.complaint.l1_2
import j0.j2_2
import j0.y_2
import app.ui.compose3.x1_2
import kotlin.jvm.functions.Function1 as l_2
import kotlin.jvm.functions.Function3 as q_2
import p1.a1_2
import p1.m
import p1.u0_2
import s0.g1
import wc0.c0_2
import xc0.u

/**
 * The primary constructor is private, so kind is always 0, 1, 2 or 3, and the else branch of
 * invoke is reached only with 3.
 */
class ConversationContentLambda private constructor(
    val kind: Int,
    val owner: Any?,
    val enabled: Boolean,
    val state: Any?,
) : q_2<Any?, Any?, Any?, Any?> {

    /**
     * Kind 1 keeps the callback in owner and the offer in state; enabled is later passed to
     * offerFooter.
     */
    constructor(offer: Offer, onAction: l_2, enabled: Boolean) : this(1, onAction, enabled, offer)

    /**
     * Kind 0 stores onToggle as owner and onClick as state; enabled only seeds the switch's first
     * value.
     */
    constructor(onToggle: l_2, onClick: kotlin.jvm.functions.Function0, enabled: Boolean) : this(0, onToggle, enabled, onClick)

    /**
     * Kind 3 keeps the scroller position as owner and the interaction source as state.
     */
    constructor(scrollerPosition: s0.h1, enabled: Boolean, interactionSource: h0.k_2) :
        this(3, scrollerPosition, enabled, interactionSource)

    /**
     * Kind 2 takes enabled first, then keeps widthState as owner and heightState as state.
     */
    constructor(enabled: Boolean, widthState: a1_2, heightState: a1_2) : this(2, widthState, enabled, heightState)

    /**
     * Kind 2 alone reads o, as the scope it places into, and takes measurable and constraints from
     * o2 and o3. The other kinds take the composer from o2 and the change flags from o3.
     */
    override fun invoke(o: Any?, o2: Any?, o3: Any?): Any? {
        when (kind) {
            0 -> {
                val onToggle = owner as l_2
                val onClick = state as kotlin.jvm.functions.Function0
                val composer = o2 as p1.q_2
                val changed = o3 as Int
                // The second argument is false only when bits 0x11 of changed equal exactly 16.
                // For example, changed 16 gives false, while 17 or 0 give true.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val spacing = 8f
                    val base = p_2.b
                    val paddedModifier = j0.g_2.E(base, 0.0f, spacing, 0.0f, spacing, 5)
                    val columnPolicy = y_2.a(j0.m.g(spacing), d2.d_2.m, composer, 6)
                    val compositeKey = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = d2.a_2.c(paddedModifier, composer)
                    val constructor = c3.g_2.b
                    // Each composer.f0() in this class is matched by a later composer.p(true).
                    // Between them the policy, local map, key and modifier are applied through the
                    // c3.g_2 setters in a fixed order.
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(columnPolicy, c3.g_2.f, composer)
                    p1.h_2.G(localMap, c3.g_2.e, composer)
                    p1.h_2.x(composer, compositeKey, c3.g_2.g)
                    p1.h_2.C(composer, c3.g_2.h)
                    p1.h_2.G(materialized, c3.g_2.d, composer)
                    // The checked state is created from enabled only while the slot holds m.a, so
                    // a later change to enabled does not reset the switch.
                    var checkedState = composer.P()
                    if (checkedState === m.a) {
                        checkedState = p1.h_2.z(enabled)
                        composer.m0(checkedState)
                    }
                    val checked = checkedState as u0_2
                    val icon = dd.k_2.o(R.drawable.outline_volume_off_24, 0, composer)
                    val isChecked = checked.getValue() as Boolean
                    val label = o_2.q(R.string.mute_conversation, composer)
                    val toggleChanged = composer.f(onToggle)
                    var toggleCallback = composer.P()
                    // The toggle callback is rebuilt when composer.f reports onToggle changed or
                    // the slot is empty. It captures both onToggle and the checked state that the
                    // switch row reads.
                    if (toggleChanged || toggleCallback === m.a) {
                        toggleCallback = StateToggleLambda(onToggle, checked, 2)
                        composer.m0(toggleCallback)
                    }
                    ConversationComposables.switchRow(base, icon, label, isChecked, toggleCallback as l_2, composer, 64)
                    CommonComposables.divider(base, 0L, composer, 0, 2)
                    ConversationComposables.actionRow(0, 0, base, onClick, composer)
                    composer.p(true)
                } else {
                    composer.V()
                }
                return c0_2.a
            }

            1 -> {
                val offer = state as Offer
                val onAction = owner as l_2
                val composer = o2 as p1.q_2
                val changed = o3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // This column uses j0.m.c with flag 0, unlike kind 0's column spaced by
                    // j0.m.g(8f) with flag 6.
                    val columnPolicy = y_2.a(j0.m.c, d2.d_2.m, composer, 0)
                    val compositeKey = composer.T.hashCode()
                    val localMap = composer.l()
                    val base = p_2.b
                    val materialized = d2.a_2.c(base, composer)
                    val constructor = c3.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(columnPolicy, c3.g_2.f, composer)
                    p1.h_2.G(localMap, c3.g_2.e, composer)
                    p1.h_2.x(composer, compositeKey, c3.g_2.g)
                    p1.h_2.C(composer, c3.g_2.h)
                    p1.h_2.G(materialized, c3.g_2.d, composer)
                    val orderState = offer.orderState
                    // Every offer section receives the same onAction callback. The orderState read
                    // here also feeds the actions label, the status and the footer info.
                    OfferComposables.offerHeader(null, null, orderState, onAction, composer, 0, 3)
                    val id = offer.id
                    val title = offer.title
                    val description = offer.description
                    val userName = offer.user.name
                    val price = offer.price
                    // priceText is null when the offer has no price, and the summary then receives
                    // null.
                    val priceText = price?.formatted
                    OfferComposables.offerSummary(
                        id, title, description, userName, null, offer.status, priceText, onAction, composer, 0, 16,
                    )
                    // The 16f and 8f modifiers around offerActions separate it from the summary
                    // above and the status below.
                    j0.g_2.g(j2_2.e(base, 16f), composer)
                    val spacing = 8f
                    val rowModifier = j2_2.d(j0.g_2.C(base, spacing, 0.0f, 2), 1.0f)
                    val label = orderState.label
                    val quantity = offer.quantity
                    val active = offer.active
                    val offerId = offer.id
                    OfferComposables.offerActions(
                        rowModifier, quantity, label, offer.attributes, active, offerId, onAction, composer, 6,
                    )
                    j0.g_2.g(j2_2.e(base, spacing), composer)
                    OfferComposables.offerStatus(orderState.status, orderState.statusText, composer, 0)
                    val note = offer.note
                    val shippingPrice = offer.shippingPrice
                    // Only this section uses the object's enabled flag; shippingPrice?.formatted
                    // is null when no shipping price exists.
                    OfferComposables.offerFooter(
                        null, note, shippingPrice?.formatted, orderState.info, this.enabled, null, composer, 0, 67,
                    )
                    composer.p(true)
                } else {
                    composer.V()
                }
                return c0_2.a
            }

            2 -> {
                val widthState = owner as a1_2
                val heightState = state as a1_2
                val scope = o as t0_2
                val measurable = o2 as q0_2
                val constraints = o3 as a4.a_2
                val constraintValue = constraints.a
                x1_2.a
                // Width and height each combine a size state's j() value with the packed
                // constraints.a; value reads the same field again.
                val width = a4.b_2.g(widthState.j(), constraintValue)
                val value = constraints.a
                val height = a4.b_2.f(heightState.j(), value)
                // Width is pinned to the clamped state value only when enabled
                val minWidth = if (enabled) width else a4.a_2.k(value)
                // When enabled, min and max width are both the derived width. Otherwise they come
                // from a4.a_2.k and a4.a_2.i applied to value.
                val maxWidth = if (!enabled) a4.a_2.i(value) else width
                val placeable = measurable.E(a4.a_2.b(constraints.a, minWidth, maxWidth, 0, height, 4))
                val placeableWidth = placeable.a
                val placeableHeight = placeable.b
                val placement = c1.g_2(placeable, 12)
                // The reported size is the placeable's own width and height, not the derived
                // values, in case the measurable chose differently.
                return scope.B0(placeableWidth, placeableHeight, u.a, placement)
            }

            else -> {
                val scrollerPosition = owner as s0.h1
                val orientationState = scrollerPosition.f
                val interactionSource = state as h0.k_2
                val composer = o2 as p1.q_2
                composer.b0(-2137546592)
                // isRtl is 1 only when the layout direction read through j1_2.n equals a4.m.Rtl.
                val isRtl = if (composer.j(j1_2.n) == a4.m.Rtl) 1 else 0
                // Vertical orientation always gives true. Horizontal gives true in left-to-right
                // and false in right-to-left; for example, Horizontal with Rtl yields false.
                val reverseDirection = orientationState.getValue() as l1_2 == l1_2.Vertical || isRtl == 0
                val positionChanged = composer.f(scrollerPosition)
                var deltaCallback = composer.P()
                if (positionChanged || deltaCallback === m.a) {
                    // The delta callback is rebuilt whenever composer.f reports the scroller
                    // position changed.
                    deltaCallback = qb0.a_2(19, scrollerPosition)
                    composer.m0(deltaCallback)
                }
                val latestCallback = p1.h_2.E(deltaCallback as l_2, composer)
                var scrollableState = composer.P()
                // This state is built only while the slot holds m.a, with no change check, so it
                // keeps its first construction. It reaches deltaCallback only through
                // latestCallback.
                if (scrollableState === m.a) {
                    val consumeDelta = ai0.m(latestCallback, 4)
                    val newState = f0.m(consumeDelta)
                    composer.m0(newState)
                    scrollableState = newState
                }
                val scrollable = scrollableState as f0.j2_2
                // The wrapper is rebuilt if either the scrollable state or the scroller position
                // changed.
                val wrapperChanged = composer.f(scrollable) or composer.f(scrollerPosition)
                var wrapper = composer.P()
                if (wrapperChanged || wrapper === m.a) {
                    wrapper = g1(scrollable, scrollerPosition)
                    composer.m0(wrapper)
                }
                // The third argument is true only when enabled and scrollerPosition.b.j() is
                // nonzero; a value of 0.0f gives false even when enabled.
                val result = a2_2.b(
                    wrapper as g1,
                    orientationState.getValue() as l1_2,
                    if (!enabled || scrollerPosition.b.j() == 0.0f) false else true,
                    reverseDirection,
                    interactionSource,
                )
                // Closes the group opened by composer.b0 at the start of this branch.
                composer.p(false)
                return result
            }
        }
    }
}
