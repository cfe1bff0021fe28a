/*
 * Builds the chat screen's UI pieces (avatar, channel and search-result items, search field,
 * dialogs, dividers, badges, bars, tabs, inbox) as static functions on one object, each drawing
 * through a p1.q_2 composer. Every function calls composer.d0 with its own integer key, then ORs
 * one of two values per argument into an Int flag word, depending on composer checks (f, g, h, d,
 * c, e) or on bits the caller already set. A masked test of that word goes to composer.S: when it
 * returns true the content is built, otherwise composer.V is called. Every function ends by asking
 * composer.t for a block and, if one comes back, storing in its d field a lambda that holds the
 * same arguments and the caller's original flags. showTabWithBadge is the one function here that
 * calls another (showStatusBadge), and five functions share one node-building call sequence.
 */
package app.chat.compose2

import p1.*
import app.animation.ChannelItemLambda
import app.callbacks.CallbackLambda
import app.chat.compose.ArgLambdaAlias
import app.chat.compose.InboxLambda
import app.chat.compose.TabBadgeLambda
import app.chat.inbox.InboxEventLambda
import app.theme.ColorSpec2
import app.theme.TypographyStyles
import app.chat.ui4.AttachmentUi
import chat.query.ChatViewModel
import com.google.android.gms.internal.ads.mk_2
import com.oblera.iberica.evrezo.R
import app.ui2.f4_2
import app.ui2.i2_2
import app.ui2.k2_2
import app.ui2.p6_2
import app.ui2.q6_2
import app.ui2.r6_2
import app.ui2.v0_2
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import j0.c2_2
import j0.j2_2
import k2.b0_2
import p1.a1_2
import p1.u0_2

object KeywordComposables {

    /**
     * Seven blocks, each built once when the object is initialised from a lambda instance, an
     * integer key and false; in this object ComposableBlock2 goes to showConfirmDialog and
     * ComposableBlock6 to showConfirmDialog's sibling showSearchField.
     */
    @JvmField val ComposableBlock0 = x1.c_2(SingletonContentLambda(0), -736359477, false)
    @JvmField val ComposableBlock1 = x1.c_2(SingletonContentLambda(1), -68977587, false)
    @JvmField val ComposableBlock2 = x1.c_2(ArgLambdaAlias(6), 1845797394, false)
    @JvmField val ComposableBlock3 = x1.c_2(ArgLambdaAlias(7), 1246863862, false)
    @JvmField val ComposableBlock4 = x1.c_2(ArgLambdaAlias(8), 1710220709, false)
    @JvmField val ComposableBlock5 = x1.c_2(ArgLambdaAlias(9), 681048871, false)
    @JvmField val ComposableBlock6 = x1.c_2(ArgLambdaAlias(10), 1065271983, false)

    @JvmStatic
    fun showAvatarImage(changed: Int, modifier: d2.s_2, imageUrl: String, composer: p1.q_2) {
        composer.d0(-278385740)
        // imageUrl always gets its own check (4 when composer.f returns true, else 2), while
        // modifier is only checked when the caller left bits 0x30 of changed clear; otherwise the
        // caller's bits stand for it.
        var changed2 = (if (composer.f(imageUrl)) 4 else 2) or changed
        if ((changed and 0x30) == 0) {
            changed2 = changed2 or (if (composer.f(modifier)) 32 else 16)
        }
        // The second argument is false only when the bits under mask 0x13 equal 18. Example:
        // changed 0 with both checks false gives 2 or 16 = 18, so it is false; if imageUrl's check
        // is true the word is 4 or 16 = 20, and 20 and 0x13 = 16, so it is true.
        if (composer.S(changed2 and 1, (changed2 and 0x13) != 18)) {
            // The caller's modifier is combined with r0.e_2.a before being handed to the image
            // call, so the image never receives the bare modifier.
            val shared = h2.g_2.b(modifier, r0.e_2.a)
            val contentDescription = dd.o_2.q(R.string.avatar_content_description, composer)
            // The placeholder and the error image load the same drawable resource, so a failed
            // load looks the same as one still pending.
            val placeholder = dd.k_2.o(R.drawable.avatar_placeholder_messaging, 0, composer)
            val error = dd.k_2.o(R.drawable.avatar_placeholder_messaging, 0, composer)
            // Only imageUrl's two bits (changed2 and 14) are forwarded, merged with the fixed bits
            // 0x9000; the modifier's bits are not passed on.
            f9.k_2.c(imageUrl, contentDescription, shared, placeholder, error, composer, (changed2 and 14) or 0x9000, 6, 31712)
        } else {
            composer.V()
        }
        var block = composer.t()
        if (block != null) {
            // The stored lambda gets the caller's changed, not changed2, so a later rerun starts
            // from the same flags this call received.
            block.d = LabelLambda(imageUrl, modifier, changed)
        }
    }

