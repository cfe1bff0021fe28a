/*
 * Draws one of two composable pieces, chosen by kind, which the constructor used fixes: the
 * five-lambda constructor gives 0 and the Selection constructor gives 1. Kind 0 builds a mute or
 * unmute menu item plus a dismiss item. Kind 1 builds a text field showing the selection's label
 * and, only when expanded is true, a dropdown of options. Both branches take the q_2 object and
 * the flags from invoke's second and third arguments, call V() instead of the body when S(...)
 * returns false, and store callback objects through P()/m0 so one instance is reused across
 * invocations.
 */
package app.chat.channellist

import p1.*
import app.common.ValueChangeLambda
import app.compose.StateLambda
import app.location.model.Selection
import app.location.search.DropdownContentLambda
import app.location.search.LocationFieldSingletons
import app.ui.menu.MenuItems
import com.oblera.iberica.evrezo.R
import app.events.k_2
import app.events.o_2
import app.ui2.v0_2
import j0.j2_2
import k2.r_2
import app.ui.compose3.g1
import app.ui.compose3.j7_2
import app.ui.compose3.o1_2
import app.ui.compose3.r1_2
import app.ui.compose3.v1_2
import app.ui.compose3.z6_2
import p1.m
import p1.q_2
import p1.u0_2
import x1.d_2

/**
 * Composable content: kind 0 renders the mute/unmute channel menu,
 * kind 1 renders the location dropdown field.
 */
class ChatMenuContent : Function3<Any?, Any?, Any?, Any?> {
    @JvmField
    val kind: Int

    /**
     * The Selection constructor always yields kind 1, with target as the current selection and
     * onClick as the selection callback. onDismiss is the expanded-state holder and options the
     * dropdown entries.
     */
    constructor(
        target: Selection?,
        expanded: Boolean,
        onClick: (Selection?) -> Unit,
        onDismiss: u0_2<*>,
        options: List<*>,
    ) {
        kind = 1
        this.target = target
        this.expanded = expanded
        this.onClick = onClick
        this.onDismiss = onDismiss
        this.options = options
    }

    /**
     * In kind 0, true picks the unmute label and icon and makes the action run target. In kind 1
     * it decides whether the dropdown is composed or the selection is reset to null.
     */
    @JvmField
    val expanded: Boolean
    @JvmField
    val target: Any?
    @JvmField
    val onClick: Function<*>
    @JvmField
    val onDismiss: Any?
    @JvmField
    val options: Any?

