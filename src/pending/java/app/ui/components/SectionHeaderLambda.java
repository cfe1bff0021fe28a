/*
 * Rebuilds a UiComponentsKt.TextLinkButton call from the captured modifier, title, enabled flag,
 * long value and click callback. The composer comes from invoke's first argument, and invoke
 * returns Unit.
 */
package app.ui.components;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import layout.Modifier2;

import runtime.ComposeUtils;
import androidx.compose.runtime.Composer;

public final class SectionHeaderLambda implements Function2 {
    public final int $changed;
    public final int $$default;
    public final Modifier2 modifier;
    public final String title;
    public final boolean isEnabled;
    public final long fontSize;
    public final Function0 onClick;

    public SectionHeaderLambda(Modifier2 modifier2, String str, boolean z, long j, Function0 function0, int i, int i2) {
        this.modifier = modifier2;
        this.title = str;
        this.isEnabled = z;
        this.fontSize = j;
        this.onClick = function0;
        this.$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Modifier2 m2 = this.modifier;
        String str = this.title;
        boolean z = this.isEnabled;
        long j = this.fontSize;
        Function0 function0 = this.onClick;
        // Only the local copy gets bit 0; the field keeps the value given to the constructor.
        int i = this.$changed | 1;
        int i2 = this.$$default;
        ((Integer) obj2).getClass();
        UiComponentsKt.TextLinkButton(m2, str, z, j, function0, (Composer) obj, ComposeUtils.changedFlags(i), i2);
        return Unit.INSTANCE;
    }
}
