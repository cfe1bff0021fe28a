package app.ui.overlay;

import app.attachment.ComposeContentLambda;
import app.chat.compose2.ChatComposableLambda;
import app.chat.compose3.TabContentLambda;

import layout.p_2;
import layout.s_2;

import app.ui2.v0_2;

import kotlin.jvm.functions.Function1;

import p1.e_2;
import p1.m;
import p1.o1_2;
import p1.q_2;

import x1.c_2;
import x1.d_2;

public abstract class OverlayKt {

    /**
     * Shared composable lambda instance.
     */
    public static final c_2 DefaultOverlayModifier =
            new c_2(new ChatComposableLambda(16), -1316823609, false);

    /**
     * Shows the content in a surface with rounded corners.
     * Bits 1 and 2 of {@code preset} select the default modifier and the default tap handler.
     */
    public static final void Overlay(
            final s_2 modifierOpt,
            final Function1 onTap,
            q_2 composer,
            int flags,
            final int preset)
    {
        composer.d0(-1151354008);
        int bitmask = flags;

        // Bit 1 of preset means modifierOpt is replaced, so its change bits are set to 6 without
        // asking the composer.
        if ((preset & 1) != 0) {
            bitmask |= 6;
        } else if ((flags & 6) == 0) {
            // Sets 4 when the composer reports modifierOpt changed and 2 when it does not. This is
            // skipped if the caller already set bits 2 or 4.
            bitmask |= (composer.f(modifierOpt) ? 4 : 2) | flags;
        }

        if ((preset & 2) != 0) {
            bitmask |= 48;
        } else {
            // Same scheme for onTap in bits 16 and 32, and 48 when preset bit 2 replaces it.
            bitmask |= composer.h(onTap) ? 32 : 16;
        }

        s_2 finalModifier = modifierOpt;
        Function1 tapHandler = onTap;
        // Skippable only when bitmask & 19 equals 18. Example: preset 1, flags 0 and an unchanged
        // onTap give 6 | 16 = 22, and 22 & 19 = 18.
        if (!composer.S(bitmask & 1, (bitmask & 19) != 18)) {
            composer.V();
        } else {
            if ((preset & 1) != 0) {
                finalModifier = p_2.b;
            }

            if ((preset & 2) != 0) {
                Object rememberedTapHandler = composer.P();
                e_2 emptyHandler = m.a;
                // The default tap handler is created once and kept in the slot for later
                // compositions.
                if (rememberedTapHandler == emptyHandler) {
                    rememberedTapHandler = new ActionFunction(0);
                    composer.m0(rememberedTapHandler);
                }
                tapHandler = (Function1) rememberedTapHandler;
            }

            // Render overlay surface with content

            v0_2.d(
                    finalModifier,
                    r0.e_2.a(4),
                    0L,
                    null,
                    0.0f,
                    d_2.d(1736861157, composer, new ComposeContentLambda(tapHandler, 1, (byte) 0)),
                    composer,
                    bitmask & 14 | 1572864,
                    60);
        }

        o1_2 scope = composer.t();
        if (scope != null) {
            // The restart lambda gets the original flags and preset along with the resolved
            // modifier and handler, so a restart resolves them the same way.
            scope.d = new TabContentLambda(finalModifier, tapHandler, flags, preset, 2);
        }
    }
}
