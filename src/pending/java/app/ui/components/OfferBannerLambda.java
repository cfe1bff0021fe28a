/*
 * Calls UiComponentsKt.ActionButton again with the ten values captured when the lambda was built
 * and the composer supplied to invoke. It carries two changed-flag words and one default mask.
 * Only the first word gets bit 0 set, both words then pass through ComposeUtils.changedFlags, and
 * the mask is passed untouched.
 */
package app.ui.components;

import app.graphics4.Painter;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import layout.Modifier2;

import runtime.ComposeUtils;
import androidx.compose.runtime.Composer;

public final class OfferBannerLambda implements Function2 {
    public final int $changed;
    public final int $changed1;
    /**
     * Assigned from the ninth constructor argument and passed ninth to ActionButton, right after
     * isBold.
     */
    public final boolean isItalic;
    public final int $$default;
    public final Modifier2 modifier;
    public final String title;
    public final Painter textColor;
    public final Painter backgroundColor;
    public final long fontSize;
    public final long letterSpacing;
    public final String subtitle;
    public final boolean isBold;
    public final Function0 fontStyle;

    public OfferBannerLambda(Modifier2 modifier2, String str, Painter painter, Painter painter2, long j, long j2, String str2, boolean z, boolean z2, Function0 function0, int i, int i2, int i3) {
        this.modifier = modifier2;
        this.title = str;
        this.textColor = painter;
        this.backgroundColor = painter2;
        this.fontSize = j;
        this.letterSpacing = j2;
        this.subtitle = str2;
        this.isBold = z;
        this.isItalic = z2;
        this.fontStyle = function0;
        this.$changed = i;
        this.$changed1 = i2;
        this.$$default = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Modifier2 m2 = this.modifier;
        String str = this.title;
        Painter painter = this.textColor;
        Painter painter2 = this.backgroundColor;
        long j = this.fontSize;
        long j2 = this.letterSpacing;
        String str2 = this.subtitle;
        boolean z = this.isBold;
        boolean z2 = this.isItalic;
        Function0 function0 = this.fontStyle;
        // Bit 0 is OR-ed into the first word only: a stored 0 reaches the call as 1, and a stored
        // 6 as 7.
        int i = this.$changed | 1;
        int i2 = this.$changed1;
        int i3 = this.$$default;
        ((Integer) obj2).getClass();
        UiComponentsKt.ActionButton(m2, str, painter, painter2, j, j2, str2, z, z2, function0, (Composer) obj, ComposeUtils.changedFlags(i), ComposeUtils.changedFlags(i2), i3);
        return Unit.INSTANCE;
    }
}
