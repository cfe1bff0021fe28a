package app.chat.ui2

import p1.*
import android.text.format.DateUtils
import com.google.android.gms.internal.ads.mk_2
import com.oblera.iberica.evrezo.R
import d2.s_2
import d2.f
import d3.j0_2
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.ConnectionState
import j0.c2_2
import androidx.compose.ui.layout.MeasurePolicy as e2_2
import java.util.Date
import k2.r0_2
import k2.r_2
import app.ui.actions.u
import app.ui.compose3.o2_2
import app.ui.compose3.o7_2
import app.ui.compose3.q5_2
import androidx.compose.material3.SnackbarHostState as x5_2
import kotlin.Function1 as l_2
import kotlin.Function2 as p_2
import p1.i1_2
import p1.m
import p1.q_2
import p1.r2_2
import p1.u0_2
import t80.n_2
import t80.x_2
import kotlin.Unit as c0_2
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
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
import androidx.compose.ui.graphics.Color

/** Composable lambdas of the chat attachment and message UI, selected by [kind]. */
class AttachmentContentLambda(val kind: Int, val target: Any?) : p_2<Any?, Any?, Any?> {

    /**
     * This constructor always selects kind 1, which casts target back to e80.b_2.
     */
    constructor(style: e80.b_2) : this(1, style)

