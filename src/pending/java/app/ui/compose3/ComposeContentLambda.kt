/*
 * Holds a set of composable bodies in one Function3, and invoke picks one by kind. Each branch
 * casts first to that branch's own type, second to the composer p1.q_2 and third to an Int of
 * change bits, then casts captured to the type that branch expects. Branch 0 returns the modifier
 * it builds from two animated values, and every other branch returns Unit. Every branch except 0
 * checks the change bits before it emits anything. The layout branches repeat one node sequence:
 * f0, then k or p0, the h_2.G setters, the composite-key-hash write and a closing p(true). If kind
 * and the runtime type of captured do not match, the cast throws ClassCastException.
 */
package app.ui.compose3

import p1.*
import android.app.RemoteAction
import android.graphics.drawable.Drawable
import com.google.android.gms.internal.ads.mk_2
import com.oblera.iberica.evrezo.R
import app.ui.components.UiComponentsKt
import velleren.SuggestedAd
import theme.ThemeColors

/**
 * Composable lambda bodies sharing one class; [kind] selects the body and [captured] holds its captured value.
 */
class ComposeContentLambda(val kind: Int, val captured: Any?) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds a kind-6 instance whose captured value is option; branch 6 later casts captured back
     * to j70.a_2.
     */
    constructor(style: t80.n_2, option: j70.a_2) : this(6, option)

    /**
     * Kinds 0 to 9 each have a branch, and any other value, negative ones included, falls through
     * to the else branch.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (kind) {
            0 -> {
                val modifier = first as d2.s_2
                val composer = second as p1.q_2
                (third as Number).toInt()
                composer.b0(-1498516085)
                val scaleSpec = o_2.z(o1.c0_2.FastSpatial, composer)
                val alphaSpec = o_2.z(o1.c0_2.FastEffects, composer)
                val transition = captured as b0.n1_2
                val converter = b0.e_2.j
                val currentState = transition.c()
                val targetState = transition.d
                val currentVisible = currentState as Boolean
                composer.b0(-1553362193)
                // Each endpoint comes from the Boolean state. For example, a current state of
                // false and a target state of true give a scale running from 0.8 to 1.0.
                val initialScale = if (currentVisible) 1.0f else 0.8f
                composer.p(false)
                val targetVisible = targetState.value as Boolean
                composer.b0(-1553362193)
                val targetScale = if (targetVisible) 1.0f else 0.8f
                composer.p(false)
                transition.f()
                composer.b0(386845748)
                composer.p(false)
                // The current and target scales are animated over the same transition with
                // scaleSpec. The result is read below through scale.h.value.
                val scale = b0.r1_2.c(transition, initialScale, targetScale, scaleSpec, converter, composer, 196608)
                val alphaCurrentVisible = transition.c() as Boolean
                composer.b0(2073045083)
                // Alpha follows the same pattern as scale but runs between 0 and 1, so a fully
                // hidden state is transparent, not just shrunk.
                val initialAlpha = if (alphaCurrentVisible) 1.0f else 0.0f
                composer.p(false)
                val alphaTargetVisible = targetState.value as Boolean
                composer.b0(2073045083)
                val targetAlpha = if (alphaTargetVisible) 1.0f else 0.0f
                composer.p(false)
                transition.f()
                composer.b0(-281714272)
                composer.p(false)
                val alpha = b0.r1_2.c(transition, initialAlpha, targetAlpha, alphaSpec, converter, composer, 196608)
                // The same animated scale is passed as both of the first two floats and alpha as
                // the third. Going from hidden to shown therefore moves from (0.8, 0.8, 0) to (1,
                // 1, 1).
                val result = k2.b0_2.o(modifier, (scale.h.value as Number).toFloat(),
                        (scale.h.value as Number).toFloat(), (alpha.h.value as Number).toFloat(), 0.0f,
                        0.0f, 0.0f, null, 131064)
                composer.p(false)
                return result
            }
            1 -> {
                val data = first as u5_2
                val composer = second as p1.q_2
                val changed = (third as Number).toInt()
                // If the low bits in mask 6 are clear, they are filled with 4 when
                // composer.f(data) is true and 2 otherwise. For example, changed 0 with f true
                // gives 4, and 4 and 0x13 is 0, so the content is emitted. The body is skipped
                // only when the masked value is exactly 18 and composer.E() is true.
                if (((if ((changed and 6) == 0) changed or (if (composer.f(data)) 4 else 2) else changed) and 0x13) == 18 && composer.E()) {
                    composer.V()
                } else {
                    val actionLabel = data.a.b
                    composer.b0(-101209889)
                    // Without an action label, the action slot gets null, so no action lambda is
                    // built and onAction is never cast.
                    val action = if (actionLabel == null) {
                        null
                    } else {
                        val onAction = captured as Function0<*>
                        // The click callback and its label are bundled together by bf0.b_2 with
                        // tag 11 and wrapped under a fixed key.
                        x1.d_2.d(-1191196846, composer, bf0.b_2(11, onAction, actionLabel))
                    }
                    composer.p(false)
                    // The same null-or-lambda action goes in the second slot, and a content lambda
                    // built from data goes in the slot before the composer.
                    e6_2.b(null, action, null, null, 0L, 0L, 0L, 0L, x1.d_2.d(-1916409937, composer, d6_2(data, 1)), composer,
                            805306368, 509)
                }
                return Unit
            }
            2 -> {
                val innerTextField = first as Function2<*, *, *>
                val composer = second as p1.q_2
                val changed = (third as Number).toInt()
                val fieldState = captured as o80.k_2
                val label = fieldState.c
                // dirty merges the caller's bits with the result of composer.h(innerTextField),
                // using the same 4-or-2 rule as branch 1. Only its 0xe bits are passed on to
                // e1.e_2.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.h(innerTextField)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.E()) {
                    composer.V()
                } else if (label == null) {
                    composer.b0(-1047092761)
                    e1.e_2.s(dirty and 0xe, innerTextField, composer, false)
                } else if (!ag0.n_2.Y(fieldState.a)) {
                    composer.b0(-1046954346)
                    // Column holding the label above the inner text field
                    val columnPolicy = j0.y_2.a(j0.m.c, d2.d_2.m, composer, 0)
                    // The hash comes from composer.T. It is written to the node below only on
                    // first insertion (composer.S) or when composer.P() differs from it.
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val base = d2.p_2.b
                    val columnModifier = d2.a_2.c(base, composer)
                    val constructor = c3.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(columnPolicy, c3.g_2.f, composer)
                    p1.h_2.G(localMap, c3.g_2.e, composer)
                    val setCompositeKeyHash = c3.g_2.g
                    if (composer.S || composer.P() != compositeKeyHash) {
                        mk_2.p(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    p1.h_2.G(columnModifier, c3.g_2.d, composer)
                    // The label fills the full width and passes 4f in the fourth float slot. The
                    // trailing 7 is the argument mask that goes with those floats.
                    val labelModifier = j0.g_2.E(j0.j2_2.d(base, 1.0f), 0.0f, 0.0f, 0.0f, 4f, 7)
                    // The label text comes from label.a(), with a colour read from the t80.x_2
                    // local through field m and a text unit of 12 from y3_2.q.
                    o7_2.b(label.a(), labelModifier, (composer.j(t80.f_2.a) as t80.x_2).m,
                            com.google.android.gms.internal.measurement.y3_2.q(12), null, 0L, null, 0L, 0, false, 0,
                            0, null, composer, 3120, 0, 131056)
                    // After the label, the inner field is drawn by e1.e_2.t. This call also closes
                    // the column that was opened above.
                    e1.e_2.t(dirty and 0xe, innerTextField, composer, true, false)
                } else {
                    composer.b0(-1046331618)
                    composer.p(false)
                }
                return Unit
            }
            3 -> {
                val innerTextField = first as Function2<*, *, *>
                val composer = second as p1.q_2
                val changed = (third as Number).toInt()
                // This branch mirrors branch 2 line for line. The differences are that captured is
                // an o80.s_2, the label is read from field e and the group keys are different.
                val fieldState = captured as o80.s_2
                val label = fieldState.e
                val dirty = if ((changed and 6) == 0) changed or (if (composer.h(innerTextField)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.E()) {
                    composer.V()
                } else if (label == null) {
                    composer.b0(-1351821152)
                    e1.e_2.s(dirty and 0xe, innerTextField, composer, false)
                } else if (!ag0.n_2.Y(fieldState.a)) {
                    composer.b0(-1351673561)
                    // Column holding the label above the inner text field
                    val columnPolicy = j0.y_2.a(j0.m.c, d2.d_2.m, composer, 0)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val base = d2.p_2.b
                    val columnModifier = d2.a_2.c(base, composer)
                    val constructor = c3.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(columnPolicy, c3.g_2.f, composer)
                    p1.h_2.G(localMap, c3.g_2.e, composer)
                    val setCompositeKeyHash = c3.g_2.g
                    if (composer.S || composer.P() != compositeKeyHash) {
                        mk_2.p(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    p1.h_2.G(columnModifier, c3.g_2.d, composer)
                    val labelModifier = j0.g_2.E(j0.j2_2.d(base, 1.0f), 0.0f, 0.0f, 0.0f, 4f, 7)
                    o7_2.b(label.a(), labelModifier, (composer.j(t80.f_2.a) as t80.x_2).m,
                            com.google.android.gms.internal.measurement.y3_2.q(12), null, 0L, null, 0L, 0, false, 0,
                            0, null, composer, 3120, 0, 131056)
                    e1.e_2.t(dirty and 0xe, innerTextField, composer, true, false)
                } else {
                    composer.b0(-1351004705)
                    composer.p(false)
                }
                return Unit
            }
            4 -> {
                first as j0.a0_2
                val composer = second as p1.q_2
                val changed = (third as Number).toInt()
                val recordingStyle = captured as v80.d_2
                // These content slots use mask 0x11 and value 16. Changed 16 skips the body when
                // E() is true, while 17 or 0 always emits it.
                if ((changed and 0x11) == 16 && composer.E()) {
                    composer.V()
                } else {
                    // The box fills the width, its height comes from recordingStyle.e, and
                    // recordingStyle.f is then applied through yk.t1_2.r.
                    val boxModifier = yk.t1_2.r(j0.j2_2.e(j0.j2_2.d(d2.p_2.b, 1.0f), recordingStyle.e), recordingStyle.f)
                    val boxPolicy = j0.s_2.d(d2.d_2.d, false)
                    val compositeKeyHash = p1.h_2.t(composer)
                    val localMap = composer.l()
                    val materializedModifier = d2.a_2.c(boxModifier, composer)
                    val constructor = c3.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(boxPolicy, c3.g_2.f, composer)
                    p1.h_2.G(localMap, c3.g_2.e, composer)
                    val setCompositeKeyHash = c3.g_2.g
                    if (composer.S || composer.P() != compositeKeyHash) {
                        mk_2.p(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    p1.h_2.G(materializedModifier, c3.g_2.d, composer)
                    val textStyle = recordingStyle.g
                    // The hold-to-record prompt is read from string resources and drawn in
                    // recordingStyle.g. The 65534 mask leaves every other parameter at its
                    // default.
                    o7_2.b(dd.o_2.q(R.string.stream_compose_message_composer_hold_to_record, composer), null, 0L, 0L,
                            null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 65534)
                    // p(true) closes the box node opened by f0. Without it, the box that k or p0
                    // emitted would be left open.
                    composer.p(true)
                }
                return Unit
            }
            5 -> {
                first as j0.a0_2
                val composer = second as p1.q_2
                val changed = (third as Number).toInt()
                if ((changed and 0x11) == 16 && composer.E()) {
                    composer.V()
                } else {
                    val contentAlignment = d2.d_2.e
                    val base = d2.p_2.b
                    // The box uses fraction 1.0 and centres the icon with alignment d2.d_2.e.
                    val boxModifier = j0.j2_2.c(base, 1.0f)
                    val iconStyle = (captured as v80.b_2).a
                    val boxPolicy = j0.s_2.d(contentAlignment, false)
                    val compositeKeyHash = p1.h_2.t(composer)
                    val localMap = composer.l()
                    val materializedModifier = d2.a_2.c(boxModifier, composer)
                    val constructor = c3.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(boxPolicy, c3.g_2.f, composer)
                    p1.h_2.G(localMap, c3.g_2.e, composer)
                    val setCompositeKeyHash = c3.g_2.g
                    if (composer.S || composer.P() != compositeKeyHash) {
                        mk_2.p(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    p1.h_2.G(materializedModifier, c3.g_2.d, composer)
                    val iconSpec = iconStyle.c
                    // The icon resource, its tint and its size all come from iconStyle.c. The size
                    // is applied to the bare modifier through yk.t1_2.t.
                    o2_2.a(iconSpec.a, null, yk.t1_2.t(base, iconSpec.c), iconStyle.c.b, composer, 48, 0)
                    composer.p(true)
                }
                return Unit
            }
            6 -> {
                first as j0.f2_2
                val composer = second as p1.q_2
                val changed = (third as Number).toInt()
                if ((changed and 0x11) == 16 && composer.E()) {
                    composer.V()
                } else {
                    val option = captured as j70.a_2
                    composer.b0(-1454085321)
                    // The icon gets a fixed 16f value through j0.g_2.C, and its source and tint
                    // come from option fields c and d.
                    val iconModifier = j0.g_2.C(d2.p_2.b, 16f, 0.0f, 2)
                    o2_2.a(option.c, null, iconModifier, option.d, composer, 48, 0)
                    composer.p(false)
                }
                return Unit
            }
            7 -> {
                first as j0.a0_2
                val composer = second as p1.q_2
                val changed = (third as Number).toInt()
                // Unlike the earlier branches, this one asks composer.S to decide, passing the low
                // bit and the 0x11-against-16 test. It emits when S returns true and calls V
                // otherwise.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val ad = captured as SuggestedAd
                    val columnPolicy = j0.y_2.a(j0.m.c, d2.d_2.m, composer, 0)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val base = d2.p_2.b
                    val columnModifier = d2.a_2.c(base, composer)
                    val constructor = c3.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = c3.g_2.f
                    p1.h_2.G(columnPolicy, setMeasurePolicy, composer)
                    val setLocals = c3.g_2.e
                    p1.h_2.G(columnLocals, setLocals, composer)
                    val setCompositeKeyHash = c3.g_2.g
                    // This branch delegates the hash write to p1.h_2.x and then applies c3.g_2.h
                    // through p1.h_2.C, where earlier branches inline the check.
                    p1.h_2.x(composer, columnKeyHash, setCompositeKeyHash)
                    val applyOnDeferred = c3.g_2.h
                    p1.h_2.C(composer, applyOnDeferred)
                    val setModifier = c3.g_2.d
                    p1.h_2.G(columnModifier, setModifier, composer)
                    // Image box with the price overlay
                    val topStart = d2.d_2.a
                    val imageBoxPolicy = j0.s_2.d(topStart, false)
                    val imageBoxKeyHash = composer.T.hashCode()
                    val imageBoxLocals = composer.l()
                    val imageBoxModifier = d2.a_2.c(base, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(imageBoxPolicy, setMeasurePolicy, composer)
                    p1.h_2.G(imageBoxLocals, setLocals, composer)
                    mk_2.q(imageBoxKeyHash, composer, setCompositeKeyHash, composer, applyOnDeferred)
                    p1.h_2.G(imageBoxModifier, setModifier, composer)
                    // 132f sets both the square image size and the width of the price strip. The
                    // strip is 36f tall and drawn over the image at alignment d2.d_2.g.
                    val imageSize = 132f
                    // The image is loaded from ad.imageUrl, with a fixed description string and
                    // content scale a3.h_2.c.
                    UiComponentsKt.RemoteImageCard(j0.j2_2.m(base, imageSize), ad.imageUrl, "Term\u00e9k k\u00e9pe", a3.h_2.c, composer, 3462, 0)
                    val priceAlignment = d2.d_2.g
                    val boxScope = j0.w_2.a
                    // The strip's background is the current theme surface colour, with k2.b0_2.b
                    // passed as the shape argument.
                    val priceBoxModifier = d0.o_2.f(j0.j2_2.e(j0.j2_2.q(boxScope.a(base, priceAlignment), imageSize), 36f),
                            ThemeColors.current(composer).surface, k2.b0_2.b)
                    val priceBoxPolicy = j0.s_2.d(topStart, false)
                    val priceBoxKeyHash = composer.T.hashCode()
                    val priceBoxLocals = composer.l()
                    val materializedPriceBox = d2.a_2.c(priceBoxModifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(priceBoxPolicy, setMeasurePolicy, composer)
                    p1.h_2.G(priceBoxLocals, setLocals, composer)
                    mk_2.q(priceBoxKeyHash, composer, setCompositeKeyHash, composer, applyOnDeferred)
                    p1.h_2.G(materializedPriceBox, setModifier, composer)
                    val alignedPrice = boxScope.a(j0.j2_2.d(base, 1.0f), d2.d_2.e)
                    val spacing = 8f
                    // spacing, 8f, is reused as the price's first padding value and as the title's
                    // first padding value.
                    val priceModifier = j0.g_2.E(alignedPrice, spacing, 0.0f, 0.0f, 0.0f, 14)
                    val price = ad.price
                    // A null price shows the fixed "0 Ft" string. Any non-null value, including an
                    // empty one, is shown as it is.
                    val priceText = if (price == null) "0 Ft" else price
                    val priceStyle = g1.c(composer).h
                    o7_2.d(priceText, priceModifier, ThemeColors.current(composer).highlight, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                            priceStyle, composer, 0, 0, 131064)
                    // There are three f0 calls in this branch (column, image box, price box) and
                    // three p(true) calls. These two close the price box and the image box, so the
                    // title below goes into the column.
                    composer.p(true)
                    composer.p(true)
                    val titleModifier = j0.g_2.B(j0.j2_2.d(base, 1.0f), spacing, 4f)
                    // The title is drawn under the image with typography field n. The 2, false, 2,
                    // 2 values are passed positionally into o7_2.d.
                    o7_2.d(ad.title, titleModifier, 0L, 0L, null, 0L, null, null, 0L, 2, false, 2, 2, g1.c(composer).n, composer, 48,
                            221568, 77820)
                    // This closes the outer column opened first in this branch.
                    composer.p(true)
                } else {
                    composer.V()
                }
                return Unit
            }
            8 -> {
                // The colour is unpacked from field a of k2.r_2 before it is tested with
                // composer.e.
                val color = (first as k2.r_2).a
                val composer = second as p1.q_2
                var changed = (third as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.e(color)) 4 else 2)
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    // The change bits are shifted into the next slot for the colour parameter. For
                    // example, changed 4 gives (4 shl 3) and 0x70 = 32, and changed 2 gives 16.
                    x0.j_2.b((captured as v0.d_2).c, color, composer, (changed shl 3) and 0x70)
                } else {
                    composer.V()
                }
                return Unit
            }
            9 -> {
                first as k2.r_2
                val composer = second as p1.q_2
                val changed = (third as Number).toInt()
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val drawable = captured as Drawable
                    // The captured Drawable is drawn through x0.o_2.a.a with the fixed flag 48,
                    // and the k2.r_2 argument is not used.
                    x0.o_2.a.a(drawable, composer, 48)
                } else {
                    composer.V()
                }
                return Unit
            }
            else -> {
                // Any kind outside 0 to 9 lands here. captured must be an
                // android.app.RemoteAction.
                first as k2.r_2
                val composer = second as p1.q_2
                val changed = (third as Number).toInt()
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // getIcon on RemoteAction returns an android.graphics.drawable.Icon, which is
                    // passed to the b method of x0.o_2.a, not to the Drawable path.
                    val icon = (captured as RemoteAction).icon
                    x0.o_2.a.b(icon, composer, 48)
                } else {
                    composer.V()
                }
                return Unit
            }
        }
    }
}
