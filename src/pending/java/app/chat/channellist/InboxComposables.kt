/*
 * Builds three composables for the chat inbox: an options sheet for one channel, the inbox screen
 * body, and a row with an icon, a title and a subtitle. Each function computes a dirty bitmask
 * from its parameters and passes it, with changed, to composer.S. Content is emitted when that
 * call returns true; otherwise composer.V runs. Afterwards each stores a lambda in scope.d that
 * calls the same function with changed or 1. InboxContent also keeps a snackbar host state, a
 * coroutine scope and a highlight effect in composer slots across calls.
 */
package app.chat.channellist

import p1.*
import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.google.android.gms.internal.measurement.c5_2
import layout.p_2
import app.ui2.f4_2
import app.ui2.k2_2
import app.ui2.p6_2
import app.ui2.q6_2
import app.ui2.r4_2
import app.ui2.r6_2
import app.ui2.u4
import eg0.a0_2
import app.chat.sync.MessageHighlightViewModel
import inbox.InboxViewModel
import j0.j2_2
import j0.w_2
import j0.y_2
import k2.r_2
import p1.q_2
import palette.Palette
import sheet.SheetComponents
import snackbar.HighlightSnackbarEffect
import snackbar.SnackbarHostSlot
import state.HighlightUiState
import theme.AppColors
import theme.AppTheme
import y3.k_2

fun ChannelOptionsSheet(
    isMuted: Boolean,
    channelName: String,
    onUnMuteChannel: () -> Unit,
    onMuteChannel: () -> Unit,
    onUnselectChannel: () -> Unit,
    onDeleteConversationClicked: () -> Unit,
    composer: q_2,
    changed: Int
) {
    composer.d0(-625584570)
    val columnScope = w_2.a
    // Each parameter gets its own three-bit slot starting at bit 1. It sets the higher bit (4, 32,
    // 256, …) when its check on the composer returns true and the lower bit (2, 16, 128, …)
    // otherwise, so seven parameters fill bits 1 to 21.
    val dirty = changed or (if (composer.f(columnScope)) 4 else 2) or (if (composer.g(isMuted)) 32 else 16) or
        (if (composer.f(channelName)) 256 else 128) or (if (composer.h(onUnMuteChannel)) 2048 else 1024) or
        (if (composer.h(onMuteChannel)) 16384 else 8192) or (if (composer.h(onUnselectChannel)) 131072 else 65536) or
        (if (composer.h(onDeleteConversationClicked)) 1048576 else 524288)
    // 0x92493 keeps bit 0 and the low bit of each of the seven slots, and 599186 is 0x92492. The
    // second argument is false only when every check returned false and bit 0 of changed is clear,
    // e.g. dirty = 2|16|128|1024|8192|65536|524288 = 599186.
    if (composer.S(dirty and 1, (0x92493 and dirty) != 599186)) {
        SheetComponents.optionsSheet(
            columnScope.a(j2_2.d(p_2.b, 1.0f), d2.d_2.h),
            (composer.j(AppTheme.localColors) as AppColors).background,
            0L,
            onUnselectChannel,
            x1.d_2.d(-2120230220, composer, u4(channelName, 1)),
            x1.d_2.d(
                -970397933, composer,
                ChannelOptionsContent(isMuted, onUnMuteChannel, onMuteChannel, onUnselectChannel, onDeleteConversationClicked)
            ),
            composer,
            (dirty shr 6 and 0x1c00) or 0x36000,
            4
        )
    } else {
        composer.V()
    }
    val scope = composer.t()
    if (scope != null) {
        // Because the lambda passes changed or 1, bit 0 is set on the rerun, so dirty and 1 given
        // to composer.S becomes 1.
        scope.d = { restartComposer: q_2, _: Int ->
            ChannelOptionsSheet(
                isMuted, channelName, onUnMuteChannel, onMuteChannel, onUnselectChannel,
                onDeleteConversationClicked, restartComposer, changed or 1
            )
        }
    }
}

