/*
 * Emits one of two screen layouts through direct calls on the composer passed to invoke, chosen by
 * mode, which only the private constructor sets: the first public constructor yields mode 0 and
 * the second yields mode 1. Mode 0 shows heading, an optional subheading and a row with a cancel
 * button wired to onAction and a confirm button that shows label and is wired to onConfirm. Any
 * other mode builds a sheet that uses heading, subheading and label as the values of three price
 * rows, sends onAction to a text button and sends onConfirm to both the header icon button and the
 * bottom button. Every layout node follows one fixed sequence: read the key hash and locals, call
 * f0, then k or p0, apply five setters, emit the children, and finish with p(true). The f0 and
 * p(true) calls nest like brackets, so moving either one changes which content falls between a
 * pair.
 */
package app.chat.compose3

import p1.*
import app.chat.pricing.PriceComposables
import app.ui.buttons.Buttons
import app.ui.theme.AppColors
import com.google.android.gms.internal.ads.mk_2
import app.ui2.i2_2
import app.ui2.k0_2
import app.ui2.k2_2
import app.ui2.p6_2
import j0.c2_2
import j0.j2_2
import j0.k1_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import app.ui.compose3.d8_2
import app.ui.compose3.e8_2
import app.ui.compose3.o7_2
import app.ui.compose3.r0_2
import app.ui.compose3.s0_2

/**
 * Composable content with two layouts: mode 0 is a confirmation with a cancel and a confirm button,
 * mode 1 is the price breakdown sheet.
 */
