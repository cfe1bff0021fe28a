/*
 * Calls UiComponentsKt.TextActionLink again with the six values captured in the constructor and
 * the composer given to invoke. The fields are final, so every invocation of one instance passes
 * the same label, painter, flag, long value and callback.
 */
package app.ui.components;

import app.graphics4.Painter;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import layout.Modifier2;

import runtime.ComposeUtils;
import androidx.compose.runtime.Composer;

public final class PriceLabelLambda implements Function2 {
    public final int $changed;
    public final int $$default;
    public final Modifier2 modifier;
    public final String label;
    public final Painter textColor;
    public final boolean isBold;
    public final long fontSize;
    public final Function0 fontStyle;

    public PriceLabelLambda(Modifier2 modifier2, String str, Painter painter, boolean z, long j, Function0 function0, int i, int i2) {
        this.modifier = modifier2;
        this.label = str;
        this.textColor = painter;
        this.isBold = z;
        this.fontSize = j;
        this.fontStyle = function0;
        this.$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Modifier2 m2 = this.modifier;
        String str = this.label;
        Painter painter = this.textColor;
        boolean z = this.isBold;
        long j = this.fontSize;
        Function0 function0 = this.fontStyle;
        // Only the local copy gets bit 0: a stored 4 becomes 5 for this call while the field keeps
        // 4, so repeated calls see the same input.
        int i = this.$changed | 1;
        int i2 = this.$$default;
        ((Integer) obj2).getClass();
        UiComponentsKt.TextActionLink(m2, str, painter, z, j, function0, (Composer) obj, ComposeUtils.changedFlags(i), i2);
        return Unit.INSTANCE;
    }
}
