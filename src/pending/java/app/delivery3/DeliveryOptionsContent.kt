/*
 * Renders a delivery provider as two nested layers chosen by the mode field. The card layer builds
 * a header row with a radio that is always selected, a logo picked by provider id and the provider
 * name, then conditionally hosts a new instance of this class in list mode. The list layer walks
 * the provider's options and draws, for each one, a clickable row with a radio and texts, an
 * AddressFormContent beneath it that appears only for the selected option, and a divider between
 * options. The expanded state feeds only the radios' enabled flag, while onSelect is shared by row
 * clicks, radio clicks and the form's continue button.
 */
package app.delivery3

import p1.*
import app.orders.z0_2
import address.FormState
import com.google.android.gms.internal.ads.mk_2
import com.oblera.iberica.evrezo.R
import common.ClickAction
import components.FieldValidator
import j0.c2_2
import j0.j2_2
import j0.k1_2
import app.ui.compose3.g1
import app.ui.compose3.o2_2
import app.ui.compose3.o7_2
import app.ui.compose3.t4
import p1.q_2
import p1.r2_2
import delivery.DeliveryMethod
import theme.AppColors
import theme.AppTypography

/**
 * Composable content for a delivery provider.
 * Mode 0 renders the list of the provider's options, mode 1 renders the provider card.
 */