    /**
     * The casts depend on kind. For every kind but 7, first must be a q_2 and second a Number.
     * Kind 7 takes an Attachment and a numeric progress instead. A target of the wrong type throws
     * ClassCastException, and every kind returns unit.
     */
    override fun invoke(first: Any?, second: Any?): Any {
        val empty = m.a
        val baseModifier = Modifier
        val unit = c0_2
        return when (kind) {
            0 -> {
                val composer = first as q_2
                val changed = (second as Number).toInt()
                val state = target as t80.m
                // Only a changed value whose low two bits equal 2 (for example 6, since 6 and 3 =
                // 2), together with E() returning true, takes the V() branch. Any other value
                // renders.
                if ((changed and 3) == 2 && composer.E()) {
                    composer.V()
                } else {
                    val cancelIcon: t80.k_2 = state.i
                    val shape: r0_2 = cancelIcon.a
                    val modifier: s_2 = j0_2.r(baseModifier.background(Color(cancelIcon.b.toULong()), shape), "Stream_AttachmentCancelIcon")
                    o2_2.a(cancelIcon.c, dd.o_2.q(R.string.stream_compose_cancel, composer), modifier, cancelIcon.d, composer, 0, 0)
                }
                unit
            }
            1 -> {
                val composer = first as q_2
                val changed = (second as Number).toInt()
                val style = target as e80.b_2
                if ((changed and 3) == 2 && composer.E()) {
                    composer.V()
                } else if (style == e80.b_2.a) {
                    composer.b0(-556254078)
                    // The result is discarded, but the cast still throws if the value is not an
                    // n_2.
                    composer.j(t80.f_2.f) as n_2
                    composer.b0(-96954558)
                    nd.s_2.c(0, composer)
                    composer.p(false)
                    composer.p(false)
                } else {
                    composer.b0(-556125273)
                    composer.b0(823855245)
                    nd.s_2.c(0, composer)
                    composer.p(false)
                    composer.p(false)
                }
                unit
            }
            2 -> {
                val composer = first as q_2
                val changed = (second as Number).toInt()
                val dialog = target as f8.n_2
                // Unlike kinds 0 and 1, the test is S(changed and 1, (changed and 3) != 2). For
                // changed = 2 it receives (0, false).
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val title = m1.h_2.j(R.string.m3c_dialog, composer)
                    // dialog.c and dialog.e are cast without a check, so values of other types
                    // throw here or at the content call.
                    val sized: s_2 = (dialog.c as s_2).sizeIn(minWidth = l1.i_2.a.dp, maxWidth = l1.i_2.b.dp)
                    val titleChanged = composer.f(title)
                    var semantics = composer.P()
                    // Remembered semantics block, recreated when the title changes
                    if (titleChanged || semantics === empty) {
                        semantics = ag0.o_2(title, 19)
                        composer.m0(semantics)
                    }
                    val modifier: s_2 = sized.f(baseModifier.semantics(false, semantics as SemanticsPropertyReceiver.() -> kotlin.Unit))
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
                    // The hash is read before f0() and compared after it, so the written value is
                    // the one from before this node starts.
                    val hash = composer.T.hashCode()
                    val localMap: i1_2 = composer.l()
                    val materialized: s_2 = composer.materialize(modifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.f0()
                    // When S is true, the node is built through k(constructor); otherwise p0()
                    // runs instead.
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(measurePolicy, ComposeUiNode.SetMeasurePolicy, composer)
                    p1.h_2.G(localMap, ComposeUiNode.SetResolvedCompositionLocals, composer)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    // The hash is written when S is true or when the stored value differs from the
                    // current one, not on every pass.
                    if (composer.S || composer.P() != hash) {
                        mk_2.p(hash, composer, hash, setHash)
                    }
                    p1.h_2.G(materialized, ComposeUiNode.SetModifier, composer)
                    ha.a_2.n(0, composer, dialog.e as x1.c_2, true)
                } else {
                    composer.V()
                }
                unit
            }
            3 -> {
                val composer = first as q_2
                val changed = (second as Number).toInt()
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val arrangement: j0.f_2 = Arrangement.End
                    val alignment: d2.j_2 = Alignment.CenterVertically
                    val content: kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> = (target as q5_2).f
                    val rowPolicy: e2_2 = c2_2.a(arrangement, alignment, composer, 54)
                    val hash = composer.T.hashCode()
                    val localMap: i1_2 = composer.l()
                    val materialized: s_2 = composer.materialize(baseModifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(rowPolicy, ComposeUiNode.SetMeasurePolicy, composer)
                    p1.h_2.G(localMap, ComposeUiNode.SetResolvedCompositionLocals, composer)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.S || composer.P() != hash) {
                        mk_2.p(hash, composer, hash, setHash)
                    }
                    p1.h_2.G(materialized, ComposeUiNode.SetModifier, composer)
                    // The content lambda runs only after policy, locals, hash and modifier are
                    // set, and p(true) then closes the node it opened.
                    content.invoke(RowScopeInstance, composer, 6)
                    composer.p(true)
                } else {
                    composer.V()
                }
                unit
            }
            4 -> {
                val composer = first as q_2
                val changed = (second as Number).toInt()
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    var semantics = composer.P()
                    // Unlike kind 2, this block has no key, so it is created once and reused on
                    // every later pass.
                    if (semantics === empty) {
                        semantics = u(8)
                        composer.m0(semantics)
                    }
                    val modifier: s_2 = baseModifier.semantics(false, semantics as SemanticsPropertyReceiver.() -> kotlin.Unit)
                    val content: r2_2 = target as u0_2
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val hash = composer.T.hashCode()
                    val localMap: i1_2 = composer.l()
                    val materialized: s_2 = composer.materialize(modifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(measurePolicy, ComposeUiNode.SetMeasurePolicy, composer)
                    p1.h_2.G(localMap, ComposeUiNode.SetResolvedCompositionLocals, composer)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.S || composer.P() != hash) {
                        mk_2.p(hash, composer, hash, setHash)
                    }
                    p1.h_2.G(materialized, ComposeUiNode.SetModifier, composer)
                    // content.value is read at composition time and must hold a p_2.
                    e1.e_2.s(0, content.value as p_2<Any?, Any?, Any?>, composer, true)
                } else {
                    composer.V()
                }
                unit
            }
            5 -> {
                val composer = first as q_2
                if (((second as Number).toInt() and 3) == 2 && composer.E()) {
                    composer.V()
                } else {
                    val modifier: s_2 = baseModifier.wrapContentSize().background(Color((composer.j(t80.f_2.a) as x_2).h.toULong()), r0.e_2.a(16))
                    val alignment: d2.k_2 = Alignment.BottomCenter
                    val state = target as qf.a_2
                    val measurePolicy = maybeCachedBoxMeasurePolicy(alignment, false)
                    // This kind takes its hash from p1.h_2.t(composer) rather than
                    // composer.T.hashCode().
                    val hash = p1.h_2.t(composer)
                    val localMap: i1_2 = composer.l()
                    val materialized: s_2 = composer.materialize(modifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(measurePolicy, ComposeUiNode.SetMeasurePolicy, composer)
                    p1.h_2.G(localMap, ComposeUiNode.SetResolvedCompositionLocals, composer)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.S || composer.P() != hash) {
                        mk_2.p(hash, composer, hash, setHash)
                    }
                    p1.h_2.G(materialized, ComposeUiNode.SetModifier, composer)
                    p70.c0_2.E(state, null, composer, 0)
                    composer.p(true)
                }
                unit
            }
            6 -> {
                val composer = first as q_2
                if (((second as Number).toInt() and 3) == 2 && composer.E()) {
                    composer.V()
                } else {
                    val modifier: s_2 = h2.g_2.b(baseModifier.size(24.dp), r0.e_2.a)
                    composer.b0(-918234786)
                    // When target.b is true the color is the fixed r_2.e; otherwise it comes from
                    // the x_2 read through t80.f_2.a.
                    val color = if ((target as o80.s_2).b) r_2.e else (composer.j(t80.f_2.a) as x_2).d
                    composer.p(false)
                    j0.s_2.a(modifier.background(Color(color.toULong()), RectangleShape), composer, 0)
                }
                unit
            }
            7 -> {
                val attachment = first as Attachment
                val progress = (second as Number).toFloat()
                (target as d90.d_2).b(attachment, progress)
                unit
            }
            8 -> {
                val composer = first as q_2
                if (((second as Number).toInt() and 3) == 2 && composer.E()) {
                    composer.V()
                } else {
                    l1.o_2.n(target as x5_2, null, null, composer, 0, 6)
                }
                unit
            }
            9 -> {
                val composer = first as q_2
                val changed = (second as Number).toInt()
                val activity = target as MediaGalleryPreviewActivity
                if ((changed and 3) == 2 && composer.E()) {
                    composer.V()
                } else {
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
                        composer.b0(-1766150132)
                        tint = (composer.j(t80.f_2.a) as x_2).a
                        composer.p(false)
                    } else {
                        composer.b0(-1766056140)
                        tint = (composer.j(t80.f_2.a) as x_2).d
                        composer.p(false)
                    }
                    o2_2.a(icon, description, null, tint, composer, 0, 4)
                }
                unit
            }
            10 -> {
                val composer = first as q_2
                if (((second as Number).toInt() and 3) == 2 && composer.E()) {
                    composer.V()
                } else {
                    val modifier: s_2 = j0_2.r(baseModifier.padding(16.dp, 2.dp), "Stream_MessageDateSeparator")
                    // The result is discarded, but the cast still throws if the value is not an
                    // xa0.d_2.
                    composer.j(t80.f_2.p) as xa0.d_2
                    val date: Date = (target as hb0.d_2).a
                    o7_2.b(
                        DateUtils.getRelativeTimeSpanString(date.time, Date().time, 86400000L, 262144).toString(),
                        modifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.j(t80.f_2.K) as t80.s_2).a, composer, 0, 0, 65532
                    )
                }
                unit
            }
            else -> {
                val composer = first as q_2
                if (((second as Number).toInt() and 3) == 2 && composer.E()) {
                    composer.V()
                } else {
                    o2_2.a(target as o2.c_2, null, null, (composer.j(t80.f_2.a) as x_2).a, composer, 48, 4)
                }
                unit
            }
        }
    }
}