class TermsScreen private constructor(
    val mode: Int,
    val onAction: Function0<Unit>,
    val onConfirm: Function0<Unit>,
    val heading: String,
    val subheading: String?,
    val label: String,
) : Function2<Any?, Any?, Any?> {

    /**
     * Sets mode 0. Both public constructors take the same parameter types and differ only in
     * order, so the argument order alone decides which layout a caller gets.
     */
    constructor(
        heading: String,
        subheading: String?,
        onAction: Function0<Unit>,
        label: String,
        onConfirm: Function0<Unit>,
    ) : this(0, onAction, onConfirm, heading, subheading, label)

    /**
     * Sets mode 1, the sheet layout. This overload starts with the two callbacks, while the mode 0
     * overload starts with heading.
     */
    constructor(
        onAction: Function0<Unit>,
        onConfirm: Function0<Unit>,
        heading: String,
        subheading: String?,
        label: String,
    ) : this(1, onAction, onConfirm, heading, subheading, label)

    /**
     * Both arguments are cast without checks, so a composer of any type other than p1.q_2, or a
     * non-Int changed value, throws ClassCastException. Every mode value other than 0 takes the
     * else branch, not just 1, and both branches return Unit.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = composerArg as p1.q_2
                val changed = changedArg as Int
                // The second argument is true unless the low two bits of changed are exactly 2.
                // For example, changed = 3 gives true, while 2 and 6 (binary 110) give false.
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val spacing = 16f
                    val modifier = d2.p_2.b
                    val paddedModifier = j0.g_2.A(modifier, spacing)
                    val columnPolicy = j0.y_2.a(j0.m.c, d2.d_2.m, composer, 0)
                    // The key hash and the locals are read before f0 is called, and both are
                    // applied only after the node exists.
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnModifier = d2.a_2.c(paddedModifier, composer)
                    val nodeConstructor = c3.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    // The five setters always run in this order: measure policy, locals, key hash,
                    // children, modifier. Every later node reuses the same setter values and the
                    // same order.
                    val setMeasurePolicy = c3.g_2.f
                    p1.h_2.G(columnPolicy, setMeasurePolicy, composer)
                    val setLocals = c3.g_2.e
                    p1.h_2.G(columnLocals, setLocals, composer)
                    val setKeyHash = c3.g_2.g
                    p1.h_2.x(composer, columnKeyHash, setKeyHash)
                    val applyChildren = c3.g_2.h
                    p1.h_2.C(composer, applyChildren)
                    val setModifier = c3.g_2.d
                    p1.h_2.G(columnModifier, setModifier, composer)
                    val typography = e8_2.a
                    // The style is the j field of whatever composer.j returns for the typography
                    // key. If that value is not a d8_2, the cast throws.
                    val headingStyle = (composer.j(typography) as d8_2).j
                    o7_2.d(heading, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, headingStyle, composer, 0, 0, 131070)
                    // Both branches call b0 with different values and end with p(false), so the
                    // call pattern stays the same whether or not subheading is null. Only the
                    // non-null branch adds a spacer and a second text.
                    val sub = subheading
                    if (sub == null) {
                        composer.b0(-1726778828)
                        composer.p(false)
                    } else {
                        composer.b0(-1726778827)
                        j0.g_2.g(j2_2.e(modifier, spacing), composer)
                        val subheadingStyle = (composer.j(typography) as d8_2).j
                        // Unlike the heading, the subheading gets an explicit colour, field g of
                        // the value read for s0_2.a.
                        o7_2.d(sub, null, (composer.j(s0_2.a) as r0_2).g, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                            subheadingStyle, composer, 0, 0, 131066)
                        composer.p(false)
                    }
                    j0.g_2.g(j2_2.e(modifier, spacing), composer)
                    val rowPolicy = c2_2.a(j0.m.a, d2.d_2.j, composer, 0)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowModifier = d2.a_2.c(modifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(rowPolicy, setMeasurePolicy, composer)
                    p1.h_2.G(rowLocals, setLocals, composer)
                    mk_2.q(rowKeyHash, composer, setKeyHash, composer, applyChildren)
                    p1.h_2.G(rowModifier, setModifier, composer)
                    if (!(1.0f > 0.0)) {
                        k0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val cancelWeight = k1_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                    val colors = s0_2.a
                    // The cancel text is fixed and uses colour f. Only onAction reaches this
                    // button.
                    Buttons.secondaryButton(cancelWeight, "M\u00e9gsem", null, false, (composer.j(colors) as r0_2).f, onAction,
                        composer, 48, 28)
                    j0.g_2.g(j2_2.q(modifier, spacing), composer)
                    if (!(1.0f > 0.0)) {
                        k0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val confirmWeight = k1_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                    val confirmColor = (composer.j(colors) as r0_2).w
                    // The confirm button shows the caller's label and uses colour w. Only
                    // onConfirm reaches it.
                    Buttons.primaryButton(confirmWeight, label, null, null, confirmColor, 0L, null, false, false, onConfirm,
                        composer, 0, 0, 988)
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.V()
                }
                return Unit
            }
            else -> {
                // The sheet repeats the same casts and the same changed-bit test as mode 0.
                val composer = composerArg as p1.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val modifier = d2.p_2.b
                    val sheetModifier = j2_2.d(modifier, 1.0f)
                    val verticalArrangement = j0.m.c
                    val startAlignment = d2.d_2.m
                    val sheetPolicy = j0.y_2.a(verticalArrangement, startAlignment, composer, 0)
                    val sheetKeyHash = composer.T.hashCode()
                    val sheetLocals = composer.l()
                    val sheetNodeModifier = d2.a_2.c(sheetModifier, composer)
                    val nodeConstructor = c3.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = c3.g_2.f
                    p1.h_2.G(sheetPolicy, setMeasurePolicy, composer)
                    val setLocals = c3.g_2.e
                    p1.h_2.G(sheetLocals, setLocals, composer)
                    val setKeyHash = c3.g_2.g
                    p1.h_2.x(composer, sheetKeyHash, setKeyHash)
                    val applyChildren = c3.g_2.h
                    p1.h_2.C(composer, applyChildren)
                    val setModifier = c3.g_2.d
                    p1.h_2.G(sheetNodeModifier, setModifier, composer)

                    // Drag handle at the top of the sheet
                    val centerAlignment = d2.d_2.n
                    val handleAlign = j0.v0_2(centerAlignment)
                    val sectionSpacing = 10f
                    // The handle is 40 by 4, with 12 above and sectionSpacing (10) below.
                    // sectionSpacing is reused later around the divider and beside the info icon.
                    val handleModifier = j2_2.n(j0.g_2.E(handleAlign, 0.0f, 12f, 0.0f, sectionSpacing, 5), 40f, 4f)
                    val colorScheme = e1.v0_2.u(composer)
                    // The handle colour depends only on colorScheme.j(): true picks handleColor
                    // and false picks handleColorAlt.
                    val handleColor = if (colorScheme.j()) AppColors.handleColor else AppColors.handleColorAlt
                    val smallSpacing = 2f
                    j0.s_2.a(d0.o_2.f(handleModifier, handleColor, r0.e_2.a(smallSpacing)), composer, 0)

                    // Header row with title and close button
                    val headerBase = j2_2.d(modifier, 1.0f)
                    val edgePadding = 16f
                    val innerPadding = 8f
                    val headerModifier = j0.g_2.B(headerBase, edgePadding, innerPadding)
                    val centerVertically = d2.d_2.k
                    val startArrangement = j0.m.a
                    val headerPolicy = c2_2.a(startArrangement, centerVertically, composer, 48)
                    val headerKeyHash = composer.T.hashCode()
                    val headerLocals = composer.l()
                    val headerNodeModifier = d2.a_2.c(headerModifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(headerPolicy, setMeasurePolicy, composer)
                    p1.h_2.G(headerLocals, setLocals, composer)
                    mk_2.q(headerKeyHash, composer, setKeyHash, composer, applyChildren)
                    p1.h_2.G(headerNodeModifier, setModifier, composer)
                    // The title text is fixed. Its style and colour come from e1.v0_2.w and
                    // e1.v0_2.u on every call, not from stored fields.
                    val titleStyle = e1.v0_2.w(composer).c
                    val titleColor = e1.v0_2.u(composer).d()
                    if (!(1.0f > 0.0)) {
                        k0.a_2.a("invalid weight; must be greater than zero")
                    }
                    p6_2.b("\u00c1r r\u00e9szletez\u00e9se", k1_2(1.0f, true), titleColor, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 6, 0, 65528)
                    val closeAction = onConfirm
                    i2_2.a(closeAction, null, false, PriceComposables.iconButtonContent, composer, 24576, 14)
                    composer.p(true)

                    // Price details
                    val detailsModifier = j0.g_2.E(modifier, 36f, 0.0f, 36f, innerPadding, 2)
                    val detailsPolicy = j0.y_2.a(verticalArrangement, startAlignment, composer, 0)
                    val detailsKeyHash = composer.T.hashCode()
                    val detailsLocals = composer.l()
                    val detailsNodeModifier = d2.a_2.c(detailsModifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(detailsPolicy, setMeasurePolicy, composer)
                    p1.h_2.G(detailsLocals, setLocals, composer)
                    mk_2.q(detailsKeyHash, composer, setKeyHash, composer, applyChildren)
                    p1.h_2.G(detailsNodeModifier, setModifier, composer)
                    // All three value rows use spaceBetween and topAlignment, so the label sits at
                    // one end of the row and the value at the other.
                    val priceRowModifier = j2_2.d(modifier, 1.0f)
                    val spaceBetween = j0.m.g
                    val topAlignment = d2.d_2.j
                    val priceRowPolicy = c2_2.a(spaceBetween, topAlignment, composer, 6)
                    val priceRowKeyHash = composer.T.hashCode()
                    val priceRowLocals = composer.l()
                    val priceRowNodeModifier = d2.a_2.c(priceRowModifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(priceRowPolicy, setMeasurePolicy, composer)
                    p1.h_2.G(priceRowLocals, setLocals, composer)
                    mk_2.q(priceRowKeyHash, composer, setKeyHash, composer, applyChildren)
                    p1.h_2.G(priceRowNodeModifier, setModifier, composer)
                    val priceLabelStyle = e1.v0_2.w(composer).i
                    p6_2.b("Term\u00e9k \u00e1ra", null, e1.v0_2.u(composer).e(), 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        null, priceLabelStyle, composer, 6, 0, 65530)
                    val priceValueStyle = e1.v0_2.w(composer).e
                    val priceValueColor = e1.v0_2.u(composer).d()
                    // In this mode heading is shown as the price value, not as a title.
                    p6_2.b(heading, null, priceValueColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, priceValueStyle,
                        composer, 0, 0, 65530)
                    composer.p(true)
                    val rowSpacing = 6f
                    j0.g_2.g(j2_2.e(modifier, rowSpacing), composer)
                    val feeRowModifier = j2_2.d(modifier, 1.0f)
                    val feeRowPolicy = c2_2.a(spaceBetween, topAlignment, composer, 6)
                    val feeRowKeyHash = composer.T.hashCode()
                    val feeRowLocals = composer.l()
                    val feeRowNodeModifier = d2.a_2.c(feeRowModifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(feeRowPolicy, setMeasurePolicy, composer)
                    p1.h_2.G(feeRowLocals, setLocals, composer)
                    mk_2.q(feeRowKeyHash, composer, setKeyHash, composer, applyChildren)
                    p1.h_2.G(feeRowNodeModifier, setModifier, composer)
                    val feeLabelStyle = e1.v0_2.w(composer).i
                    p6_2.b("Vev\u0151v\u00e9delmi d\u00edj", null, e1.v0_2.u(composer).e(), 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, null, feeLabelStyle, composer, 6, 0, 65530)
                    // subheading is shown as the fee value. When it is null, the fee row keeps its
                    // fixed label but has no value.
                    val sub = subheading
                    if (sub == null) {
                        composer.b0(79890614)
                        composer.p(false)
                    } else {
                        composer.b0(79890615)
                        val feeValueStyle = e1.v0_2.w(composer).i
                        p6_2.b(sub, null, e1.v0_2.u(composer).e(), 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            feeValueStyle, composer, 0, 0, 65530)
                        composer.p(false)
                    }
                    composer.p(true)
                    // The divider is framed by two spacings of 10 and separates the price and fee
                    // rows from the total.
                    j0.g_2.g(j2_2.e(modifier, sectionSpacing), composer)
                    e1.v0_2.e(null, 0L, 0.0f, 0.0f, composer, 0, 15)
                    j0.g_2.g(j2_2.e(modifier, sectionSpacing), composer)
                    val totalRowModifier = j2_2.d(modifier, 1.0f)
                    val totalRowPolicy = c2_2.a(spaceBetween, topAlignment, composer, 6)
                    val totalRowKeyHash = composer.T.hashCode()
                    val totalRowLocals = composer.l()
                    val totalRowNodeModifier = d2.a_2.c(totalRowModifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(totalRowPolicy, setMeasurePolicy, composer)
                    p1.h_2.G(totalRowLocals, setLocals, composer)
                    mk_2.q(totalRowKeyHash, composer, setKeyHash, composer, applyChildren)
                    p1.h_2.G(totalRowNodeModifier, setModifier, composer)
                    val totalLabelStyle = e1.v0_2.w(composer).i
                    p6_2.b("\u00d6sszesen", null, e1.v0_2.u(composer).e(), 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        totalLabelStyle, composer, 6, 0, 65530)
                    val totalValueStyle = e1.v0_2.w(composer).e
                    val totalValueColor = e1.v0_2.u(composer).d()
                    // label is shown as the total value. In mode 0 the same field is the confirm
                    // button's text.
                    p6_2.b(label, null, totalValueColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, totalValueStyle,
                        composer, 0, 0, 65530)
                    composer.p(true)
                    j0.g_2.g(j2_2.e(modifier, smallSpacing), composer)
                    val noteStyle = e1.v0_2.w(composer).l
                    val noteColor = e1.v0_2.u(composer).e()
                    // The note gets top padding of 2 and bottom padding of rowSpacing (6), taken
                    // from the shared spacing values.
                    p6_2.b("A sz\u00e1ll\u00edt\u00e1si d\u00edj a sz\u00e1ll\u00edt\u00e1si m\u00f3d kiv\u00e1laszt\u00e1sa ut\u00e1n ker\u00fcl felsz\u00e1m\u00edt\u00e1sra",
                        j0.g_2.E(modifier, 0.0f, smallSpacing, 0.0f, rowSpacing, 5), noteColor, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, null, noteStyle, composer, 54, 0, 65528)
                    composer.p(true)

                    // Info box about the buyer protection fee
                    val infoBoxModifier = j2_2.d(
                        d0.o_2.f(j0.g_2.C(modifier, edgePadding, 0.0f, 2), AppColors.infoBackground(e1.v0_2.u(composer)),
                            r0.e_2.a(innerPadding)),
                        1.0f,
                    )
                    val infoBoxPolicy = j0.s_2.d(d2.d_2.a, false)
                    val infoBoxKeyHash = composer.T.hashCode()
                    val infoBoxLocals = composer.l()
                    val infoBoxNodeModifier = d2.a_2.c(infoBoxModifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(infoBoxPolicy, setMeasurePolicy, composer)
                    p1.h_2.G(infoBoxLocals, setLocals, composer)
                    mk_2.q(infoBoxKeyHash, composer, setKeyHash, composer, applyChildren)
                    p1.h_2.G(infoBoxNodeModifier, setModifier, composer)
                    val infoRowModifier = j0.g_2.A(modifier, edgePadding)
                    val infoRowPolicy = c2_2.a(startArrangement, topAlignment, composer, 48)
                    val infoRowKeyHash = composer.T.hashCode()
                    val infoRowLocals = composer.l()
                    val infoRowNodeModifier = d2.a_2.c(infoRowModifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(infoRowPolicy, setMeasurePolicy, composer)
                    p1.h_2.G(infoRowLocals, setLocals, composer)
                    mk_2.q(infoRowKeyHash, composer, setKeyHash, composer, applyChildren)
                    p1.h_2.G(infoRowNodeModifier, setModifier, composer)
                    val infoIcon = r6.x_2.h()
                    val infoTint = AppColors.infoIconColor(e1.v0_2.u(composer))
                    val iconSize = 20f
                    k2_2.b(infoIcon, "Info", j2_2.m(modifier, iconSize), infoTint, composer, 432, 0)
                    j0.g_2.g(j2_2.q(modifier, sectionSpacing), composer)
                    val infoStyle = e1.v0_2.w(composer).i
                    p6_2.b("Vev\u0151v\u00e9delmi d\u00edjunk k\u00f6telez\u0151, ha a P\u00e9ldapiacon v\u00e1s\u00e1rolsz. Hozz\u00e1ad\u00f3dik minden, a \u201eMegrendelem\u201d gombbal v\u00e9gzett v\u00e1s\u00e1rl\u00e1shoz. A term\u00e9k \u00e1r\u00e1t az elad\u00f3 hat\u00e1rozza meg.",
                        null, e1.v0_2.u(composer).d(), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, infoStyle, composer, 0,
                        0, 65530)
                    composer.p(true)
                    composer.p(true)

                    // Text action and bottom button
                    val textButtonModifier = j0.g_2.E(modifier, edgePadding, 0.0f, 0.0f, 0.0f, 14)
                    // The text button is emitted directly in the sheet column, with only a start
                    // padding of 16.
                    e1.v0_2.l(onAction, textButtonModifier, null, null, PriceComposables.textButtonContent, composer,
                        805306416, 508)
                    // The bottom button uses a fill factor of 1.0, paddings of 16 and 20, and 48
                    // for the outer call. Its corner value is rowSpacing (6).
                    val buttonModifier = j2_2.e(j0.g_2.B(j2_2.d(modifier, 1.0f), edgePadding, iconSize), 48f)
                    val buttonColors = k0_2.a(e1.v0_2.u(composer).g(), 0L, composer, 0, 14)
                    e1.v0_2.c(closeAction, buttonModifier, false, null, r0.e_2.a(rowSpacing), null, buttonColors, null,
                        PriceComposables.buttonContent, composer, 805306416, 348)
                    composer.p(true)
                } else {
                    composer.V()
                }
                return Unit
            }
        }
    }
}
