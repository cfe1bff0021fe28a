/*
 * Renders one of several chat attachment and message UI pieces, chosen by kind, with target
 * carrying the data that piece needs. Kinds 0, 1, 5, 6, 8, 9, 10 and the default branch skip when
 * the low two bits of the flags equal 2 and the composer is skipping. Kinds 2, 3 and 4 ask
 * composer.shouldExecute instead. Kinds 2 to 5 build a layout node by hand: pick a measure policy,
 * read the hash and locals, materialize the modifier, create or reuse the node, then set policy,
 * locals, hash and modifier before emitting content. Kind 7 runs outside composition and forwards
 * to AttachmentActions.
 */
package app.chat.ui2

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import android.text.format.DateUtils
import com.google.android.gms.internal.ads.mk_2
import com.oblera.iberica.evrezo.R
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import d3.j0_2
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.ConnectionState
import j0.c2_2
import androidx.compose.ui.layout.MeasurePolicy
import java.util.Date
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import app.ui.actions.u
import app.ui.compose3.o2_2
import app.ui.compose3.o7_2
import app.ui.compose3.q5_2
import androidx.compose.material3.SnackbarHostState
import kotlin.Function1
import kotlin.Function2
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import t80.n_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.graphics.painter.Painter
import app.chat.attachments.AttachmentActions
import t80.x_2
import kotlin.Unit
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.background

/** Composable lambdas of the chat attachment and message UI, selected by [kind]. */
class AttachmentContentLambda(val kind: Int, val target: Any?) : Function2<Any?, Any?, Any?> {

    /**
     * Builds kind 1 and stores style as target, so the kind-1 branch can cast it back to e80.b_2.
     */
    constructor(style: e80.b_2) : this(1, style)

