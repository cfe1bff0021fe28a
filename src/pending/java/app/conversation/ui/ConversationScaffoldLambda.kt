/*
 * Draws a conversation settings body inside padding handed in by its caller. An outer column holds
 * an optional divider and an inner padded column whose content depends on the
 * ConversationSettingsState read from uiState. While loading is set, the inner column shows only a
 * full-width box holding s3_2.a. Otherwise it may show a confirm dialog, followed by header,
 * options and toggle sections separated by fixed spacing. All callbacks and flags arrive through
 * the constructor and are only passed on or captured by the dialog lambdas.
 */
package app.conversation.ui

import p1.*
import app.chat.sync.ConversationPresenter
import app.conversation.confirm.ConfirmActionLambda
import app.conversation.dismiss.DismissActionLambda
import app.conversation.events.ConversationListener
import app.conversation.state.ConversationSettingsState
import app.ui.common.CommonComposables
import app.ui.theme.AppColors
import com.google.android.gms.internal.ads.mk_2
import d0.o_2
import layout.p_2
import app.ui2.s3_2
import j0.j2_2
import j0.t1_2
import j0.w2_2
import j0.y_2
import k2.b0_2
import kotlin.jvm.functions.Function1 as l_2
import kotlin.jvm.functions.Function3 as q_2
import p1.r2_2
import p1.u0_2
import wc0.c0_2

/**
 * uiState is cast to ConversationSettingsState at each read. Each section therefore gets the value
 * current at its own getValue call.
 */
