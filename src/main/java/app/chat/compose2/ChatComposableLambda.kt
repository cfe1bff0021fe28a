/*
 * Runs one of several fixed bodies chosen by caseIndex, so each instance acts as a single
 * three-argument function whose arguments are untyped and cast inside the chosen case. Most cases
 * read the first argument as a scope or value, the second as the Composer and the third as the
 * changed bitmask. They fill any missing change bits, ask shouldExecute whether to emit, and call
 * skipToGroupEnd otherwise. Cases 17, 20 and 21 instead take a MeasureScope, a Measurable and
 * Constraints and measure one child. Cases 2 and 18 open and close a layout node around their
 * content, and case 16 stores a built icon in the static field nd0.a_2.a for reuse across calls.
 */
package app.chat.compose2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.Color
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Colors
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Typography
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.RulerScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.offset
import androidx.compose.runtime.Composer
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
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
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

/**
 * caseIndex is fixed at construction, so every call on one instance runs the same branch of
 * invoke, and any value outside 0 to 28 falls to the last branch. The arguments arrive as Any?, so
 * a caller that passes the wrong types for its case gets a ClassCastException from the first cast
 * rather than a compile error.
 */
public class ChatComposableLambda(@JvmField public val caseIndex: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Most cases return Unit. Cases 9 and 26 return the value they build, and cases 17, 20 and 21
     * return the result of scope.layout.
     */
    override public fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (this.caseIndex) {
            0 -> {
                first as RowScope
                val composer = second as Composer
                val changed = third as Int
                // 0x11 keeps bits 0 and 4. With changed=16 the test gives 16, so false goes to
                // shouldExecute and the composer may skip. With changed=17 the result is 17, the
                // test is true and the body runs. Bits 1 to 3 are not tested, and the RowScope
                // receiver is never read.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The text comes from a string resource looked up through dd.o_2.q. It is
                    // uppercased with Locale.ROOT, so the result does not change with the device
                    // language (for example, no dotless i under a Turkish locale).
                    val upperCase: String = dd.o_2.q(R.string.yes, composer).uppercase(Locale.ROOT)
                    e1.p6_2.b(upperCase, null, AppColors.accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 384, 0, 131066)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                first as RowScope
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val upperCase: String = dd.o_2.q(R.string.no, composer).uppercase(Locale.ROOT)
                    // Case 0 uses the fixed AppColors.accent. Here the color is read from the
                    // composition local e1.u0_2.a as Colors, so it follows whichever Colors is
                    // provided above this point. Its primary Color is passed as its packed bits
                    // converted to Long.
                    val colors = composer.consume(e1.u0_2.a) as Colors
                    e1.p6_2.b(upperCase, null, colors.primary.value.toLong(), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131066)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val paddingValues = first as PaddingValues
                val composer = second as Composer
                var changed = third as Int
                // Bits 1 and 2 are filled only when both are clear: 4 when
                // composer.changed(paddingValues) is true, 2 otherwise. A caller that already set them
                // keeps its value, so changed=0 becomes 4 or 2.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(paddingValues)) 4 else 2
                }
                // 0x13 keeps bits 0, 1 and 4. With changed=16 on entry, an unchanged paddingValues
                // adds 2 to give 18, the test is false and the body can be skipped. A changed
                // value adds 4 to give 20, 20 and 0x13 is 16, and the body runs.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // Modifier order matters here. fillMaxSize and background come before
                    // padding(paddingValues), so the background covers the whole area including
                    // the padded edges, while the children are laid out inside the padding.
                    val modifier = Modifier.fillMaxSize(1.0f).background(Color(AppColors.background(composer).toULong()), RectangleShape)
                        .padding(paddingValues)
                    val arrangement = Arrangement.Start
                    // Items are spaced 32dp apart and centered vertically, with horizontal
                    // centering. j0.y_2.a receives these, and its result is the MeasurePolicy
                    // written into the node below.
                    val measurePolicy = j0.y_2.a(Arrangement.spacedBy(32.dp, Alignment.CenterVertically), Alignment.CenterHorizontally, composer, 54)
                    // The key hash, the current composition locals and the modifier materialized
                    // against this composer are all read before the node starts. Each is then
                    // passed to a p1.h_2 call together with its matching ComposeUiNode setter.
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val constructor = ComposeUiNode.Constructor
                    // The same sequence appears in case 18: startReusableNode, then createNode or useNode on composer.inserting, then
                    // the five h_2 calls, then the content, then endNode().
                    composer.startReusableNode()
                    // composer.inserting is true the first time this content is composed, so a new
                    // node is created from ComposeUiNode.Constructor. On recomposition the
                    // existing node is reused through useNode, and only the setter calls below
                    // update it.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    p1.h_2.G(measurePolicy, ComposeUiNode.SetMeasurePolicy, composer)
                    p1.h_2.G(localMap, ComposeUiNode.SetResolvedCompositionLocals, composer)
                    p1.h_2.x(composer, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    p1.h_2.C(composer, c3.g_2.h)
                    p1.h_2.G(materialized, ComposeUiNode.SetModifier, composer)
                    // Calls placed between the setters and endNode become children of this node:
                    // first e1.s3_2.a with AppColors.progress, then the loading text padded by
                    // 16dp.
                    e1.s3_2.a(0.0f, 0, 48, 29, AppColors.progress, 0L, null, composer)
                    val string: String = dd.o_2.q(R.string.conversation_loading, composer)
                    val textColor: Long = AppColors.mutedText(composer)
                    val textStyle = (composer.consume(e1.r6_2.b) as Typography).body1
                    e1.p6_2.b(string, Modifier.padding(16.dp), textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        textStyle, composer, 48, 0, 65528)
                    // endNode pairs with startReusableNode above. Both sit inside the same branch,
                    // so a skipped pass neither opens nor closes a node.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                // The scope here is e0.c_2. Unlike the RowScope cases, its value is read below for
                // the background color, and its change bits are filled and tested with 0x13 as in
                // case 2.
                val scope = first as e0.c_2
                val composer = second as Composer
                var changed = third as Int
                // This is the same bit fill as case 2, based on composer.changed(scope).
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    j0.s_2.a(
                        Modifier.padding(0.0f.dp, e0.e_2.l.dp).fillMaxWidth(1.0f).height(e0.e_2.k.dp).background(
                            Color(scope.c.toULong()),
                            RectangleShape
                        ),
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                first as RowScope
                val composer = second as Composer
                val changed = third as Int
                // Cases 4, 5, 23, 24 and 25 emit nothing. They only call composer.skipToGroupEnd() when shouldExecute
                // returns false.
                if (!composer.shouldExecute((changed and 0x11) != 16, 1 and changed)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                first as RowScope
                val composer = second as Composer
                val changed = third as Int
                if (!composer.shouldExecute((changed and 0x11) != 16, 1 and changed)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                // Case 7 repeats this body line for line, taking a SnackbarHostState and passing
                // it on to e1.v0_2.i.
                val state = first as SnackbarHostState
                val composer = second as Composer
                var changed = third as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(state)) 4 else 2
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // changed and 0xe passes bits 1 to 3, the part filled from composer.changed(state)
                    // above. The value 6 is passed unchanged.
                    e1.v0_2.i(state, null, null, composer, changed and 0xe, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val state = first as SnackbarHostState
                val composer = second as Composer
                var changed = third as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(state)) 4 else 2
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    e1.v0_2.i(state, null, null, composer, changed and 0xe, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val state = first as SnackbarData
                val composer = second as Composer
                var changed = third as Int
                if ((changed and 6) == 0) {
                    // Bit 3 of changed picks the check: changed(state) when it is clear, changedInstance(state) when
                    // it is set. Either result becomes 4 or 2 in bits 1 and 2.
                    changed = changed or
                        if (if ((changed and 8) == 0) composer.changed(state) else composer.changedInstance(state)) 4 else 2
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // Bits 1 to 3 are forwarded as the state's change bits. With changed=0 and an
                    // unchanged state, bit 3 is clear, changed(state) is false, and this passes 2.
                    e1.w4_2.c(state, null, null, 0L, 0L, 0L, 0.0f, composer, changed and 0xe, 254)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                // Only the segment decides the result. The third argument is cast but never read.
                val segment = first as Transition.Segment<Any?>
                val composer = second as Composer
                third as Int
                // This startReplaceGroup call is matched by endReplaceGroup() before the return. No branch returns early,
                // so both run on every path.
                composer.startReplaceGroup(1849239065)
                val focused = e1.l2_2.Focused
                val unfocusedEmpty = e1.l2_2.UnfocusedEmpty
                val spec: Any?
                if (with(segment) { focused isTransitioningTo unfocusedEmpty }) {
                    spec = tween<Float>(67, 0, LinearEasing)
                } else if (!with(segment) { unfocusedEmpty isTransitioningTo focused } && !with(segment) { e1.l2_2.UnfocusedNotEmpty isTransitioningTo unfocusedEmpty }) {
                    spec = spring<Float>()
                } else {
                    val easing = LinearEasing
                    spec = TweenSpec<Float>(83, 67, easing)
                }
                composer.endReplaceGroup()
                return spec
            }
            10 -> {
                first as RowScope
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val textStyle = DesignTypography.current(composer).textButton
                    // The label is a fixed literal passed directly rather than a string resource,
                    // so it is not looked up through the resources. Case 14 passes the same
                    // literal to e1.p6_2.b with Material typography instead of DesignTypography.
                    app.ui.compose3.o7_2.d("Bővebben a vevővédelemről", null, app.ui.compose3.g1.b(composer).f, 0L, null, 0L, null, null, 0L, 0,
                        false, 0, 0, textStyle, composer, 6, 0, 131066)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                first as RowScope
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val upperCase: String = dd.o_2.q(R.string.option, composer).uppercase(Locale.ROOT)
                    e1.p6_2.b(upperCase, null, AppColors.accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 384, 0, 131066)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                first as RowScope
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val upperCase: String = dd.o_2.q(R.string.decline, composer).uppercase(Locale.ROOT)
                    val colors = composer.consume(e1.u0_2.a) as Colors
                    e1.p6_2.b(upperCase, null, colors.primary.value.toLong(), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131066)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                val str = first as String
                val composer = second as Composer
                var changed = third as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(str)) 4 else 2
                }
                if (composer.shouldExecute((changed and 0x13) != 18, 1 and changed)) {
                    // str is captured in a new SearchContentLambda with case 11. x1.d_2.d receives
                    // that lambda together with a fixed key, and its result is the first argument
                    // of SearchScreen.scaffold.
                    SearchScreen.scaffold(x1.d_2.d(1230014239, composer, SearchContentLambda(str, 11)), composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                first as RowScope
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val textStyle = AppTypography.textButton(composer.consume(e1.r6_2.b) as Typography)
                    e1.p6_2.b("Bővebben a vevővédelemről", null, (composer.consume(e1.u0_2.a) as Colors).primary.value.toLong(), 0L, null, 0L,
                        null, 0L, 0, false, 0, 0, null, textStyle, composer, 6, 0, 65530)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                first as RowScope
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val textStyle = AppTypography.button(composer.consume(e1.r6_2.b) as Typography)
                    // The text color comes from AppColors.onButton applied to the Colors in scope,
                    // so it follows the provided theme, while the label stays a fixed literal.
                    e1.p6_2.b("Rendben", null, AppColors.onButton(composer.consume(e1.u0_2.a) as Colors), 0L, null, 0L,
                        null, 0L, 0, false, 0, 0, null, textStyle, composer, 6, 0, 65530)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                first as RowScope
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    e1.p6_2.b(dd.o_2.q(R.string.delivery_checkout_info_button, composer), null, 0L, 0L, null, 0L,
                        null, 0L, 0, false, 0, 0, null, AppTypography.textButton(composer.consume(e1.r6_2.b) as Typography),
                        composer, 0, 0, 65534)
                    // padding(start, top, end, bottom) puts 12dp on the start side only,
                    // separating the icon from the label before it. The icon is drawn at 20dp
                    // rather than its 24dp default size.
                    val iconModifier = Modifier.padding(12.dp, 0.0f.dp, 0.0f.dp, 0.0f.dp).size(20.dp)
                    // nd0.a_2.a is static storage read on every pass. The vector is built only
                    // while it is still null, and later calls reuse that same ImageVector.
                    var icon = nd0.a_2.a
                    if (icon == null) {
                        // builds and caches the arrow-forward icon on first use
                        val builder = ImageVector.Builder("AutoMirrored.Filled.ArrowForward", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f,
                            autoMirror = true)
                        val fillType = DefaultFillType
                        val fill = SolidColor(Color.Black)
                        val path = PathBuilder()
                        // Traced: from (12,4) the outline steps to (10.59,5.41), runs to the shaft
                        // top at (16.17,11), goes across to x=4 and down to y=13, then back to
                        // x=16.17. It continues to (10.59,18.59) and (12,20), then to the tip at
                        // (20,12). close() joins the tip back to (12,4), giving a right-pointing
                        // arrow.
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
                        nd0.a_2.a = icon
                    }
                    // The built or cached vector goes to e1.k2_2.b with the 20dp modifier from
                    // above and the color from AppColors.icon.
                    e1.k2_2.b(icon, null, iconModifier, AppColors.icon(composer), composer, 432, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                val scope = first as MeasureScope
                // The child is measured with the incoming constraints unchanged, and the layout
                // reports exactly the child's width and height with no alignment lines.
                val placeable: Placeable = (second as Measurable).measure(third as Constraints)
                val width = placeable.width
                val height = placeable.height
                val alignmentLinesBlock = l0.u(1)
                val placementBlock = c1.g_2(placeable, 11)
                // alignmentLinesBlock fills the rulers parameter through a cast, and
                // placementBlock is built around the measured placeable.
                return scope.layout(width, height, emptyMap(), alignmentLinesBlock as (RulerScope) -> Unit, placementBlock)
            }
            18 -> {
                first as LazyItemScope
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val modifier = Modifier.fillMaxWidth(1.0f).padding(16.dp)
                    // This is the Box measure policy with Alignment.Center and
                    // propagateMinConstraints=false. The single child from l1.r4_2.a is measured
                    // with its own minimums and centered in the full-width area padded by 16dp.
                    val measurePolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val constructor = ComposeUiNode.Constructor
                    // This follows the node sequence of case 2. Only the MeasurePolicy differs,
                    // and one call runs as content.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    p1.h_2.G(measurePolicy, ComposeUiNode.SetMeasurePolicy, composer)
                    p1.h_2.G(localMap, ComposeUiNode.SetResolvedCompositionLocals, composer)
                    p1.h_2.x(composer, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    p1.h_2.C(composer, c3.g_2.h)
                    p1.h_2.G(materialized, ComposeUiNode.SetModifier, composer)
                    l1.r4_2.a(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                first as RowScope
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val string: String = dd.o_2.q(R.string.load_more, composer)
                    // The label is the load_more string styled with DesignTypography's
                    // outlinedButton and colored from app.ui.compose3.g1.b(composer).f.
                    val textStyle = DesignTypography.current(composer).outlinedButton
                    app.ui.compose3.o7_2.d(string, null, app.ui.compose3.g1.b(composer).f, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        textStyle, composer, 0, 0, 131066)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                val scope = first as MeasureScope
                val measurable = second as Measurable
                val constraints = third as Constraints
                // Dp(m1.b_2.a) is rounded to whole pixels with this scope's density. At density 2,
                // a value of 4 dp gives padding 8.
                val padding = with(scope) { Dp(m1.b_2.a).roundToPx() }
                val constraintsValue = constraints
                // The reported width is placeable.width minus doublePadding. With padding 8 and
                // placeable.width 100, the width is 84. A placeable narrower than doublePadding gives
                // a negative width.
                val doublePadding = padding * 2
                // Here doublePadding is the horizontal offset. In case 21 it is the
                // vertical one.
                val placeable: Placeable = measurable.measure(constraintsValue.offset(doublePadding, 0))
                // The child was measured against constraints whose min and max width were raised
                // by doublePadding through Constraints.offset. With maxWidth 300 and padding 8 the
                // child may be up to 316 wide, and subtracting doublePadding brings the reported
                // width back to at most 300.
                val height = placeable.height
                return scope.layout(placeable.width - doublePadding, height, emptyMap(), m1.a_2(placeable, padding, 1))
            }
            21 -> {
                val scope = first as MeasureScope
                val measurable = second as Measurable
                val constraints = third as Constraints
                // The rounding matches case 20, but the value comes from m1.b_2.b.
                val padding = with(scope) { Dp(m1.b_2.b).roundToPx() }
                val constraintsValue = constraints
                val doublePadding = padding * 2
                // Constraints.offset(0, doublePadding) raises min and max height and leaves the
                // width constraints unchanged. With maxHeight 200 and padding 4, the child may be
                // up to 208 tall and the reported height is at most 200.
                val placeable: Placeable = measurable.measure(constraintsValue.offset(0, doublePadding))
                // Only the height loses doublePadding here, and the width is kept. With padding 4
                // and placeable.height 50, the height is 42. m1.a_2 gets 0 here and 1 in case 20.
                val height = placeable.height - doublePadding
                return scope.layout(placeable.width, height, emptyMap(), m1.a_2(placeable, padding, 0))
            }
            22 -> {
                first as RowScope
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The style comes from app.ui.compose3.g1.c and the color from g1.b for this
                    // composer, and the label is a fixed literal.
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
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            23 -> {
                first as RowScope
                val composer = second as Composer
                val changed = third as Int
                if (!composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            24 -> {
                // Cases 24 and 25 take PaddingValues but never read it, so no change bits are
                // filled and only bits 0 and 4 are tested.
                first as PaddingValues
                val composer = second as Composer
                val changed = third as Int
                if (!composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            25 -> {
                first as PaddingValues
                val composer = second as Composer
                val changed = third as Int
                if (!composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            26 -> {
                val modifier = first as Modifier
                val composer = second as Composer
                third as Int
                // This startReplaceGroup call is matched by the endReplaceGroup() just before the return.
                composer.startReplaceGroup(-2126899193)
                // handleColor's packed value, as a Long, is the only input the remembered lambda
                // is rebuilt on.
                val color: Long = (composer.consume(LocalTextSelectionColors) as TextSelectionColors).handleColor.value.toLong()
                // The lambda is rebuilt only when composer.changed(color) is true or rememberedValue() returns Composer.Empty.
                // Otherwise the stored MultiCaseLambda is reused, so calls with the same color
                // pass the same Function1 instance to drawWithCache.
                val changedInstance: Boolean = composer.changed(color)
                var rememberedValue: Any? = composer.rememberedValue()
                if (changedInstance || rememberedValue == Composer.Empty) {
                    rememberedValue = MultiCaseLambda(color, 4)
                    // The new lambda is stored with updateRememberedValue so that a later call with an unchanged
                    // color reads it back from rememberedValue().
                    composer.updateRememberedValue(rememberedValue)
                }
                @Suppress("UNCHECKED_CAST")
                val result = modifier.then(Modifier.drawWithCache(rememberedValue as (CacheDrawScope) -> DrawResult))
                composer.endReplaceGroup()
                return result
            }
            27 -> {
                // Cases 27, 28 and the else branch only cast their three arguments and return
                // Unit. A wrong type throws ClassCastException, and nothing else happens.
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
                // This branch covers every caseIndex outside 0 to 28, negative ones included, and
                // expects a PollSelectionType as the third argument.
                first as Message
                second as Poll
                third as io.getstream.chat.android.ui.common.state.messages.poll.PollSelectionType
                return Unit
            }
        }
    }
}
