package app.chat.compose2

import p1.*
import a3.*
import a4.*
import b0.*
import e1.*
import d1.*
import d2.*
import com.oblera.iberica.evrezo.R
import designsystem.DesignTypography
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Option
import io.getstream.chat.android.models.Poll
import io.getstream.chat.android.models.Vote
import app.chat.ui2.SearchContentLambda
import searchscreen.SearchScreen
import app.chat.compose3.MultiCaseLambda
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import theme.AppColors
import theme.AppTypography
import java.util.Locale
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.background
import androidx.compose.ui.graphics.Color

/**
 * One class stands for many lambdas, and caseIndex picks the body run by invoke. Each body casts
 * its three arguments to fixed types, so a caller passing other types gets a ClassCastException.
 */
public class ChatComposableLambda(@JvmField public val caseIndex: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Most cases return Unit. Cases 9 and 26 return the value they build, and cases 17, 20 and 21
     * return the result of scope.v or scope.B0.
     */
    override public fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (this.caseIndex) {
            0 -> {
                first as j0.f2_2
                val composer = second as p1.q_2
                val changed = third as Int
                // The second argument is false only when bits 0 and 4 of changed equal exactly 16.
                // So changed=16 gives false, while 17 or 0 gives true.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val upperCase: String = dd.o_2.q(R.string.yes, composer).uppercase(Locale.ROOT)
                    e1.p6_2.b(upperCase, null, AppColors.accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 384, 0, 131066)
                } else {
                    composer.V()
                }
                return Unit
            }
            1 -> {
                first as j0.f2_2
                val composer = second as p1.q_2
                val changed = third as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val upperCase: String = dd.o_2.q(R.string.no, composer).uppercase(Locale.ROOT)
                    val colors = composer.j(e1.u0_2.a) as e1.t0_2
                    e1.p6_2.b(upperCase, null, colors.h(), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131066)
                } else {
                    composer.V()
                }
                return Unit
            }
            2 -> {
                val paddingValues = first as j0.t1_2
                val composer = second as p1.q_2
                var changed = third as Int
                // Bits 1 and 2 are filled only when both are clear: 4 when
                // composer.f(paddingValues) is true, 2 otherwise. A caller that already set them
                // keeps its value, so changed=0 becomes 4 or 2.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(paddingValues)) 4 else 2
                }
                // The mask grows to 0x13 to take in bit 1 set above. changed=18 (16 plus 2) gives
                // false, and changed=20 (16 plus 4) gives true.
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    val modifier = Modifier.fillMaxSize(1.0f).background(Color(AppColors.background(composer).toULong()), RectangleShape)
                        .padding(paddingValues)
                    val arrangement = Arrangement.Start
                    val measurePolicy = j0.y_2.a(Arrangement.spacedBy(32.dp, Alignment.CenterVertically), Alignment.CenterHorizontally, composer, 54)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = composer.materialize(modifier)
                    val constructor = ComposeUiNode.Constructor
                    // The same sequence appears in case 18: f0, then k or p0 on composer.S, then
                    // the five h_2 calls, then the content, then p(true).
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(measurePolicy, ComposeUiNode.SetMeasurePolicy, composer)
                    p1.h_2.G(localMap, ComposeUiNode.SetResolvedCompositionLocals, composer)
                    p1.h_2.x(composer, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    p1.h_2.C(composer, c3.g_2.h)
                    p1.h_2.G(materialized, ComposeUiNode.SetModifier, composer)
                    e1.s3_2.a(0.0f, 0, 48, 29, AppColors.progress, 0L, null, composer)
                    val string: String = dd.o_2.q(R.string.conversation_loading, composer)
                    val textColor: Long = AppColors.mutedText(composer)
                    val textStyle = (composer.j(e1.r6_2.b) as e1.q6_2).i
                    e1.p6_2.b(string, Modifier.padding(16.dp), textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        textStyle, composer, 48, 0, 65528)
                    composer.p(true)
                } else {
                    composer.V()
                }
                return Unit
            }
            3 -> {
                val scope = first as e0.c_2
                val composer = second as p1.q_2
                var changed = third as Int
                // This is the same bit fill as case 2, based on composer.f(scope).
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(scope)) 4 else 2
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    j0.s_2.a(
                        Modifier.padding(0.0f.dp, e0.e_2.l.dp).fillMaxWidth(1.0f).height(e0.e_2.k.dp).background(
                            Color(scope.c.toULong()),
                            RectangleShape
                        ),
                        composer,
                        0
                    )
                } else {
                    composer.V()
                }
                return Unit
            }
            4 -> {
                first as j0.f2_2
                val composer = second as p1.q_2
                val changed = third as Int
                // Cases 4, 5, 23, 24 and 25 emit nothing. They only call composer.V() when S
                // returns false.
                if (!composer.S(1 and changed, (changed and 0x11) != 16)) {
                    composer.V()
                }
                return Unit
            }
            5 -> {
                first as j0.f2_2
                val composer = second as p1.q_2
                val changed = third as Int
                if (!composer.S(1 and changed, (changed and 0x11) != 16)) {
                    composer.V()
                }
                return Unit
            }
            6 -> {
                val state = first as e1.r4_2
                val composer = second as p1.q_2
                var changed = third as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(state)) 4 else 2
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    // changed and 0xe passes bits 1 to 3, the part filled from composer.f(state)
                    // above. The value 6 is passed unchanged.
                    e1.v0_2.i(state, null, null, composer, changed and 0xe, 6)
                } else {
                    composer.V()
                }
                return Unit
            }
            7 -> {
                val state = first as e1.r4_2
                val composer = second as p1.q_2
                var changed = third as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(state)) 4 else 2
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    e1.v0_2.i(state, null, null, composer, changed and 0xe, 6)
                } else {
                    composer.V()
                }
                return Unit
            }
            8 -> {
                val state = first as e1.p4_2
                val composer = second as p1.q_2
                var changed = third as Int
                if ((changed and 6) == 0) {
                    // Bit 3 of changed picks the check: f(state) when it is clear, h(state) when
                    // it is set. Either result becomes 4 or 2 in bits 1 and 2.
                    changed = changed or
                        if (if ((changed and 8) == 0) composer.f(state) else composer.h(state)) 4 else 2
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    e1.w4_2.c(state, null, null, 0L, 0L, 0L, 0.0f, composer, changed and 0xe, 254)
                } else {
                    composer.V()
                }
                return Unit
            }
            9 -> {
                val segment = first as b0.h1
                val composer = second as p1.q_2
                // The Int argument is cast but not used. The spec depends only on segment.
                third as Int
                // This b0 call is matched by p(false) before the return. No branch returns early,
                // so both run on every path.
                composer.b0(1849239065)
                val focused = e1.l2_2.Focused
                val unfocusedEmpty = e1.l2_2.UnfocusedEmpty
                val spec: Any?
                if (segment.b(focused, unfocusedEmpty)) {
                    spec = b0.e_2.t(67, 0, b0.y_2.c, 2)
                } else if (!segment.b(unfocusedEmpty, focused) && !segment.b(e1.l2_2.UnfocusedNotEmpty, unfocusedEmpty)) {
                    spec = b0.e_2.s(0.0f, 0.0f, null, 7)
                } else {
                    val easing = b0.y_2.c
                    spec = b0.s1_2(83, 67, easing)
                }
                composer.p(false)
                return spec
            }
            10 -> {
                first as j0.f2_2
                val composer = second as p1.q_2
                val changed = third as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val textStyle = DesignTypography.current(composer).textButton
                    app.ui.compose3.o7_2.d("Bővebben a vevővédelemről", null, app.ui.compose3.g1.b(composer).f, 0L, null, 0L, null, null, 0L, 0,
                        false, 0, 0, textStyle, composer, 6, 0, 131066)
                } else {
                    composer.V()
                }
                return Unit
            }
            11 -> {
                first as j0.f2_2
                val composer = second as p1.q_2
                val changed = third as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val upperCase: String = dd.o_2.q(R.string.option, composer).uppercase(Locale.ROOT)
                    e1.p6_2.b(upperCase, null, AppColors.accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 384, 0, 131066)
                } else {
                    composer.V()
                }
                return Unit
            }
            12 -> {
                first as j0.f2_2
                val composer = second as p1.q_2
                val changed = third as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val upperCase: String = dd.o_2.q(R.string.decline, composer).uppercase(Locale.ROOT)
                    val colors = composer.j(e1.u0_2.a) as e1.t0_2
                    e1.p6_2.b(upperCase, null, colors.h(), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131066)
                } else {
                    composer.V()
                }
                return Unit
            }
            13 -> {
                val str = first as String
                val composer = second as p1.q_2
                var changed = third as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(str)) 4 else 2
                }
                if (composer.S(1 and changed, (changed and 0x13) != 18)) {
                    // The content lambda is SearchContentLambda with str and case 11. The key and
                    // 6 are passed as they stand.
                    SearchScreen.scaffold(x1.d_2.d(1230014239, composer, SearchContentLambda(str, 11)), composer, 6)
                } else {
                    composer.V()
                }
                return Unit
            }
            14 -> {
                first as j0.f2_2
                val composer = second as p1.q_2
                val changed = third as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val textStyle = AppTypography.textButton(composer.j(e1.r6_2.b) as e1.q6_2)
                    e1.p6_2.b("Bővebben a vevővédelemről", null, (composer.j(e1.u0_2.a) as e1.t0_2).h(), 0L, null, 0L,
                        null, 0L, 0, false, 0, 0, null, textStyle, composer, 6, 0, 65530)
                } else {
                    composer.V()
                }
                return Unit
            }
            15 -> {
                first as j0.f2_2
                val composer = second as p1.q_2
                val changed = third as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val textStyle = AppTypography.button(composer.j(e1.r6_2.b) as e1.q6_2)
                    e1.p6_2.b("Rendben", null, AppColors.onButton(composer.j(e1.u0_2.a) as e1.t0_2), 0L, null, 0L,
                        null, 0L, 0, false, 0, 0, null, textStyle, composer, 6, 0, 65530)
                } else {
                    composer.V()
                }
                return Unit
            }
            16 -> {
                first as j0.f2_2
                val composer = second as p1.q_2
                val changed = third as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    e1.p6_2.b(dd.o_2.q(R.string.delivery_checkout_info_button, composer), null, 0L, 0L, null, 0L,
                        null, 0L, 0, false, 0, 0, null, AppTypography.textButton(composer.j(e1.r6_2.b) as e1.q6_2),
                        composer, 0, 0, 65534)
                    val iconModifier = Modifier.padding(12.dp, 0.0f.dp, 0.0f.dp, 0.0f.dp).size(20.dp)
                    var icon = nd0.a_2.a
                    if (icon == null) {
                        // builds and caches the arrow-forward icon on first use
                        val builder = ImageVector.Builder("AutoMirrored.Filled.ArrowForward", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f,
                            autoMirror = true)
                        val fillType = DefaultFillType
                        val fill = k2.t0_2(k2.r_2.b)
                        val path = PathBuilder()
                        path.moveTo(12.0f, 4.0f)
                        path.lineToRelative(-1.41f, 1.41f)
                        path.lineTo(16.17f, 11.0f)
                        path.horizontalLineTo(4.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(12.17f)
                        path.lineToRelative(-5.58f, 5.59f)
                        path.lineTo(12.0f, 20.0f)
                        path.lineToRelative(8.0f, -8.0f)
                        path.close()
                        builder.addPath(path.nodes, DefaultFillType, "", fill)
                        icon = builder.build()
                        // Storing the icon here means later calls find nd0.a_2.a non-null and skip
                        // the path build.
                        nd0.a_2.a = icon
                    }
                    e1.k2_2.b(icon, null, iconModifier, AppColors.icon(composer), composer, 432, 0)
                } else {
                    composer.V()
                }
                return Unit
            }
            17 -> {
                val scope = first as a3.t0_2
                // The placeable is measured with the constraints value as given. Its own width and
                // height are reported, with an empty map.
                val placeable: a3.h1 = (second as a3.q0_2).E((third as a4.a_2).a)
                val width = placeable.a
                val height = placeable.b
                val alignmentLinesBlock = l0.u(1)
                val placementBlock = c1.g_2(placeable, 11)
                return scope.v(width, height, emptyMap<Any?, Any?>(), alignmentLinesBlock, placementBlock)
            }
            18 -> {
                first as l0.e_2
                val composer = second as p1.q_2
                val changed = third as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = Modifier.fillMaxWidth(1.0f).padding(16.dp)
                    val measurePolicy: a3.r0_2 = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = composer.materialize(modifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(measurePolicy, ComposeUiNode.SetMeasurePolicy, composer)
                    p1.h_2.G(localMap, ComposeUiNode.SetResolvedCompositionLocals, composer)
                    p1.h_2.x(composer, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    p1.h_2.C(composer, c3.g_2.h)
                    p1.h_2.G(materialized, ComposeUiNode.SetModifier, composer)
                    l1.r4_2.a(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63)
                    composer.p(true)
                } else {
                    composer.V()
                }
                return Unit
            }
            19 -> {
                first as j0.f2_2
                val composer = second as p1.q_2
                val changed = third as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val string: String = dd.o_2.q(R.string.load_more, composer)
                    val textStyle = DesignTypography.current(composer).outlinedButton
                    app.ui.compose3.o7_2.d(string, null, app.ui.compose3.g1.b(composer).f, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        textStyle, composer, 0, 0, 131066)
                } else {
                    composer.V()
                }
                return Unit
            }
            20 -> {
                val scope = first as a3.t0_2
                val measurable = second as a3.q0_2
                val constraints = third as a4.a_2
                val padding = scope.k0(m1.b_2.a)
                val constraintsValue = constraints.a
                // The reported width is placeable.a minus doublePadding. With padding 8 and
                // placeable.a 100, the width is 84. A placeable narrower than doublePadding gives
                // a negative width.
                val doublePadding = padding * 2
                // Here doublePadding is the first argument of a4.b_2.i. In case 21 it is the
                // third.
                val placeable: a3.h1 = measurable.E(a4.b_2.i(doublePadding, constraintsValue, 0))
                val height = placeable.b
                return scope.B0(placeable.a - doublePadding, height, emptyMap<Any?, Any?>(), m1.a_2(placeable, padding, 1))
            }
            21 -> {
                val scope = first as a3.t0_2
                val measurable = second as a3.q0_2
                val constraints = third as a4.a_2
                val padding = scope.k0(m1.b_2.b)
                val constraintsValue = constraints.a
                val doublePadding = padding * 2
                val placeable: a3.h1 = measurable.E(a4.b_2.i(0, constraintsValue, doublePadding))
                // Only the height loses doublePadding here, and the width is kept. With padding 4
                // and placeable.b 50, the height is 42. m1.a_2 gets 0 here and 1 in case 20.
                val height = placeable.b - doublePadding
                return scope.B0(placeable.a, height, emptyMap<Any?, Any?>(), m1.a_2(placeable, padding, 0))
            }
            22 -> {
                first as j0.f2_2
                val composer = second as p1.q_2
                val changed = third as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val textStyle = app.ui.compose3.g1.c(composer).j
                    app.ui.compose3.o7_2.d(
                        "Beállítom",
                        null,
                        app.ui.compose3.g1.b(composer).k,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        textStyle,
                        composer,
                        6,
                        0,
                        131066
                    )
                } else {
                    composer.V()
                }
                return Unit
            }
            23 -> {
                first as j0.f2_2
                val composer = second as p1.q_2
                val changed = third as Int
                if (!composer.S(changed and 1, (changed and 0x11) != 16)) {
                    composer.V()
                }
                return Unit
            }
            24 -> {
                first as j0.t1_2
                val composer = second as p1.q_2
                val changed = third as Int
                if (!composer.S(changed and 1, (changed and 0x11) != 16)) {
                    composer.V()
                }
                return Unit
            }
            25 -> {
                first as j0.t1_2
                val composer = second as p1.q_2
                val changed = third as Int
                if (!composer.S(changed and 1, (changed and 0x11) != 16)) {
                    composer.V()
                }
                return Unit
            }
            26 -> {
                val modifier = first as d2.s_2
                val composer = second as p1.q_2
                third as Int
                // This b0 call is matched by the p(false) just before the return.
                composer.b0(-2126899193)
                val color: Long = (composer.j(d1.g1.a) as d1.f1).a
                // The lambda is rebuilt only when composer.e(color) is true or P() returns p1.m.a.
                // Otherwise the stored MultiCaseLambda is reused, so calls with the same color
                // pass the same Function1 instance to drawWithCache.
                val changedInstance: Boolean = composer.e(color)
                var rememberedValue: Any? = composer.P()
                if (changedInstance || rememberedValue == p1.m.a) {
                    rememberedValue = MultiCaseLambda(color, 4)
                    // The new lambda is stored with m0 so that a later call with an unchanged
                    // color reads it back from P().
                    composer.m0(rememberedValue)
                }
                @Suppress("UNCHECKED_CAST")
                val result = modifier.f(Modifier.drawWithCache(rememberedValue as (CacheDrawScope) -> DrawResult))
                composer.p(false)
                return result
            }
            27 -> {
                // Cases 27 and 28 and the default only check their argument types and return Unit.
                first as Message
                second as Poll
                third as Option
                return Unit
            }
            28 -> {
                first as Message
                second as Poll
                third as Vote
                return Unit
            }
            else -> {
                // Every caseIndex not listed above ends here, including negatives and values above
                // 28.
                first as Message
                second as Poll
                third as io.getstream.chat.android.ui.common.state.messages.poll.PollSelectionType
                return Unit
            }
        }
    }
}