fun InboxContent(
    viewModel: MessageHighlightViewModel,
    inboxViewModel: InboxViewModel,
    shouldHideSuccessHighlight: Boolean,
    composer: q_2,
    changed: Int
) {
    composer.d0(1053900936)
    val dirty = changed or (if (composer.h(viewModel)) 4 else 2) or (if (composer.h(inboxViewModel)) 32 else 16) or
        (if (composer.g(shouldHideSuccessHighlight)) 256 else 128)
    // This uses the same scheme with three parameters: when all three checks return false, dirty
    // holds 2|16|128 = 146, which equals dirty and 0x93 only while bit 0 is clear.
    if (composer.S(dirty and 1, (dirty and 0x93) != 146)) {
        val selectedChannel = inboxViewModel.selectedChannel
        val conversations = c5_2.f(inboxViewModel.conversations, composer)
        val isEmpty = inboxViewModel.uiState().items.isEmpty()
        val emptyMessage = inboxViewModel.uiState().emptyMessage.text()
        val highlightState = c5_2.f(viewModel.highlightState, composer)
        val context = composer.j(AndroidCompositionLocals_androidKt.b) as Context

        // Remembered snackbar host state
        var hostSlot = composer.P()
        val emptySlot = p1.m.a
        // The identity comparison with p1.m.a means a new r4_2 is built and passed to composer.m0
        // only when the slot holds that marker. Later passes cast the stored object back and reuse
        // it.
        if (hostSlot === emptySlot) {
            hostSlot = r4_2()
            composer.m0(hostSlot)
        }
        val hostState = hostSlot as r4_2

        // Remembered coroutine scope
        var scopeSlot = composer.P()
        if (scopeSlot === emptySlot) {
            scopeSlot = p1.h_2.o(composer)
            composer.m0(scopeSlot)
        }
        val coroutineScope = scopeSlot as a0_2

        val isHighlightShown = (highlightState.value as HighlightUiState).isHighlightShown
        // Kotlin's or on Booleans does not short-circuit, so all four checks run on every pass. A
        // true from any of them, or an empty slot, rebuilds HighlightSnackbarEffect so it captures
        // the current highlight state, scope, view model and context.
        val invalid = composer.f(highlightState) or composer.h(coroutineScope) or composer.h(viewModel) or composer.h(context)
        var effect = composer.P()
        if (invalid || effect === emptySlot) {
            val newEffect = HighlightSnackbarEffect(coroutineScope, highlightState, viewModel, hostState, context, null, 3)
            composer.m0(newEffect)
            effect = newEffect
        }
        // The effect is passed to p1.h_2.h with isHighlightShown, read from the current
        // highlightState value.
        p1.h_2.h(isHighlightShown, effect as suspend a0_2.() -> Unit, composer)
        f4_2.a(
            null, null, null, null, x1.d_2.d(1219920577, composer, SnackbarHostSlot(hostState, 3)), null, 0, false, null, 0.0f,
            0L, 0L, 0L, 0L, 0L,
            x1.d_2.d(
                -452563898, composer,
                InboxScreenContent(
                    highlightState, shouldHideSuccessHighlight, isEmpty, emptyMessage, inboxViewModel, viewModel,
                    conversations, selectedChannel
                )
            ),
            composer,
            24576, 131055
        )
    } else {
        composer.V()
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = { restartComposer: q_2, _: Int ->
            InboxContent(viewModel, inboxViewModel, shouldHideSuccessHighlight, restartComposer, changed or 1)
        }
    }
}

fun TitleWithIcon(title: String, subTitle: String, icon: o2.c_2, contentDescription: String, composer: q_2, changed: Int) {
    composer.d0(1624108446)
    val dirty = changed or (if (composer.f(title)) 4 else 2) or (if (composer.f(subTitle)) 32 else 16) or
        (if (composer.h(icon)) 256 else 128) or (if (composer.f(contentDescription)) 2048 else 1024)
    // Mask 0x493 covers bit 0 and the low bits of the first four slots. 1170 = 2|16|128|1024, the
    // value when the checks on title, subTitle, icon and contentDescription all returned false.
    if (composer.S(dirty and 1, (dirty and 0x493) != 1170)) {
        val modifier = p_2.b
        val rowModifier = d0.o_2.f(j2_2.c(modifier, 1.0f), Palette.background(composer), k2.b0_2.b)
        val arrangement = j0.m.a
        val rowPolicy = y_2.a(j0.m.i(32, d2.d_2.k), d2.d_2.n, composer, 54)
        val compositeKeyHash = composer.T.hashCode()
        val localMap = composer.l()
        val materializedModifier = d2.a_2.c(rowModifier, composer)
        val nodeFactory = c3.g_2.b
        composer.f0()
        // Here composer.S is read as a property, not called as above. Its value chooses between
        // k(nodeFactory) and p0 after f0, and f0 is paired with composer.p(true) after both texts.
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.p0()
        }
        p1.h_2.G(rowPolicy, c3.g_2.f, composer)
        p1.h_2.G(localMap, c3.g_2.e, composer)
        p1.h_2.x(composer, compositeKeyHash, c3.g_2.g)
        p1.h_2.C(composer, c3.g_2.h)
        p1.h_2.G(materializedModifier, c3.g_2.d, composer)
        val tint = r_2.i
        val iconFlags = dirty shr 6
        // iconFlags moves icon's flags (128/256) to 2/4 and contentDescription's (1024/2048) to
        // 16/32, so the masks 0xe and 0x70 line up with the first two arguments of k2_2.a. 0xc08
        // adds constant bits.
        k2_2.a(icon, contentDescription, null, tint, composer, (iconFlags and 0xe) or 0xc08 or (iconFlags and 0x70), 4)
        val titleColor = Palette.primaryText(composer)
        val typography = r6_2.b
        val titleStyle = (composer.j(typography) as q6_2).d
        val horizontalPadding = 16f
        p6_2.b(
            title, j0.g_2.C(modifier, horizontalPadding, 0.0f, 2), titleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
            titleStyle, composer, (dirty and 0xe) or 0x30, 0, 65528
        )
        val subTitleColor = Palette.secondaryText(composer)
        val subTitleStyle = (composer.j(typography) as q6_2).i
        p6_2.b(
            subTitle, j0.g_2.C(modifier, horizontalPadding, 0.0f, 2), subTitleColor, 0L, null, 0L, k_2(3), 0L, 0, false, 0, 0,
            null, subTitleStyle, composer, (dirty shr 3 and 0xe) or 0x30, 0, 65016
        )
        composer.p(true)
    } else {
        composer.V()
    }
    val scope = composer.t()
    if (scope != null) {
        // As in the other two functions, the rerun passes changed or 1 so bit 0 is set on that
        // call.
        scope.d = { restartComposer: q_2, _: Int ->
            TitleWithIcon(title, subTitle, icon, contentDescription, restartComposer, changed or 1)
        }
    }
}