    /**
     * The casts depend on kind. For every kind but 7, first must be a Composer and second a Number.
     * Kind 7 takes an Attachment and a numeric progress instead. A target of the wrong type throws
     * ClassCastException, and every kind returns unit.
     */
    override fun invoke(first: Any?, second: Any?): Any {
        // Composer.Empty is what rememberedValue() returns for a slot that has never been filled;
        // kinds 2 and 4 compare against it by identity to decide whether to create their semantics
        // block.
        val empty = Composer.Empty
        // The Modifier companion is the empty start that every modifier chain below extends.
        val baseModifier = Modifier
        val unit = Unit
        // Any kind outside 0 to 10, negative kinds included, falls to the else branch, where
        // target is cast to a Painter.
        return when (kind) {
            0 -> {
                val composer = first as Composer
                val changed = (second as Number).toInt()
                // Only state.i is read: its a field gives the shape, b the background color, and c
                // and d the first and fourth arguments of o2_2.a.
                val state = target as t80.m
                // Only a changed value whose low two bits equal 2 (for example 6, since 6 and 3 =
                // 2), together with skipping being true, takes the skipToGroupEnd() branch. Any other value
                // renders.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val cancelIcon: t80.k_2 = state.i
                    val shape: Shape = cancelIcon.a
                    // The background is applied before j0_2.r receives the modifier and the
                    // string, and cancelIcon.b is turned into the unsigned packed value that Color
                    // takes.
                    val modifier: Modifier = j0_2.r(baseModifier.background(Color(cancelIcon.b.toULong()), shape), "Stream_AttachmentCancelIcon")
                    // The icon comes from state, while the content description is the localized
                    // cancel string read through dd.o_2.q.
                    o2_2.a(cancelIcon.c, dd.o_2.q(R.string.stream_compose_cancel, composer), modifier, cancelIcon.d, composer, 0, 0)
                }
                unit
            }
            1 -> {
                val composer = first as Composer
                val changed = (second as Number).toInt()
                val style = target as e80.b_2
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (style == e80.b_2.a) {
                    composer.startReplaceGroup(-556254078)
                    composer.consume(t80.f_2.f) as n_2
                    composer.startReplaceGroup(-96954558)
                    nd.s_2.c(0, composer)
                    // In both branches the groups close in reverse order of opening, inner group
                    // first.
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-556125273)
                    composer.startReplaceGroup(823855245)
                    nd.s_2.c(0, composer)
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                }
                unit
            }
            2 -> {
                val composer = first as Composer
                val changed = (second as Number).toInt()
                // dialog.c must be a Modifier and dialog.e a ComposableLambda, because both are
                // cast where they are used.
                val dialog = target as f8.n_2
                // Unlike kinds 0 and 1, the test is shouldExecute((changed and 3) != 2, changed and 1). For
                // changed = 2 it receives (false, 0).
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val title = m1.h_2.j(R.string.m3c_dialog, composer)
                    // Only the width is bounded, between l1.i_2.a and l1.i_2.b read as dp; height
                    // is left open.
                    val sized: Modifier = (dialog.c as Modifier).sizeIn(minWidth = l1.i_2.a.dp, maxWidth = l1.i_2.b.dp)
                    // composer.changed(title) takes a slot of its own, so it must run on every
                    // pass before rememberedValue() to keep the slot order stable.
                    val titleChanged = composer.changed(title)
                    var semantics = composer.rememberedValue()
                    // Remembered semantics block, recreated when the title changes
                    if (titleChanged || semantics === empty) {
                        semantics = ag0.o_2(title, 19)
                        composer.updateRememberedValue(semantics)
                    }
                    // sized.then(...) puts the width bounds ahead of the semantics in the chain.
                    val modifier: Modifier = sized.then(baseModifier.semantics(false, semantics as SemanticsPropertyReceiver.() -> kotlin.Unit))
                    // The second argument, propagateMinConstraints, is true here, so children
                    // receive the box's minimum constraints; kind 4 passes false.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
                    // The hash is read before startReusableNode() and compared after it, so the written value is
                    // the one from before this node starts.
                    val hash = composer.compositeKeyHashCode.hashCode()
                    val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
                    // materialize resolves the modifier against the current composition before the
                    // node receives it.
                    val materialized: Modifier = composer.materialize(modifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    // When inserting is true, the node is built through createNode(constructor); otherwise useNode()
                    // runs instead.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // Policy, locals and modifier each go through p1.h_2.G with the matching
                    // ComposeUiNode setter, and the hash goes through mk_2.p, always in that
                    // order.
                    p1.h_2.G(measurePolicy, ComposeUiNode.SetMeasurePolicy, composer)
                    p1.h_2.G(localMap, ComposeUiNode.SetResolvedCompositionLocals, composer)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    // The hash is written when inserting is true or when the stored value differs from the
                    // current one, not on every pass.
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        mk_2.p(hash, composer, hash, setHash)
                    }
                    p1.h_2.G(materialized, ComposeUiNode.SetModifier, composer)
                    // The dialog body, dialog.e, is emitted inside the node through ha.a_2.n.
                    ha.a_2.n(0, composer, dialog.e as ComposableLambda, true)
                } else {
                    // When shouldExecute returns false, skipToGroupEnd() keeps the output from the
                    // previous pass.
                    composer.skipToGroupEnd()
                }
                unit
            }
            3 -> {
                val composer = first as Composer
                val changed = (second as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The row packs its children at the end of the main axis and centers them
                    // vertically.
                    val arrangement: Arrangement.Horizontal = Arrangement.End
                    val alignment: Alignment.Vertical = Alignment.CenterVertically
                    // q5_2.f supplies the row body as a three-argument lambda that receives the
                    // row scope, the composer and change flags.
                    val content: kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> = (target as q5_2).f
                    // c2_2.a turns the arrangement and alignment into the row's measure policy,
                    // with 54 as its last argument.
                    val rowPolicy: MeasurePolicy = c2_2.a(arrangement, alignment, composer, 54)
                    val hash = composer.compositeKeyHashCode.hashCode()
                    val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
                    // With no extra modifier, the bare Modifier companion is what gets
                    // materialized.
                    val materialized: Modifier = composer.materialize(baseModifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    p1.h_2.G(rowPolicy, ComposeUiNode.SetMeasurePolicy, composer)
                    p1.h_2.G(localMap, ComposeUiNode.SetResolvedCompositionLocals, composer)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        mk_2.p(hash, composer, hash, setHash)
                    }
                    p1.h_2.G(materialized, ComposeUiNode.SetModifier, composer)
                    // The content lambda runs only after policy, locals, hash and modifier are
                    // set, and endNode() then closes the node it opened.
                    content.invoke(RowScopeInstance, composer, 6)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            4 -> {
                val composer = first as Composer
                val changed = (second as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Unlike kind 2, this semantics block has no key: it is created once, when the
                    // slot is empty, and reused on every later pass.
                    var semantics = composer.rememberedValue()
                    if (semantics === empty) {
                        semantics = u(8)
                        composer.updateRememberedValue(semantics)
                    }
                    val modifier: Modifier = baseModifier.semantics(false, semantics as SemanticsPropertyReceiver.() -> kotlin.Unit)
                    // target must be a MutableState; only its value is read, after the node has
                    // been set up.
                    val content: State<Any?> = target as MutableState<Any?>
                    // With propagateMinConstraints false, children are measured with a zero
                    // minimum size.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val hash = composer.compositeKeyHashCode.hashCode()
                    val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
                    val materialized: Modifier = composer.materialize(modifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    p1.h_2.G(measurePolicy, ComposeUiNode.SetMeasurePolicy, composer)
                    p1.h_2.G(localMap, ComposeUiNode.SetResolvedCompositionLocals, composer)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        mk_2.p(hash, composer, hash, setHash)
                    }
                    p1.h_2.G(materialized, ComposeUiNode.SetModifier, composer)
                    // content.value is read at composition time and must hold a Function2.
                    e1.e_2.s(0, content.value as Function2<Any?, Any?, Any?>, composer, true)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            5 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // wrapContentSize comes before background in the chain, so the rounded 16 dp
                    // background, colored from x_2.h, covers the wrapped content and not the
                    // incoming constraints.
                    val modifier: Modifier = baseModifier.wrapContentSize().background(Color((composer.consume(t80.f_2.a) as x_2).h.toULong()), RoundedCornerShape(16.dp))
                    val alignment: Alignment = Alignment.BottomCenter
                    val state = target as qf.a_2
                    // BottomCenter places the content at the bottom center whenever the box is
                    // larger than the content.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(alignment, false)
                    // This kind takes its hash from p1.h_2.t(composer) rather than
                    // composer.compositeKeyHashCode.hashCode().
                    val hash = p1.h_2.t(composer)
                    val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
                    val materialized: Modifier = composer.materialize(modifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    p1.h_2.G(measurePolicy, ComposeUiNode.SetMeasurePolicy, composer)
                    p1.h_2.G(localMap, ComposeUiNode.SetResolvedCompositionLocals, composer)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        mk_2.p(hash, composer, hash, setHash)
                    }
                    p1.h_2.G(materialized, ComposeUiNode.SetModifier, composer)
                    // The qf.a_2 state goes to p70.c0_2.E with null as the second argument, and
                    // endNode() then closes the node.
                    p70.c0_2.E(state, null, composer, 0)
                    composer.endNode()
                }
                unit
            }
            6 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The 24 dp square is passed with CircleShape to h2.g_2.b before the
                    // background is added.
                    val modifier: Modifier = h2.g_2.b(baseModifier.size(24.dp), CircleShape)
                    // The replace group wraps only the color choice, so the composition-local read
                    // sits in its own group.
                    composer.startReplaceGroup(-918234786)
                    // When target.b is true the color is the fixed white; otherwise it comes from
                    // the x_2 read through t80.f_2.a.
                    val color = if ((target as o80.s_2).b) Color.White.value.toLong() else (composer.consume(t80.f_2.a) as x_2).d
                    composer.endReplaceGroup()
                    // Color.White.value is a ULong. It becomes a Long above and turns back into a
                    // ULong here, so both branches share one Long type. The background uses
                    // RectangleShape.
                    j0.s_2.a(modifier.background(Color(color.toULong()), RectangleShape), composer, 0)
                }
                unit
            }
            7 -> {
                // Because progress is narrowed with toFloat(), any Number is accepted, so an Int
                // 50 becomes 50.0f; no range check is made.
                val attachment = first as Attachment
                val progress = (second as Number).toFloat()
                (target as AttachmentActions).b(attachment, progress)
                unit
            }
            8 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The snackbar host state is passed as is, with null for the second and third
                    // arguments.
                    l1.o_2.n(target as SnackbarHostState, null, null, composer, 0, 6)
                }
                unit
            }
            9 -> {
                val composer = first as Composer
                val changed = (second as Number).toInt()
                val activity = target as MediaGalleryPreviewActivity
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // e0.value must be a Boolean: false shows the share icon and true shows the
                    // clear icon.
                    val icon = dd.k_2.o(
                        if (!(activity.X().e0.value as Boolean)) R.drawable.stream_compose_ic_share
                        else R.drawable.stream_compose_ic_clear,
                        0,
                        composer
                    )
                    val description = dd.o_2.q(R.string.stream_compose_image_preview_share, composer)
                    val tint: Long
                    // The share icon is tinted differently while offline
                    if (activity.X().j2() is ConnectionState.Connected) {
                        // Each branch has its own replace-group key, so the two color reads are
                        // tracked as separate groups.
                        composer.startReplaceGroup(-1766150132)
                        tint = (composer.consume(t80.f_2.a) as x_2).a
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1766056140)
                        tint = (composer.consume(t80.f_2.a) as x_2).d
                        composer.endReplaceGroup()
                    }
                    o2_2.a(icon, description, null, tint, composer, 0, 4)
                }
                unit
            }
            10 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Padding is 16 dp horizontal and 2 dp vertical, applied before j0_2.r
                    // receives the string.
                    val modifier: Modifier = j0_2.r(baseModifier.padding(16.dp, 2.dp), "Stream_MessageDateSeparator")
                    composer.consume(t80.f_2.p) as xa0.d_2
                    // target must be an hb0.d_2 whose a field holds the separator date.
                    val date: Date = (target as hb0.d_2).a
                    // getRelativeTimeSpanString compares the date with a fresh Date() on each
                    // pass. Its minimum resolution of 86400000 ms is one day, so the gap is never
                    // broken into hours or minutes. The text style is t80.s_2.a, read through
                    // t80.f_2.K.
                    o7_2.b(
                        DateUtils.getRelativeTimeSpanString(date.time, Date().time, 86400000L, 262144).toString(),
                        modifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.consume(t80.f_2.K) as t80.s_2).a, composer, 0, 0, 65532
                    )
                }
                unit
            }
            else -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // target must be a Painter. It is drawn with no content description, and x_2.a
                    // is passed in the fourth position, the same slot kind 9 uses for its
                    // connected tint.
                    o2_2.a(target as Painter, null, null, (composer.consume(t80.f_2.a) as x_2).a, composer, 48, 4)
                }
                unit
            }
        }
    }
}