class DeliveryOptionsContent private constructor(
    val mode: Int,
    val delivery: DeliveryMethod?,
    val onSelect: (Any?) -> Unit,
    val expanded: r2_2<Boolean>,
    val isVisible: Boolean,
    val errors: Map<String, String>,
    val validator: FieldValidator,
    val items: List<String>,
    val isEnabled: Boolean,
    val formState: FormState,
    val title: String
) : (Any?, Any?, Any?) -> Any? {

    /**
     * The two public constructors differ only in the order of onSelect and expanded, so swapping
     * those two arguments at a call site switches the mode; this one gives mode 0 and is the one
     * the card layer uses for its nested content.
     */
    constructor(
        delivery: DeliveryMethod?,
        onSelect: (Any?) -> Unit,
        expanded: r2_2<Boolean>,
        isVisible: Boolean,
        errors: Map<String, String>,
        validator: FieldValidator,
        items: List<String>,
        isEnabled: Boolean,
        formState: FormState,
        title: String
    ) : this(0, delivery, onSelect, expanded, isVisible, errors, validator, items, isEnabled, formState, title)

    /**
     * Gives mode 1. isVisible is passed down unchanged and ends up as the isCompany flag of each
     * AddressFormContent.
     */
    constructor(
        delivery: DeliveryMethod?,
        expanded: r2_2<Boolean>,
        onSelect: (Any?) -> Unit,
        isVisible: Boolean,
        errors: Map<String, String>,
        validator: FieldValidator,
        items: List<String>,
        isEnabled: Boolean,
        formState: FormState,
        title: String
    ) : this(1, delivery, onSelect, expanded, isVisible, errors, validator, items, isEnabled, formState, title)

    /**
     * Each instance is handed to x1.d_2.d as content, and both paths always return Unit.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val modifier = d2.p_2.b
        // Any mode value other than 0 takes the card path, not only 1.
        when (mode) {
            0 -> {
                // This path reads only the second argument; the first and third arguments are
                // ignored.
                val composer = o1 as q_2
                val smallSpacing = 8f
                val largeSpacing = 16f
                val columnModifier = j0.g_2.D(j2_2.d(modifier, 1.0f), smallSpacing, largeSpacing, largeSpacing, largeSpacing)
                val verticalArrangement = j0.m.c
                val horizontalAlignment = d2.d_2.m
                val columnPolicy = j0.y_2.a(verticalArrangement, horizontalAlignment, composer, 0)
                val compoundKey = composer.T.hashCode()
                val localMap = composer.l()
                val materialized = d2.a_2.c(columnModifier, composer)
                val nodeFactory = c3.g_2.b
                // Emit the column layout node
                composer.f0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.p0()
                }
                p1.h_2.G(columnPolicy, c3.g_2.f, composer)
                p1.h_2.G(localMap, c3.g_2.e, composer)
                p1.h_2.x(composer, compoundKey, c3.g_2.g)
                p1.h_2.C(composer, c3.g_2.h)
                p1.h_2.G(materialized, c3.g_2.d, composer)
                val delivery = this.delivery
                val options = delivery?.options
                // A null delivery also lands here, because options is then null, and the column is
                // emitted empty. An empty list takes the other branch, where the loop runs zero
                // times.
                if (options == null) {
                    composer.b0(899644075)
                    composer.p(false)
                } else {
                    composer.b0(899644076)
                    // Inside the loop delivery is known to be non-null, because options was read
                    // from it.
                    for (option in options) {
                        // Options are matched by id. When selectedOption is null the comparison
                        // becomes null == option.id, so an option counts as selected only if its
                        // own id is null. If two options share the selected id, both show as
                        // selected.
                        val selected = delivery.selectedOption?.id == option.id
                        val rowModifier = j2_2.d(modifier, 1.0f)
                        val onSelect = onSelect
                        // The row and the radio each cache their own OptionSelectAction, rebuilt
                        // when either onSelect or the current option reports a change; the two
                        // actions differ only in their last argument, 0 for the row and 1 for the
                        // radio.
                        val rowChanged = composer.f(onSelect) or composer.f(option)
                        var rowClick = composer.P()
                        if (rowChanged || rowClick === p1.m.a) {
                            rowClick = OptionSelectAction(onSelect, option, 0)
                            composer.m0(rowClick)
                        }
                        val clickableModifier = d0.o_2.l(rowModifier, false, null, null, rowClick as () -> Unit, 15)
                        val verticalAlignment = d2.d_2.k
                        val rowPolicy = c2_2.a(j0.m.a, verticalAlignment, composer, 48)
                        val rowKey = composer.T.hashCode()
                        val rowLocalMap = composer.l()
                        val rowMaterialized = d2.a_2.c(clickableModifier, composer)
                        val rowFactory = c3.g_2.b
                        // Emit the option row node
                        composer.f0()
                        if (composer.S) {
                            composer.k(rowFactory)
                        } else {
                            composer.p0()
                        }
                        val setMeasurePolicy = c3.g_2.f
                        p1.h_2.G(rowPolicy, setMeasurePolicy, composer)
                        val setLocalMap = c3.g_2.e
                        p1.h_2.G(rowLocalMap, setLocalMap, composer)
                        val setCompoundKey = c3.g_2.g
                        p1.h_2.x(composer, rowKey, setCompoundKey)
                        val applyKey = c3.g_2.h
                        p1.h_2.C(composer, applyKey)
                        val setModifier = c3.g_2.d
                        p1.h_2.G(rowMaterialized, setModifier, composer)
                        val radioColors = l1.o_2.v(AppColors.current(composer).accent, g1.b(composer).A, composer, 12)
                        // The radio is enabled only while expanded.value is true.
                        val enabled = expanded.value
                        val radioChanged = composer.f(onSelect) or composer.f(option)
                        var radioClick = composer.P()
                        if (radioChanged || radioClick === p1.m.a) {
                            radioClick = OptionSelectAction(onSelect, option, 1)
                            composer.m0(radioClick)
                        }
                        t4.a(selected, radioClick as () -> Unit, null, enabled, radioColors, composer, 0, 36)
                        j0.g_2.g(j2_2.q(modifier, 12f), composer)
                        val textColumnModifier = j2_2.d(modifier, 1.0f)
                        val textColumnPolicy = j0.y_2.a(j0.m.c, horizontalAlignment, composer, 0)
                        val textColumnKey = composer.T.hashCode()
                        val textColumnLocalMap = composer.l()
                        val textColumnMaterialized = d2.a_2.c(textColumnModifier, composer)
                        // Emit the column holding the option texts
                        composer.f0()
                        if (composer.S) {
                            composer.k(rowFactory)
                        } else {
                            composer.p0()
                        }
                        p1.h_2.G(textColumnPolicy, setMeasurePolicy, composer)
                        p1.h_2.G(textColumnLocalMap, setLocalMap, composer)
                        p1.h_2.x(composer, textColumnKey, setCompoundKey)
                        p1.h_2.C(composer, applyKey)
                        p1.h_2.G(textColumnMaterialized, setModifier, composer)
                        o7_2.d(option.title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, g1.c(composer).h, composer, 0, 0, 131070)
                        j0.g_2.g(j2_2.e(modifier, smallSpacing), composer)
                        // A null or blank description, such as "   ", is dropped and no second
                        // text is emitted for it; the spacer above it is still emitted.
                        val description = option.description?.takeUnless { it.isBlank() }
                        if (description == null) {
                            composer.b0(305907924)
                            composer.p(false)
                        } else {
                            composer.b0(305907925)
                            val descriptionStyle = g1.c(composer).j
                            o7_2.d(description, null, g1.b(composer).g, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, descriptionStyle, composer, 0, 0, 131066)
                            composer.p(false)
                        }
                        // These two calls mirror the two f0 calls that opened the text column and
                        // the row, innermost first.
                        composer.p(true)
                        composer.p(true)
                        val enterTransition = z0_2.b()
                        val exitTransition = z0_2.f()
                        // The form is built with isVisible as its isCompany gate and onSelect as
                        // its continue callback, so pressing its button reports through the same
                        // callback as selecting an option.
                        val formContent = x1.d_2.d(
                            -1657235413,
                            composer,
                            AddressFormContent(isVisible, delivery, errors, validator, items, isEnabled, formState, title, onSelect)
                        )
                        // The address form is only shown under the selected option
                        a.a_2.b(j0.a0_2.a, selected, null, enterTransition, exitTransition, null, formContent, composer, 1600518, 18)
                        // The last element is compared with equals, so the last option gets no
                        // divider, and neither does any earlier option that equals it.
                        if (option != options.lastOrNull()) {
                            composer.b0(1529215786)
                            l1.o_2.f(j0.g_2.C(modifier, 0.0f, largeSpacing, 1), 0.0f, 0L, composer, 6, 6)
                            composer.p(false)
                        } else {
                            composer.b0(1529328223)
                            composer.p(false)
                        }
                    }
                    composer.p(false)
                }
                composer.p(true)
                return Unit
            }
            else -> {
                // On the card path the first argument is the scope later handed to the visibility
                // wrapper, and the third is an Int of change flags.
                val scope = o as j0.a0_2
                val composer = o1 as q_2
                val changed = o2 as Int
                // When the bits under mask 6 are clear, they are filled from composer.f(scope): 4
                // if it reports a change, 2 otherwise. For example, changed 0 with f false gives
                // dirty 2, while changed 6 is kept as it is.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.f(scope)) 4 else 2) else changed
                // With dirty 2, dirty and 0x13 is 2, not 18, so the second argument is true; a
                // dirty of 18 would make it false. When S returns false, none of the card is drawn
                // and only V is called.
                if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
                    val cardModifier = d0.o_2.f(modifier, AppColors.current(composer).background, k2.b0_2.b)
                    val smallSpacing = 8f
                    val largeSpacing = 16f
                    val columnModifier = j0.g_2.D(cardModifier, smallSpacing, largeSpacing, largeSpacing, largeSpacing)
                    val columnPolicy = j0.y_2.a(j0.m.c, d2.d_2.m, composer, 0)
                    val compoundKey = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = d2.a_2.c(columnModifier, composer)
                    val nodeFactory = c3.g_2.b
                    // Emit the card column node
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = c3.g_2.f
                    p1.h_2.G(columnPolicy, setMeasurePolicy, composer)
                    val setLocalMap = c3.g_2.e
                    p1.h_2.G(localMap, setLocalMap, composer)
                    val setCompoundKey = c3.g_2.g
                    p1.h_2.x(composer, compoundKey, setCompoundKey)
                    val applyKey = c3.g_2.h
                    p1.h_2.C(composer, applyKey)
                    val setModifier = c3.g_2.d
                    p1.h_2.G(materialized, setModifier, composer)
                    val rowModifier = j2_2.d(modifier, 1.0f)
                    val verticalAlignment = d2.d_2.k
                    val rowPolicy = c2_2.a(j0.m.a, verticalAlignment, composer, 48)
                    val rowKey = composer.T.hashCode()
                    val rowLocalMap = composer.l()
                    val rowMaterialized = d2.a_2.c(rowModifier, composer)
                    // Emit the header row node
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(rowPolicy, setMeasurePolicy, composer)
                    p1.h_2.G(rowLocalMap, setLocalMap, composer)
                    mk_2.q(rowKey, composer, setCompoundKey, composer, applyKey)
                    p1.h_2.G(rowMaterialized, setModifier, composer)
                    val radioColors = l1.o_2.v(AppColors.current(composer).accent, g1.b(composer).A, composer, 12)
                    val expanded = this.expanded
                    val enabled = expanded.value
                    // This handler takes no inputs, so it is created once while the stored value
                    // is p1.m.a and reused on every later pass; it is not given onSelect.
                    var radioClick = composer.P()
                    if (radioClick === p1.m.a) {
                        radioClick = ClickAction(13)
                        composer.m0(radioClick)
                    }
                    // The header radio is always drawn selected; only its enabled flag follows
                    // expanded.value.
                    t4.a(true, radioClick as () -> Unit, null, enabled, radioColors, composer, 54, 36)
                    val delivery = this.delivery
                    val providerId = delivery?.id
                    val logo: o2.c_2
                    // The ids "gls", "foxpost" and "mpl" each map to their own drawable; a null
                    // delivery or any other id falls back to ic_placeholder.
                    if (providerId == "gls") {
                        composer.b0(1049609218)
                        logo = dd.k_2.o(R.drawable.gls_delivery, 0, composer)
                        composer.p(false)
                    } else if (providerId == "foxpost") {
                        composer.b0(1049612221)
                        logo = dd.k_2.o(R.drawable.foxpost, 0, composer)
                        composer.p(false)
                    } else if (providerId == "mpl") {
                        composer.b0(1049614942)
                        logo = dd.k_2.o(R.drawable.mpl_logo, 0, composer)
                        composer.p(false)
                    } else {
                        composer.b0(1049617284)
                        logo = dd.k_2.o(R.drawable.ic_placeholder, 0, composer)
                        composer.p(false)
                    }
                    o2_2.a(logo, "Szállító ikon", h2.g_2.b(j2_2.m(modifier, 40f), r0.e_2.a(smallSpacing)), k2.r_2.i, composer, 3128, 0)
                    j0.g_2.g(j2_2.q(modifier, largeSpacing), composer)
                    if (!(1.0f > 0.0)) {
                        k0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weightModifier = k1_2(1.0f, true)
                    val boxPolicy = j0.s_2.d(d2.d_2.a, false)
                    val boxKey = composer.T.hashCode()
                    val boxLocalMap = composer.l()
                    val boxMaterialized = d2.a_2.c(weightModifier, composer)
                    // Emit the box holding the provider name
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(boxPolicy, setMeasurePolicy, composer)
                    p1.h_2.G(boxLocalMap, setLocalMap, composer)
                    mk_2.q(boxKey, composer, setCompoundKey, composer, applyKey)
                    p1.h_2.G(boxMaterialized, setModifier, composer)
                    // A null delivery or a null name shows an empty string.
                    val name = delivery?.name ?: ""
                    o7_2.d(name, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, AppTypography.current(composer).body, composer, 0, 0, 131070)
                    // These three calls mirror the f0 calls for the card column, the header row
                    // and the name box, innermost first, so the nested options content below is
                    // emitted after the card column is closed.
                    composer.p(true)
                    composer.p(true)
                    composer.p(true)
                    // hasOptions is false for a null delivery, null options or an empty list, and
                    // the nested list then stays hidden. The nested instance comes from the first
                    // public constructor, so it runs in mode 0 with the same fields.
                    val hasOptions = !delivery?.options.isNullOrEmpty()
                    // The flag argument keeps dirty's bits under mask 0xe and adds 0x186c00; dirty
                    // 4, for example, passes 0x186c04.
                    a.a_2.b(
                        scope,
                        hasOptions,
                        null,
                        z0_2.b(),
                        z0_2.f(),
                        null,
                        x1.d_2.d(
                            1565446104,
                            composer,
                            DeliveryOptionsContent(delivery, onSelect, expanded, isVisible, errors, validator, items, isEnabled, formState, title)
                        ),
                        composer,
                        (dirty and 0xe) or 0x186c00,
                        18
                    )
                } else {
                    // Reached only when S returns false; nothing from this card is emitted on that
                    // pass.
                    composer.V()
                }
                return Unit
            }
        }
    }
}
