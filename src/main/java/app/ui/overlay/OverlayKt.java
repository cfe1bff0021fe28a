/*
 * Composable that places caller content, through ComposeContentLambda and the tap handler, inside
 * a rounded surface from v0_2.d. It records in a bitmask which inputs changed so that calls with
 * unchanged inputs can skip. A remembered default handler and a restart scope keep recompositions
 * consistent.
 */
package app.ui.overlay;

import app.attachment.ComposeContentLambda;
import app.chat.compose2.ChatComposableLambda;
import app.chat.compose3.TabContentLambda;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;


import app.ui2.v0_2;

import kotlin.jvm.functions.Function1;



public abstract class OverlayKt {

    /**
     * Shared composable lambda instance.
     */
    public static final ComposableLambda DefaultOverlayModifier =
            ComposableLambdaKt.composableLambdaInstance(-1316823609, false, new ChatComposableLambda(16));

    /**
     * Shows the content in a surface with rounded corners.
     * Bits 1 and 2 of {@code preset} select the default modifier and the default tap handler.
     */
    public static final void Overlay(
            final Modifier modifierOpt,
            final Function1 onTap,
            Composer composer,
            int flags,
            final int preset)
    {
        // Paired with endRestartGroup at the end; everything between belongs to this group.
        composer = composer.startRestartGroup(-1151354008);
        int bitmask = flags;

        if ((preset & 1) != 0) {
            bitmask |= 6;
        } else if ((flags & 6) == 0) {
            // When the caller left the modifier bits at 0, the composer decides them: 4 if the
            // modifier changed, else 2.
            bitmask |= (composer.changed(modifierOpt) ? 4 : 2) | flags;
        }

        if ((preset & 2) != 0) {
            bitmask |= 48;
        } else {
            // 32 if the tap handler instance changed, else 16.
            bitmask |= composer.changedInstance(onTap) ? 32 : 16;
        }

        Modifier finalModifier = modifierOpt;
        Function1 tapHandler = onTap;
        // Skipping is possible only when the masked bits equal 18. For example, an unchanged
        // modifier (2) plus an unchanged handler (16) with bit 1 clear gives 18; a changed
        // modifier (4) gives 16 and forces execution.
        if (!composer.shouldExecute((bitmask & 19) != 18, bitmask & 1)) {
            composer.skipToGroupEnd();
        } else {
            if ((preset & 1) != 0) {
                finalModifier = Modifier.Companion;
            }

            if ((preset & 2) != 0) {
                // The default handler is remembered, so ActionFunction(0) is built on the first
                // composition only and the same instance is reused afterwards.
                Object rememberedTapHandler = composer.rememberedValue();
                Object emptyHandler = Composer.Companion.getEmpty();
                if (rememberedTapHandler == emptyHandler) {
                    rememberedTapHandler = new ActionFunction(0);
                    composer.updateRememberedValue(rememberedTapHandler);
                }
                tapHandler = (Function1) rememberedTapHandler;
            }

            // Render overlay surface with content

            v0_2.d(
                    finalModifier,
                    RoundedCornerShapeKt.RoundedCornerShape(4),
                    0L,
                    null,
                    0.0f,
                    ComposableLambdaKt.rememberComposableLambda(1736861157, true, new ComposeContentLambda(tapHandler, 1, (byte) 0), composer, 54),
                    composer,
                    bitmask & 14 | 1572864,
                    60);
        }

        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The runtime re-invokes Overlay through this lambda with the resolved values and the
            // original flags and preset.
            scope.updateScope(new TabContentLambda(finalModifier, tapHandler, flags, preset, 2));
        }
    }
}
