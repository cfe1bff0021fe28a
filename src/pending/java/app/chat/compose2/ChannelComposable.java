/*
 * Composable lambda that forwards a label, a Modifier and an int to one of three composables.
 * Which constructor ran fixes kind and so picks the target: the three-argument one sets 0, the
 * String-first four-argument one sets 1, and the Modifier-first four-argument one sets 2. The
 * incoming change int is replaced by updateChangedFlags(1), or by flags | 1 for kind 0.
 */
package app.chat.compose2;

import app.chat.ui4.ChatPlaceholders;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import runtime.ComposeHelpers;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ChannelComposable implements Function2 {
    public final int kind;
    public final Modifier options;
    public final String label;
    public final int flags;

    public ChannelComposable(String str, Modifier modifier2, int i11, int i12) {
        this.kind = 1;
        this.label = str;
        this.options = modifier2;
        this.flags = i12;
    }

    @Override
    public final Object invoke(Object composer, Object i11) {
        int i12 = this.kind;
        Composer composer2 = (Composer) composer;
        ((Integer) i11).getClass();
        switch (i12) {
            case 0:
                // Kind 0 treats flags as its changed mask and forces bit 0 on; kinds 1 and 2 pass
                // flags as a separate argument instead.
                ChatComposables.showAvatarImage(ComposeHelpers.updateChangedFlags(this.flags | 1), this.options, this.label, composer2);
                break;
            case 1:
                ChatComposables.showLabel(ComposeHelpers.updateChangedFlags(1), this.flags, this.options, this.label, composer2);
                break;
            default:
                ChatPlaceholders.showPlaceholder(ComposeHelpers.updateChangedFlags(1), this.flags, this.options, this.label, composer2);
                break;
        }
        return Unit.INSTANCE;
    }

    public ChannelComposable(String label, Modifier options, int i11) {
        this.kind = 0;
        this.label = label;
        this.options = options;
        this.flags = i11;
    }

    public ChannelComposable(Modifier modifier2, String str, int i11, int i12) {
        this.kind = 2;
        this.options = modifier2;
        this.label = str;
        this.flags = i12;
    }
}