class ConversationScaffoldLambda(
    val presenter: ConversationPresenter,
    val listener: ConversationListener,
    val onAction: l_2,
    val onDismiss: kotlin.jvm.functions.Function0,
    val expanded: Boolean,
    val onSend: l_2,
    val onRetry: kotlin.jvm.functions.Function0,
    val visible: Boolean,
    val content: l_2,
    val footer: kotlin.jvm.functions.Function0,
    val uiState: u0_2,
) : q_2<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        // o is the scaffold padding, o1 the composer and o2 the incoming change flags.
        val scaffoldPadding = o as t1_2
        val composer = o1 as p1.q_2
        var changed = o2 as Int
        // When bits 6 of changed are unset, the padding's own status is merged in. For example,
        // changed 0 with composer.f true becomes 4, otherwise 2.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.f(scaffoldPadding)) 4 else 2
        }
        // The second argument is false only when bits 0x13 equal 18. For example, changed 18 skips
        // to composer.V(), while 4 proceeds.
        if (composer.S(changed and 1, (changed and 0x13) != 18)) {
            val arrangement = j0.m.c
            val alignment = d2.d_2.m
            val columnPolicy = y_2.a(arrangement, alignment, composer, 0)
            val compositeKey = composer.T.hashCode()
            val localMap = composer.l()
            val base = p_2.b
            val materialized = d2.a_2.c(base, composer)
            val constructor = c3.g_2.b
            // Opens the outer column node, which the second composer.p(true) at the end closes.
            composer.f0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.p0()
            }
            val setMeasurePolicy = c3.g_2.f
            p1.h_2.G(columnPolicy, setMeasurePolicy, composer)
            val setLocalMap = c3.g_2.e
            p1.h_2.G(localMap, setLocalMap, composer)
            val setCompositeKey = c3.g_2.g
            p1.h_2.x(composer, compositeKey, setCompositeKey)
            val updateModifier = c3.g_2.h
            p1.h_2.C(composer, updateModifier)
            val setModifier = c3.g_2.d
            p1.h_2.G(materialized, setModifier, composer)
            // Both branches open a group with a distinct key and close it, so the divider can
            // appear or vanish without shifting what follows.
            if (o_2.r(composer)) {
                composer.b0(20869879)
                CommonComposables.divider(null, AppColors.divider, composer, 48, 1)
                composer.p(false)
            } else {
                composer.b0(20937149)
                composer.p(false)
            }
            // scaffoldPadding is applied twice in this chain, through j0.g_2.z and j0.g_2.p. The
            // 16f value is applied last, through j0.g_2.A.
            val contentModifier = j0.g_2.A(
                j0.g_2.p(
                    o_2.v(
                        o_2.f(j2_2.c(j0.g_2.z(base, scaffoldPadding), 1.0f), AppColors.backgroundColor(composer), b0_2.b),
                        o_2.s(composer),
                    ),
                    scaffoldPadding,
                ),
                16f,
            )
            val innerPolicy = y_2.a(arrangement, alignment, composer, 0)
            val innerKey = composer.T.hashCode()
            val innerLocalMap = composer.l()
            val innerMaterialized = d2.a_2.c(contentModifier, composer)
            composer.f0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.p0()
            }
            p1.h_2.G(innerPolicy, setMeasurePolicy, composer)
            p1.h_2.G(innerLocalMap, setLocalMap, composer)
            // mk_2.q takes the place of p1.h_2.x here, receiving the same key, setter and update
            // arguments.
            mk_2.q(innerKey, composer, setCompositeKey, composer, updateModifier)
            p1.h_2.G(innerMaterialized, setModifier, composer)
            val settings: r2_2 = uiState
            // Only one of the two branches is shown, and each is wrapped in its own keyed group.
            if ((settings.getValue() as ConversationSettingsState).loading) {
                // Full-width box with a progress indicator while loading
                composer.b0(1235157830)
                val boxModifier = j2_2.c(base, 1.0f)
                val boxPolicy = j0.s_2.d(d2.d_2.e, false)
                val boxKey = composer.T.hashCode()
                val boxLocalMap = composer.l()
                val boxMaterialized = d2.a_2.c(boxModifier, composer)
                composer.f0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.p0()
                }
                p1.h_2.G(boxPolicy, setMeasurePolicy, composer)
                p1.h_2.G(boxLocalMap, setLocalMap, composer)
                mk_2.q(boxKey, composer, setCompositeKey, composer, updateModifier)
                p1.h_2.G(boxMaterialized, setModifier, composer)
                s3_2.a(0.0f, 0, 0, 31, 0L, 0L, null, composer)
                // The first call closes the box node and the second closes group 1235157830.
                composer.p(true)
                composer.p(false)
            } else {
                composer.b0(1235484353)
                if ((settings.getValue() as ConversationSettingsState).showConfirmDialog) {
                    composer.b0(1235527877)
                    val currentPresenter = presenter
                    val presenterChanged = composer.h(currentPresenter)
                    val currentListener = this.listener
                    // The confirm callback is rebuilt when composer.h reports either the presenter
                    // or the listener changed.
                    val confirmChanged = presenterChanged or composer.h(currentListener)
                    var confirm = composer.P()
                    val empty = p1.m.a
                    if (confirmChanged || confirm === empty) {
                        confirm = ConfirmActionLambda(24, currentPresenter, currentListener)
                        composer.m0(confirm)
                    }
                    val onConfirm = confirm as kotlin.jvm.functions.Function0
                    // The dismiss callback depends only on the presenter, so a new listener alone
                    // keeps the earlier instance.
                    val dismissChanged = composer.h(currentPresenter)
                    var dismiss = composer.P()
                    if (dismissChanged || dismiss === empty) {
                        dismiss = DismissActionLambda(24, currentPresenter)
                        composer.m0(dismiss)
                    }
                    CommonComposables.confirmDialog(onConfirm, dismiss as kotlin.jvm.functions.Function0, composer, 0)
                    composer.p(false)
                } else {
                    composer.b0(1235929575)
                    composer.p(false)
                }
                ConversationComposables.headerSection(
                    settings.getValue() as ConversationSettingsState, onAction, onDismiss, composer, 0,
                )
                // The same 18f gap is used after the header and after the options section.
                val sectionSpacing = 18f
                j0.g_2.g(j0.g_2.A(base, sectionSpacing), composer)
                ConversationComposables.optionsSection(
                    settings.getValue() as ConversationSettingsState, expanded, onSend, onRetry, composer, 0,
                )
                j0.g_2.g(j0.g_2.A(base, sectionSpacing), composer)
                ConversationComposables.toggleSection(visible, content, footer, composer, 0)
                w2_2.w
                // The final gap's size comes from j0.f_2.e(composer).g rather than a fixed value.
                j0.g_2.g(j0.g_2.K(j0.f_2.e(composer).g), composer)
                composer.p(false)
            }
            // These close the inner column opened at composer.f0() after contentModifier, then the
            // outer column.
            composer.p(true)
            composer.p(true)
        } else {
            // Taken when the change-flag check above returns false.
            composer.V()
        }
        return c0_2.a
    }
}