    @JvmStatic
    fun showChannelItem(channelItemState: h70.b_2, user: User?, onChannelClick: Function1<*, *>, onChannelLongClick: Function1<*, *>, modifier: d2.s_2?, composer: p1.q_2, changed: Int) {
        var changedFinal: Int
        var mod = modifier
        composer.d0(-1404941009)
        // When bits 6 of changed are clear, bit 8 picks which check is used on the state:
        // composer.f when bit 8 is clear, composer.h when it is set.
        if ((changed and 6) == 0) {
            val stateChanged = if ((changed and 8) == 0) composer.f(channelItemState) else composer.h(channelItemState)
            changedFinal = (if (stateChanged) 4 else 2) or changed
        } else {
            changedFinal = changed
        }
        if ((changed and 0x30) == 0) {
            changedFinal = changedFinal or (if (composer.f(user)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            changedFinal = changedFinal or (if (composer.h(onChannelClick)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            changedFinal = changedFinal or (if (composer.h(onChannelLongClick)) 2048 else 1024)
        }
        // 0x6000 is always set, so the modifier never gets a check of its own. Mask 0x2493 covers
        // bits 0, 1, 4, 7, 10 and 13; with changed 0 and all four checks false the word is 1170 or
        // 0x6000 = 0x6492, which masks to 9362, so the second argument to composer.S is false.
        changedFinal = changedFinal or 0x6000
        if (composer.S(changedFinal and 1, (changedFinal and 0x2493) != 9362)) {
            // Only the Channel in channelItemState.a goes into the item content, together with
            // both callbacks and the user; the rest of the state object is not read here.
            val channel: Channel = channelItemState.a
            val lambda = x1.d_2.d(960195290, composer, ChannelComposableLambda(onChannelLongClick, channel, onChannelClick, user))
            AttachmentUi.Content(lambda, composer, 6)
            // In the drawn branch mod becomes d2.p_2.b, and that value, not the caller's modifier,
            // is what the stored lambda receives; in the other branch the caller's modifier is
            // kept.
            mod = d2.p_2.b
        } else {
            composer.V()
        }
        val finalMod = mod
        var block = composer.t()
        if (block != null) {
            // The trailing 1 is passed to ChannelItemLambda along with the arguments; the original
            // changed is kept, not changedFinal.
            block.d = ChannelItemLambda(channelItemState, user, onChannelClick, onChannelLongClick, finalMod, changed, 1)
        }
    }

    @JvmStatic
    fun showSearchField(enabled: Boolean, onValueChange: Function1<*, *>, query: String, composer: p1.q_2, changed: Int) {
        var changedFinal = changed
        composer.d0(-1992682312)
        // All three arguments are checked every call, regardless of bits the caller set, each into
        // its own pair: 4/2, 32/16 and 256/128.
        changedFinal = changedFinal or (if (composer.g(enabled)) 4 else 2)
        changedFinal = changedFinal or (if (composer.h(onValueChange)) 32 else 16)
        changedFinal = changedFinal or (if (composer.f(query)) 256 else 128)
        // Mask 0x93 covers bits 0, 1, 4 and 7; with changed 0 and all three checks false the word
        // is 2 or 16 or 128 = 146, which gives false.
        if (composer.S(changedFinal and 1, (changedFinal and 0x93) != 146)) {
            // The clear button is drawn only when the field is enabled and the query is non-empty;
            // an empty query or a disabled field takes the other branch. Both branches call
            // composer.b0 with their own key and then composer.p(false), so the pair stays
            // balanced either way.
            if (enabled && query.length > 0) {
                composer.b0(1039354997)
                val modifier = j2_2.m(d2.p_2.b, 24f)
                // True when the bits 0x70 hold exactly 0x20, which happens when composer.h on
                // onValueChange returned true and the caller put nothing else in those bits.
                var changedForLambda = (changedFinal and 0x70) == 0x20
                var lambda = composer.P()
                // The EventCallbackLambda is rebuilt and stored with m0 only when onValueChange's
                // bits say so or composer.P returned the p1.m.a marker; otherwise the lambda
                // stored earlier is reused as is.
                if (changedForLambda || lambda === p1.m.a) {
                    lambda = EventCallbackLambda(0, onValueChange)
                    composer.m0(lambda)
                }
                // The button gets the 24f-sized modifier, ComposableBlock6 as a fixed block, and
                // the fixed flag values 24624 and 12.
                i2_2.a(lambda as Function0<*>, modifier, false, ComposableBlock6, composer, 24624, 12)
                composer.p(false)
            } else {
                composer.b0(1039750154)
                composer.p(false)
            }
        } else {
            composer.V()
        }
        var block = composer.t()
        if (block != null) {
            block.d = SearchFieldLambda(enabled, onValueChange, query, changed, 0)
        }
    }

    @JvmStatic
    fun showConfirmDialog(onConfirmClicked: Function0<*>, onDismissClicked: Function0<*>, composer: p1.q_2, changed: Int) {
        var changedFinal = changed
        composer.d0(906051782)
        changedFinal = changedFinal or (if (composer.h(onConfirmClicked)) 4 else 2)
        changedFinal = changedFinal or (if (composer.h(onDismissClicked)) 32 else 16)
        if (composer.S(changedFinal and 1, (changedFinal and 0x13) != 18)) {
            // The dialog colour is chosen by ColorSpec2.themed between the light and dark dialog
            // backgrounds.
            val color = ColorSpec2.themed(ColorSpec2.dialogBackgroundLight, ColorSpec2.dialogBackgroundDark, composer)
            var onDismiss = composer.P()
            // This CallbackLambda(13) is created only the first time (when composer.P returns the
            // p1.m.a marker) and is then reused on every later call, since no argument can force
            // it to be rebuilt.
            if (onDismiss === p1.m.a) {
                // This stored lambda, not onDismissClicked, is the first argument of v0_2.a; the
                // caller's dismiss callback reaches the dialog only through dismissLambda below.
                onDismiss = CallbackLambda(13)
                composer.m0(onDismiss)
            }
            // ConfirmLambda with index 0 wraps the confirm callback and with index 1 the dismiss
            // callback; the same class with index 2 wraps the back action in showTopBar.
            val confirmLambda = x1.d_2.d(511033614, composer, ConfirmLambda(0, onConfirmClicked))
            val dismissLambda = x1.d_2.d(1178415504, composer, ConfirmLambda(1, onDismissClicked))
            v0_2.a(onDismiss as Function0<*>, confirmLambda, null, dismissLambda, null, ComposableBlock2, null, color, 0L, null, composer, 199734, 852)
        } else {
            composer.V()
        }
        var block = composer.t()
        if (block != null) {
            block.d = ConfirmDialogLambda(onConfirmClicked, onDismissClicked, changed, 0)
        }
    }

    @JvmStatic
    fun showDivider(modifier: d2.s_2?, width: Long, composer: p1.q_2, changed: Int, changed2: Int) {
        var mod: d2.s_2?
        var color = width
        composer.d0(-914801842)
        // Bit 1 of changed2 means no modifier was given: the modifier's bits are then fixed at 6
        // without a check, and d2.p_2.b is used below.
        val defaultsChanged = changed2 and 1
        var changedFinal: Int
        if (defaultsChanged != 0) {
            changedFinal = changed or 6
        } else {
            changedFinal = (if (composer.f(modifier)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            // When bit 2 of changed2 is set, width is not checked and gets 16. Example: changed 0
            // and changed2 3 give 6, then 16, so the word is 22; 22 and 0x13 = 18, so composer.S
            // gets false.
            changedFinal = changedFinal or (if ((changed2 and 2) == 0 && composer.e(width)) 32 else 16)
        }
        if (composer.S(changedFinal and 1, (changedFinal and 0x13) != 18)) {
            composer.X()
            var defaultsLimit = (changed and 1) == 0
            // Defaults are applied when bit 0 of changed is clear or composer.B returns true;
            // otherwise composer.V is called and the caller's modifier is kept.
            if (defaultsLimit || composer.B()) {
                mod = if (defaultsChanged != 0) d2.p_2.b else modifier
                val maskChanged = (changed2 and 2) != 0
                if (maskChanged) {
                    color = ColorSpec2.themed(ColorSpec2.dividerLight, ColorSpec2.dividerDark, composer)
                }
                if (maskChanged) {
                    // After width is replaced by the themed colour its bits 0x70 are cleared, so
                    // the forwarded flags no longer describe the caller's width.
                    changedFinal = changedFinal and 0x70.inv()
                }
            } else {
                composer.V()
                val maskChanged = (changed2 and 2) != 0
                if (maskChanged) {
                    changedFinal = changedFinal and 0x70.inv()
                }
                mod = modifier
            }
            composer.q()
            val sized = j2_2.e(mod, 1f)
            // Only width's bits (0x70) are forwarded, with two 0.0f values and the fixed 12.
            v0_2.e(sized, color, 0.0f, 0.0f, composer, changedFinal and 0x70, 12)
        } else {
            composer.V()
            mod = modifier
        }
        var block = composer.t()
        if (block != null) {
            // The stored lambda gets the resolved mod and colour, so a rerun sees the default
            // modifier and the themed colour rather than the caller's values.
            block.d = DividerLambda(mod, color, changed, changed2)
        }
    }

    @JvmStatic
    fun showStatusBadge(radius: Float, changed: Int, changed2: Int, changed3: Int, color1: Long, color2: Long, modifier: d2.s_2?, composer: p1.q_2) {
        var color1Final = color1
        var color2Final = color2
        var changed3Final = changed3
        composer.d0(-978254566)
        changed3Final = changed3Final or (if (composer.f(modifier)) 4 else 2)
        if ((changed3 and 0x30) == 0) {
            // changed is checked only when the caller left bits 0x30 of changed3 clear;
            // showTabWithBadge always sets one of those bits, so from there this check never runs.
            changed3Final = changed3Final or (if (composer.d(changed)) 32 else 16)
        }
        changed3Final = changed3Final or (if (composer.d(changed2)) 256 else 128)
        // 0x2400 sets the slots of both colours without checking them, since the colours are
        // replaced below.
        changed3Final = changed3Final or 0x2400
        // Mask 0x12493 covers bits 0, 1, 4, 7, 10, 13 and 16, and false comes only when the masked
        // word equals 74898 (0x12492).
        if (composer.S(changed3Final and 1, (changed3Final and 0x12493) != 74898)) {
            composer.X()
            // When bit 0 of changed3 is clear or composer.B returns true, both colours come from
            // ColorSpec2 and the caller's color1 and color2 are dropped. showTabWithBadge passes
            // 0L for both with bit 0 clear, so its badge always uses these colours.
            if ((changed3 and 1) == 0 || composer.B()) {
                color1Final = ColorSpec2.indicatorActive(composer)
                color2Final = ColorSpec2.themed(ColorSpec2.indicatorInactiveLight, ColorSpec2.indicatorInactiveDark, composer)
                // Both branches clear the bits under 0xfc00, covering the colour slots, so the
                // later checks on the colours rely on composer.e rather than on the caller's bits.
                changed3Final = changed3Final and 0xfc00.inv()
            } else {
                composer.V()
                changed3Final = changed3Final and 0xfc00.inv()
            }
            composer.q()
            val wrapped = j2_2.u(modifier)
            val margin = j2_2.s(wrapped, 3)
            // Recreate the row content only when one of its inputs changed
            var changedForLambda = (changed3Final and 0x70) == 0x20
            // Bits 0x380 equal to 0x100 mean changed2's composer.d check returned true, with
            // nothing else set by the caller in those bits.
            changedForLambda = changedForLambda or ((changed3Final and 0x380) == 0x100)
            changedForLambda = changedForLambda or composer.e(color1Final)
            changedForLambda = changedForLambda or composer.e(color2Final)
            var lambda = composer.P()
            if (changedForLambda || lambda === p1.m.a) {
                lambda = StatusBadgeLambda(radius, changed, changed2, color1Final, color2Final)
                composer.m0(lambda)
            }
            // The row call gets the padded modifier, the cached lambda as its content and the
            // fixed flag values 0 and 510; its other arguments are left null or false.
            pd.d_2.e(margin, null, null, null, null, null, false, null, lambda as Function1<*, *>, composer, 0, 510)
        } else {
            composer.V()
        }
        var block = composer.t()
        if (block != null) {
            // The resolved colours are stored, together with the caller's original changed3, so a
            // rerun starts from the substituted colours.
            block.d = StatusBadgeModifierLambda(modifier, changed, changed2, color1Final, color2Final, radius, changed3)
        }
    }

    @JvmStatic
    fun showIconWithText(modifier: d2.s_2?, text: String, icon: o2.c_2, contentDescription: String, composer: p1.q_2, changed: Int, changed2: Int) {
        var modifierFinal = modifier
        var changedFinal: Int
        composer.d0(-702189179)
        val defaultsChanged = changed2 and 1
        // Bit 1 of changed2 marks the modifier as not given; its slot is then fixed at 6, and
        // d2.p_2.b replaces it once drawing starts.
        if (defaultsChanged != 0) {
            changedFinal = changed or 6
        } else {
            changedFinal = changed or (if (composer.f(modifier)) 4 else 2)
        }
        changedFinal = changedFinal or (if (composer.f(text)) 32 else 16)
        changedFinal = changedFinal or (if (composer.h(icon)) 256 else 128)
        changedFinal = changedFinal or (if (composer.f(contentDescription)) 2048 else 1024)
        // Mask 0x493 covers bits 0, 1, 4, 7 and 10; with all four checks false and no caller bits
        // the word is 2 or 16 or 128 or 1024 = 1170, which gives false.
        if (composer.S(changedFinal and 1, (changedFinal and 0x493) != 1170)) {
            val baseModifier = d2.p_2.b
            if (defaultsChanged != 0) {
                modifierFinal = baseModifier
            }
            val sized = j2_2.c(modifierFinal, 1.0f)
            val backgroundColor = ColorSpec2.backgroundColor(composer)
            val shape = b0_2.b
            val backgroundModifier = d0.o_2.f(sized, backgroundColor, shape)
            val rowArrangement = j0.m.a
            val space = j0.m.i(32f, d2.d_2.k)
            // The row policy combines the 32f spacing, built with d2.d_2.k, and alignment
            // d2.d_2.n, with the fixed flag 0x36.
            val rowPolicy = j0.y_2.a(space, d2.d_2.n, composer, 0x36)
            // The hash of composer.T feeds p1.h_2.x below. The same run (hash, composer.l,
            // d2.a_2.c, f0, k or p0, then five p1.h_2 calls in this order) recurs in showTopBar,
            // showTabWithBadge, showUnreadCount and showErrorMessage, and in each it is closed by
            // composer.p(true) after the children.
            val compoundKey = composer.T
            val scope = java.lang.Long.hashCode(compoundKey)
            val currentLocalScope = composer.l()
            val rowModifier = d2.a_2.c(backgroundModifier, composer)
            val applierNode = c3.g_2.b
            composer.f0()
            val inserting = composer.S
            // composer.k with the c3.g_2.b value runs when composer.S is true, composer.p0
            // otherwise; exactly one of them follows f0.
            if (inserting) {
                composer.k(applierNode)
            } else {
                composer.p0()
            }
            val factoryPolicy = c3.g_2.f
            p1.h_2.G(rowPolicy, factoryPolicy, composer)
            val factoryScope = c3.g_2.e
            p1.h_2.G(currentLocalScope, factoryScope, composer)
            val factoryScope2 = c3.g_2.g
            p1.h_2.x(composer, scope, factoryScope2)
            val factoryScope3 = c3.g_2.h
            p1.h_2.C(composer, factoryScope3)
            val factoryModifier = c3.g_2.d
            p1.h_2.G(rowModifier, factoryModifier, composer)
            val colorFilter = k2.r_2.i
            val shifted = changedFinal shr 6
            // Shifting right by 6 moves icon's bits (0x180) down to 0x6 and contentDescription's
            // bits (0xc00) down to 0x30. Example: both checks true give 256 or 2048, shifted to 4
            // or 32 = 36, so composited = 4 or 0xc08 or 32 = 3116.
            val composited = (shifted and 14) or 0xc08 or (shifted and 0x70)
            k2_2.a(icon, contentDescription, null, colorFilter, composer, composited, 4)
            val textColor = ColorSpec2.textColor(composer)
            val typography = (composer.j(r6_2.b) as q6_2).i
            // The text padding is built on d2.p_2.b, not on the row modifier, so the 16f padding
            // applies only to the text.
            val padding = j0.g_2.A(baseModifier, 16f)
            // Shifting right by 3 and masking with 14 moves text's bits from 0x30 down to 0x6; for
            // example a true check on text (32) becomes 4.
            val offset = (changedFinal shr 3) and 14
            p6_2.b(text, padding, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, typography, composer, offset or 0x30, 0, 65528)
            composer.p(true)
        } else {
            composer.V()
        }
        var block = composer.t()
        if (block != null) {
            // The stored modifier is d2.p_2.b only if drawing ran with the default bit set;
            // otherwise it is the caller's modifier.
            block.d = IconWithTextLambda(modifierFinal, text, icon, contentDescription, changed, changed2)
        }
    }

    @JvmStatic
    fun showTopBar(text: String, icon: o2.c_2, contentDescription: String, onBackClick: Function0<*>, composer: p1.q_2, changed: Int) {
        var changedFinal = changed
        composer.d0(-1940723973)
        changedFinal = changedFinal or (if (composer.f(text)) 4 else 2)
        changedFinal = changedFinal or (if (composer.h(icon)) 32 else 16)
        changedFinal = changedFinal or (if (composer.f(contentDescription)) 256 else 128)
        changedFinal = changedFinal or (if (composer.h(onBackClick)) 2048 else 1024)
        if (composer.S(changedFinal and 1, (changedFinal and 0x493) != 1170)) {
            val modifier = d2.p_2.b
            val sized = j2_2.c(modifier, 1.0f)
            // The top bar sits in a box whose policy uses alignment d2.d_2.a and false.
            val boxPolicy = j0.s_2.d(d2.d_2.a, false)
            val compoundKey = composer.T
            val scope = java.lang.Long.hashCode(compoundKey)
            val currentLocalScope = composer.l()
            val boxModifier = d2.a_2.c(sized, composer)
            val applierNode = c3.g_2.b
            composer.f0()
            val inserting = composer.S
            if (inserting) {
                composer.k(applierNode)
            } else {
                composer.p0()
            }
            val factoryPolicy = c3.g_2.f
            p1.h_2.G(boxPolicy, factoryPolicy, composer)
            val factoryScope = c3.g_2.e
            p1.h_2.G(currentLocalScope, factoryScope, composer)
            val factoryScope2 = c3.g_2.g
            p1.h_2.x(composer, scope, factoryScope2)
            val factoryScope3 = c3.g_2.h
            p1.h_2.C(composer, factoryScope3)
            val factoryModifier = c3.g_2.d
            p1.h_2.G(boxModifier, factoryModifier, composer)
            // A second full-size modifier built from d2.p_2.b goes to the bar itself, separate
            // from the one used for the surrounding box.
            val fillDesc = j2_2.c(modifier, 1.0f)
            val navIcon = x1.d_2.d(-1025847024, composer, ConfirmLambda(2, onBackClick))
            val titleContent = x1.d_2.d(579796279, composer, TopBarTitleLambda(text, icon, contentDescription))
            // The back action goes in as navIcon and the text, icon and description as
            // titleContent; 390 and 131066 are fixed flag values passed with them.
            f4_2.a(fillDesc, null, navIcon, null, null, null, 0, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L, titleContent, composer, 390, 131066)
            composer.p(true)
        } else {
            composer.V()
        }
        var block = composer.t()
        if (block != null) {
            // The same ChannelComposableLambda class as in showChannelItem is used here with six
            // arguments ending in 1, holding this function's arguments.
            block.d = ChannelComposableLambda(text, icon, contentDescription, onBackClick, changed, 1)
        }
    }

    @JvmStatic
    fun showTabWithBadge(state: o0.b_2, index: Int, modifier: d2.s_2?, content: x1.c_2?, composer: p1.q_2, changed: Int) {
        var changedFinal = changed
        composer.d0(725007678)
        changedFinal = changedFinal or (if (composer.f(state)) 4 else 2)
        changedFinal = changedFinal or (if (composer.d(index)) 32 else 16)
        changedFinal = changedFinal or (if (composer.f(modifier)) 256 else 128)
        if (composer.S(changedFinal and 1, (changedFinal and 0x493) != 1170)) {
            // state.r is read once per call and serves both as the key for the stored h0.e_2 value
            // and as the first argument of p1.h_2.h.
            val lvm = state.r
            var held = composer.P()
            val watched = p1.m.a
            if (held === watched) {
                // The Boolean holder starts at FALSE and is created only when composer.P returns
                // the p1.m.a marker, so later calls keep whatever value it has been given.
                held = p1.h_2.z(java.lang.Boolean.FALSE)
                composer.m0(held)
            }
            val visible = held as u0_2
            val lvmChanged = composer.f(lvm)
            var lvmState = composer.P()
            // The h0.e_2 value is rebuilt from state.r and the Boolean holder whenever composer.f
            // reports state.r as changed, and reused otherwise.
            if (lvmChanged || lvmState === watched) {
                lvmState = h0.e_2(lvm, visible, null, 0)
                composer.m0(lvmState)
            }
            p1.h_2.h(lvm, lvmState as Function2<*, *, *>, composer)
            val sized = j2_2.c(modifier, 1.0f)
            val backgroundColor = ColorSpec2.themed(ColorSpec2.pagerBackgroundLight, ColorSpec2.pagerBackgroundDark, composer)
            val framed = d0.o_2.f(sized, backgroundColor, b0_2.b)
            val boxPolicy = j0.s_2.d(d2.d_2.a, false)
            val compoundKey = composer.T
            val scope = java.lang.Long.hashCode(compoundKey)
            val currentLocalScope = composer.l()
            val boxModifier = d2.a_2.c(framed, composer)
            val applierNode = c3.g_2.b
            composer.f0()
            val inserting = composer.S
            if (inserting) {
                composer.k(applierNode)
            } else {
                composer.p0()
            }
            val factoryPolicy = c3.g_2.f
            p1.h_2.G(boxPolicy, factoryPolicy, composer)
            val factoryScope = c3.g_2.e
            p1.h_2.G(currentLocalScope, factoryScope, composer)
            val factoryScope2 = c3.g_2.g
            p1.h_2.x(composer, scope, factoryScope2)
            val factoryScope3 = c3.g_2.h
            p1.h_2.C(composer, factoryScope3)
            val factoryModifier = c3.g_2.d
            p1.h_2.G(boxModifier, factoryModifier, composer)
            val tabModifier = d2.p_2.b
            val tabFill = j2_2.c(tabModifier, 1.0f)
            val tabContent = x1.d_2.d(-1867783593, composer, TabLambda(content, 0))
            // The tab content gets the state, a full-size modifier and the TabLambda-wrapped
            // content, with state's two bits merged into the fixed 0xc30.
            a.a_2.k(state, tabFill, null, 0.0f, null, null, false, null, null, null, tabContent, composer, (changedFinal and 14) or 0xc30)
            // The page indicator is only shown when there is more than one page
            if (index > 1) {
                composer.b0(-830574061)
                val offset = 8f
                val padded = j0.g_2.B(tabModifier, offset, 32)
                val alignment = d2.d_2.h
                val badgeModifier = j0.w_2.a.a(padded, alignment)
                val lvmVisible = visible.value as Boolean
                // The count depends on the Boolean holder: when true it comes from a1_2.j on
                // state.d.c, and when false from state.u.value read as a Number and cut to Int.
                val count = if (lvmVisible) {
                    val scrolled = state.d.c as a1_2
                    scrolled.j()
                } else {
                    val total = state.u.value
                    (total as Number).toInt()
                }
                val changed2Final = (changedFinal and 112) or 0x30000
                // offset 8f doubles as the badge's radius argument, index and count go in as its
                // two data values, and the 0L colours are placeholders that showStatusBadge
                // replaces.
                showStatusBadge(offset, index, count, changed2Final, 0L, 0L, badgeModifier, composer)
                composer.p(false)
            } else {
                composer.b0(-830213686)
                composer.p(false)
            }
            // This p(true) closes the box opened with f0 above; the b0 and p(false) pairs inside
            // belong only to the badge branch.
            composer.p(true)
        } else {
            composer.V()
        }
        var block = composer.t()
        if (block != null) {
            block.d = TabBadgeLambda(state, index, modifier, content, changed)
        }
    }

    @JvmStatic
    fun showBackgroundBox(modifier: d2.s_2?, alpha: Float, color: Long, composer: p1.q_2, changed: Int) {
        var changedFinal = changed
        var mod = modifier
        composer.d0(416852382)
        // The modifier's bits are fixed at 6 without a check, and in the drawn branch the caller's
        // modifier is replaced by d2.p_2.b.
        changedFinal = changedFinal or 6
        changedFinal = changedFinal or (if (composer.c(alpha)) 32 else 16)
        changedFinal = changedFinal or (if (composer.e(color)) 256 else 128)
        if (composer.S(changedFinal and 1, (changedFinal and 0x93) != 146)) {
            mod = d2.p_2.b
            // alpha is the value given to j2_2.m, so it acts as the box size here; r0.e_2.a and
            // the colour are then applied on top.
            val sized = j2_2.m(mod, alpha)
            val argPainter = r0.e_2.a
            val painterModifier = h2.g_2.b(sized, argPainter)
            val shape = b0_2.b
            val backgroundModifier = d0.o_2.f(painterModifier, color, shape)
            j0.s_2.a(backgroundModifier, composer, 0)
        } else {
            composer.V()
        }
        val finalMod = mod
        var block = composer.t()
        if (block != null) {
            // The stored lambda receives d2.p_2.b after a drawn call, or the caller's modifier
            // after a skipped one.
            block.d = BackgroundBoxLambda(finalMod, alpha, color, changed)
        }
    }

    @JvmStatic
    fun showSearchSuggestionIcon(changed: Int, composer: p1.q_2) {
        var changed2 = changed
        composer.d0(582241495)
        var changedCheck = changed and 1
        // The second argument to composer.S is true for any non-zero changed, and only changed 0
        // makes it false.
        val keyChanged = changed2 != 0
        if (composer.S(changedCheck, keyChanged)) {
            val modifier = d2.p_2.b
            // The icon gets 8f padding from j0.g_2.B with mask 4 and is tinted with the
            // accent_secondary colour resource; 440 and 0 are fixed flags.
            val end = j0.g_2.B(modifier, 8f, 4)
            val iconRes = dd.k_2.o(R.drawable.magnify_search_suggestion, 0, composer)
            val tint = dd.h_2.d(R.color.accent_secondary, composer)
            k2_2.a(iconRes, null, end, tint, composer, 440, 0)
        } else {
            composer.V()
        }
        var block = composer.t()
        if (block != null) {
            // ArgLambdaAlias is built with this call's flags and the index 11; the ComposableBlock
            // fields use the same class with indices 6 to 10.
            block.d = ArgLambdaAlias(changed2, 11)
        }
    }

    @JvmStatic
    fun showInbox(inboxViewModel: ChatViewModel, composer: p1.q_2, changed: Int) {
        var inboxViewModelScope = inboxViewModel
        composer.d0(-1339260359)
        var changedResult = (if (composer.h(inboxViewModelScope)) 4 else 2) or changed
        if (composer.S(changedResult and 1, (changedResult and 3) != 2)) {
            // The empty key array means a2.t_2.e gets no keys to compare, and the InboxFactory(0)
            // handed to it is created once and then reused.
            val keys = arrayOfNulls<Any>(0)
            var viewModelFactory = composer.P()
            val factoryScope = p1.m.a
            if (viewModelFactory === factoryScope) {
                viewModelFactory = InboxFactory(0)
                composer.m0(viewModelFactory)
            }
            val searchViewModel = a2.t_2.e(keys, viewModelFactory as Function0<*>, composer) as u0_2
            val eventScope = composer.P()
            // When composer.P returns the marker, the value comes from mk_2.n(composer); in both
            // cases it is then cast to h0.k_2.
            val compositionScope = if (eventScope === factoryScope) mk_2.n(composer) else eventScope
            val eventBusPool = (compositionScope as h0.k_2)
            var homeScope = composer.P()
            if (homeScope === factoryScope) {
                // homeActive starts as FALSE and is created only once, then passed into the inbox
                // content, which can read or change it.
                homeScope = p1.h_2.z(java.lang.Boolean.FALSE)
                composer.m0(homeScope)
            }
            val homeActive = (homeScope as u0_2)
            val changedMain = changedResult and 14
            // The event handler must be rebuilt when the view model's bits equal 4 (composer.h
            // returned true with no caller bits set) or when composer.f reports it changed.
            val keyChanged = changedMain == 4 || composer.f(inboxViewModelScope)
            var keyChanged2 = composer.P()
            if (keyChanged || keyChanged2 === factoryScope) {
                // InboxEventLambda pairs the view model with the search state from a2.t_2.e, so a
                // new view model also gives a new handler.
                keyChanged2 = InboxEventLambda(inboxViewModelScope, searchViewModel)
                composer.m0(keyChanged2)
            }
            val observedEvent = keyChanged2 as Function1<*, *>
            // The content lambda receives the handler, the h0.k_2 value, the search state and the
            // homeActive holder; AttachmentUi.Content then draws it with the fixed flag 6.
            val ui = x1.d_2.d(-1141682908, composer, InboxContentLambda(observedEvent, eventBusPool, searchViewModel, homeActive, 0))
            AttachmentUi.Content(ui, composer, 6)
        } else {
            composer.V()
        }
        var block = composer.t()
        if (block != null) {
            block.d = InboxLambda(inboxViewModelScope, changed, 6)
        }
    }

    @JvmStatic
    fun showSearchResultItem(searchResultItemState: h70.c_2, user: User?, onSearchResultClick: Function1<*, *>, modifier: d2.s_2?, composer: p1.q_2, changed: Int) {
        var modifierFinal = modifier
        var changed2: Int
        composer.d0(-269720902)
        // Same scheme as in showChannelItem: when bits 6 are clear, bit 8 picks composer.f or
        // composer.h for the state's check.
        if ((changed and 6) == 0) {
            val targetState = searchResultItemState
            val stateChanged = if ((changed and 8) == 0) composer.f(targetState) else composer.h(targetState)
            changed2 = (if (stateChanged) 4 else 2) or changed
        } else {
            changed2 = changed
        }
        // user and the click callback are checked only when their bits are clear in changed;
        // otherwise 0 is ORed and the caller's bits are kept.
        changed2 = changed2 or (if ((changed and 0x30) == 0) (if (composer.f(user)) 32 else 16) else 0)
        changed2 = changed2 or (if ((changed and 0x180) == 0) (if (composer.h(onSearchResultClick)) 256 else 128) else 0)
        // 0xc00 fills the modifier's slot without a check, so with changed 0 and all checks false
        // the word is 2 or 16 or 128 or 0xc00, and its 0x493 mask equals 1170, giving false.
        changed2 = changed2 or 0xc00
        if (composer.S(changed2 and 1, (changed2 and 0x493) != 1170)) {
            // Only the Message in searchResultItemState.a reaches the item content, together with
            // the click callback and the user.
            val message: Message = searchResultItemState.a
            val lambda = x1.d_2.d(921311215, composer, SearchResultLambda(onSearchResultClick, message, user))
            AttachmentUi.Content(lambda, composer, 6)
            modifierFinal = d2.p_2.b
        } else {
            composer.V()
        }
        var block = composer.t()
        if (block != null) {
            // The stored lambda is an IconWithTextLambda built with six arguments ending in 1,
            // holding this function's state, user, callback, resolved modifier and original flags.
            block.d = IconWithTextLambda(searchResultItemState, user, onSearchResultClick, modifierFinal, changed, 1)
        }
    }

    @JvmStatic
    fun showLabel(changed: Int, changed2: Int, modifier: d2.s_2?, text: String?, composer: p1.q_2) {
        var changedFinal = changed
        var modifierFinal = modifier
        composer.d0(-1838472470)
        changedFinal = changedFinal or (if (composer.f(text)) 4 else 2)
        // Bit 2 of changed2 marks the modifier as not given, so its slot is fixed at 0x30 and
        // d2.p_2.b is used instead.
        changedFinal = if ((changed2 and 2) != 0) {
            changedFinal or 0x30
        } else {
            changedFinal or (if (composer.f(modifier)) 32 else 16)
        }
        if (composer.S(changedFinal and 1, (changedFinal and 0x13) != 18)) {
            val finalModifier = if ((changed2 and 2) == 0) modifierFinal else d2.p_2.b
            modifierFinal = finalModifier
            val typography = (composer.j(r6_2.b) as q6_2).l
            val color = ColorSpec2.textColor(composer)
            val maskChanged = changedFinal and 14
            val composedMod = changedFinal and 112
            // Only the text and modifier bits (14 and 112) are forwarded; the colour comes from
            // ColorSpec2.textColor and the style from field l of the q6_2 value.
            p6_2.b(text, finalModifier, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, typography, composer, maskChanged or composedMod, 0, 65528)
        } else {
            composer.V()
        }
        var block = composer.t()
        if (block != null) {
            block.d = LabelLambda(text, modifierFinal, changed, changed2)
        }
    }

    @JvmStatic
    fun showUnreadCount(count: Int, changed: Int, modifier: d2.s_2, composer: p1.q_2) {
        composer.d0(-1002929780)
        // Both arguments are always checked, regardless of caller bits: count via composer.d into
        // 4/2, modifier via composer.f into 32/16.
        val changedResult = (if (composer.d(count)) 4 else 2) or changed or (if (composer.f(modifier)) 32 else 16)
        if (composer.S(changedResult and 1, (changedResult and 0x13) != 18)) {
            // Counts above 99 are shown as the string "99+"; any other value is shown as the
            // number itself. Example: 120 gives "99+", 99 gives "99", and 0 or a negative count is
            // shown unchanged.
            val displayText: Any = if (count > 99) "99+" else count
            // The background shape comes from r0.e_2.a with 16 and is applied with
            // ColorSpec2.badgeBackground on the caller's modifier.
            val backgroundModifier = r0.e_2.a(16)
            val colorSpec2 = ColorSpec2.badgeBackground
            val modWithBg = d0.o_2.f(modifier, colorSpec2, backgroundModifier)
            val boxPolicy = j0.s_2.d(d2.d_2.e, false)
            val compoundKey = composer.T
            val scope = java.lang.Long.hashCode(compoundKey)
            val currentLocalScope = composer.l()
            val composed = d2.a_2.c(modWithBg, composer)
            val applierNode = c3.g_2.b
            composer.f0()
            val inserting = composer.S
            if (inserting) {
                composer.k(applierNode)
            } else {
                composer.p0()
            }
            val factoryPolicy = c3.g_2.f
            p1.h_2.G(boxPolicy, factoryPolicy, composer)
            val factoryScope = c3.g_2.e
            p1.h_2.G(currentLocalScope, factoryScope, composer)
            val factoryScope2 = c3.g_2.g
            p1.h_2.x(composer, scope, factoryScope2)
            val factoryScope3 = c3.g_2.h
            p1.h_2.C(composer, factoryScope3)
            val factoryModifier = c3.g_2.d
            p1.h_2.G(composed, factoryModifier, composer)
            // The label gets 10f horizontal and 3f vertical padding, and is drawn in colour
            // k2.r_2.e with the badge style from TypographyStyles.
            val padding = j0.g_2.D(d2.p_2.b, 10.0f, 3.0f, 10.0f, 3.0f)
            val textValue = displayText.toString()
            val textColor = k2.r_2.e
            val textStyle = TypographyStyles.badgeStyle(composer.j(r6_2.b) as q6_2)
            p6_2.b(textValue, padding, textColor, 0L, null, 0L, y3.k_2(3), 0L, 0, false, 0, 0, null, textStyle, composer, 432, 0, 65016)
            composer.p(true)
        } else {
            composer.V()
        }
        var block = composer.t()
        if (block != null) {
            // The stored lambda keeps the raw count, so any "99+" cap is worked out again on each
            // call.
            block.d = UnreadCountLambda(count, changed, modifier)
        }
    }

    @JvmStatic
    fun showErrorMessage(icon: o2.c_2, contentDescription: String, text: String, composer: p1.q_2, changed: Int) {
        composer.d0(994080645)
        var changedFinal = changed or (if (composer.h(icon)) 4 else 2)
        changedFinal = changedFinal or (if (composer.f(contentDescription)) 32 else 16)
        changedFinal = changedFinal or (if (composer.f(text)) 256 else 128)
        if (composer.S(changedFinal and 1, (changedFinal and 0x93) != 146)) {
            val modifier = d2.p_2.b
            // The error row is built on d2.p_2.b with j2_2.d and 1.0f, so no caller modifier takes
            // part.
            val sized = j2_2.d(modifier, 1.0f)
            val backgroundColor = dd.h_2.d(R.color.error_background, composer)
            val shape = b0_2.b
            val backgroundModifier = d0.o_2.f(sized, backgroundColor, shape)
            val padMod = j0.g_2.A(backgroundModifier, 16f)
            val align = d2.d_2.k
            // The row policy is built from j0.m.a and alignment d2.d_2.k with the fixed flag 0x30.
            val rowPolicy = c2_2.a(j0.m.a, align, composer, 0x30)
            val compoundKey = composer.T
            val scope = java.lang.Long.hashCode(compoundKey)
            val currentLocalScope = composer.l()
            val rowModifier = d2.a_2.c(padMod, composer)
            val applierNode = c3.g_2.b
            composer.f0()
            val inserting = composer.S
            if (inserting) {
                composer.k(applierNode)
            } else {
                composer.p0()
            }
            val factoryPolicy = c3.g_2.f
            p1.h_2.G(rowPolicy, factoryPolicy, composer)
            val factoryScope = c3.g_2.e
            p1.h_2.G(currentLocalScope, factoryScope, composer)
            val factoryScope2 = c3.g_2.g
            p1.h_2.x(composer, scope, factoryScope2)
            val factoryScope3 = c3.g_2.h
            p1.h_2.C(composer, factoryScope3)
            val factoryModifier = c3.g_2.d
            p1.h_2.G(rowModifier, factoryModifier, composer)
            val tint = dd.h_2.d(R.color.error_main, composer)
            val maskChanged = changedFinal and 14
            val composedMod = changedFinal and 112
            // The icon is tinted with the error_main colour; its bits are the icon and description
            // slots, unshifted, plus 8.
            k2_2.a(icon, contentDescription, null, tint, composer, maskChanged or 8 or composedMod, 4)
            val textColor = ColorSpec2.errorTextColor(composer)
            val typography = (composer.j(r6_2.b) as q6_2).j
            // 12f is the first value of j0.g_2.E; the three zeros and mask 14 leave the remaining
            // sides at what that call chooses.
            val startEnd = j0.g_2.E(modifier, 12f, 0.0f, 0.0f, 0.0f, 14)
            // Shifting right by 6 moves text's bits (0x180) down to 0x6; for example a true check
            // on text (256) becomes 4, forwarded with 0x30.
            val shifted = (changedFinal shr 6) and 14
            p6_2.b(text, startEnd, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, typography, composer, shifted or 0x30, 0, 65528)
            composer.p(true)
        } else {
            composer.V()
        }
        var block = composer.t()
        if (block != null) {
            // The stored lambda is a SearchResultLambda built with index 2, unlike the
            // three-argument one used for item content in showSearchResultItem.
            block.d = SearchResultLambda(icon, contentDescription, text, changed, 2)
        }
    }
}