    override fun invoke(receiver: Any?, composerValue: Any?, flagsValue: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 roles: target runs when expanded is true, onClick when it is false, and
                // onDismiss runs after either; options feeds the dismiss item.
                val onUnmute = target as Function0<*>
                val onMute = onClick as Function0<*>
                val onDone = onDismiss as Function0<*>
                val onCancel = options as Function0<*>
                val params = composerValue as q_2
                val flags = flagsValue as Int
                // The second argument is false only when bits 0x01 and 0x10 read exactly 0x10. For
                // example, flags 0x10 gives false, while 0x11 or 0 give true.
                if (params.S(flags and 1, (flags and 0x11) != 0x10)) {
                    val label = o_2.q(
                        if (expanded) R.string.unmute_conversation else R.string.mute_conversation,
                        params,
                    )
                    // A non-short-circuit or, so g and f are called for all four inputs on every
                    // invocation; the combined result decides whether the stored action is
                    // rebuilt.
                    val changed = (params.g(expanded)
                        or params.f(onUnmute)
                        or params.f(onMute)
                        or params.f(onDone)
                    )
                    var action = params.P()
                    // A new MenuActionLambda is built when any input changed or nothing is stored
                    // yet (P() returns the m.a sentinel); otherwise the stored one is reused.
                    if (changed || action === m.a) {
                        val lambda = MenuActionLambda(0, onUnmute, onMute, onDone, expanded)
                        params.m0(lambda)
                        action = lambda
                    }

                    val icon = k_2.o(
                        if (expanded) R.drawable.outline_volume_on_24 else R.drawable.outline_volume_off_24,
                        0,
                        params,
                    )
                    MenuItems.item(label, action as Function0<*>, null, icon, null, null, params, 4096, 52)
                    v0_2.e(null, 0L, 0f, 0f, params, 0, 15)
                    MenuItems.dismissItem(0, 1, null, onCancel, params)
                } else {
                    params.V()
                }
            }
            else -> {
                val selection = target as Selection?
                val coords = onClick as (Selection?) -> Unit
                val expandedState = onDismiss as u0_2<*>
                val options = this.options as List<*>
                val onProviderDisabled = receiver as v1_2
                val onStatusChanged = composerValue as q_2
                val flags = flagsValue as Int
                // A bit for the v1_2 receiver is added only when bits 2 and 4 are both clear. Bit
                // 8 picks h over f for the check; a true result adds 4 and false adds 2. For
                // example, flags 0 with f returning true gives dirty 4.
                val dirty = if ((flags and 6) == 0) {
                    flags or (if (if ((flags and 8) == 0) onStatusChanged.f(onProviderDisabled) else onStatusChanged.h(onProviderDisabled)) 4 else 2)
                } else {
                    flags
                }
                // Same test as kind 0 but with mask 0x13: dirty 0x12 passes false as the second
                // argument, and dirty 4 passes true.
                if (onStatusChanged.S(dirty and 1, (dirty and 0x13) != 0x12)) {
                    val modifier = j2_2.d(v1_2.b(onProviderDisabled), 1.0f)
                    val text = selection?.label.let {
                        if (it != null) {
                            it
                        } else {
                            "Csak helyben"
                        }
                    }
                    val colors = r1_2.b(onStatusChanged)
                    val transparent = r_2.h
                    val primary = g1.b(onStatusChanged).p
                    val primary2 = g1.b(onStatusChanged).p
                    val onSurface = g1.b(onStatusChanged).b
                    val onSurface2 = g1.b(onStatusChanged).b
                    val variant = g1.b(onStatusChanged).g
                    val variant2 = g1.b(onStatusChanged).g
                    val surface = g1.b(onStatusChanged).f
                    val disabledVariant = r_2.b(0.38f, g1.b(onStatusChanged).g)
                    val disabledVariant2 = r_2.b(0.38f, g1.b(onStatusChanged).g)
                    val fieldColors = z6_2.b(
                        colors, onSurface, onSurface2, disabledVariant, 0L, primary2, primary, transparent, 0L,
                        surface, null, transparent, transparent, transparent, transparent,
                        r_2.b(0.38f, g1.b(onStatusChanged).g), variant, variant2, disabledVariant2, 0L, -60848504,
                    )
                    // ValueChangeLambda(11) is created only when nothing is stored yet, then
                    // reused as the field's second argument.
                    var lambda = onStatusChanged.P()
                    if (lambda === m.a) {
                        lambda = ValueChangeLambda(11)
                        onStatusChanged.m0(lambda)
                    }
                    val value = lambda as Function1<*, *>
                    val fieldLabel = LocationFieldSingletons.fieldLabel
                    val trailing = d_2.d(-420041287, onStatusChanged, o1_2(expandedState, 1))
                    j7_2.a(
                        text, value, modifier, expanded, true, null, fieldLabel, trailing, null, false, null, null,
                        null, true, 0, 0, null, fieldColors, onStatusChanged, 806903856, 12582912, 4062624,
                    )
                    // The dropdown is only shown when enabled; otherwise the selection is cleared.
                    if (expanded) {
                        // Each branch opens with its own b0 key and closes with p(false), so the
                        // two calls stay paired whichever branch runs.
                        onStatusChanged.b0(73132236)
                        val isExpanded = expandedState.value as Boolean
                        var dismiss = onStatusChanged.P()
                        if (dismiss === m.a) {
                            dismiss = StateLambda(expandedState, 18)
                            onStatusChanged.m0(dismiss)
                        }
                        // The first argument is expandedState's current Boolean, and the content
                        // lambda gets options, the onClick callback and expandedState. The flags
                        // argument moves dirty bits 2, 4 and 8 to 0x10, 0x20 and 0x40, so dirty 4
                        // gives 6 or 0x20 = 0x26.
                        onProviderDisabled.a(
                            isExpanded, dismiss as Function0<*>, null, null, false, null, 0L, 0f, 0f,
                            d_2.d(1408904409, onStatusChanged, DropdownContentLambda(options, coords, expandedState, 0)),
                            onStatusChanged, 48, 6 or ((dirty shl 3) and 0x70), 1020,
                        )
                        onStatusChanged.p(false)
                    } else {
                        onStatusChanged.b0(73790273)
                        onStatusChanged.p(false)
                        // This runs on every invocation while expanded is false, not only when it
                        // changes, so the callback receives null repeatedly.
                        coords.invoke(null)
                    }
                } else {
                    onStatusChanged.V()
                }
            }
        }
        return Unit
    }

    /**
     * The menu constructor always yields kind 0 and stores the four callbacks in target, onClick,
     * onDismiss, options order.
     */
    constructor(
        expanded: Boolean,
        target: () -> Unit,
        onClick: () -> Unit,
        onDismiss: () -> Unit,
        options: () -> Unit,
    ) {
        kind = 0
        this.expanded = expanded
        this.target = target
        this.onClick = onClick
        this.onDismiss = onDismiss
        this.options = options
    }
}
