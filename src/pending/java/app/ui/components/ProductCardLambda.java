/*
 * Replays a call to UiComponentsKt.OutlinedActionButton with the captured modifier, name, painter,
 * vector image, selection flag, long value and click callback, taking the composer from invoke.
 * invoke's int argument is checked to be an Integer and then dropped; the flags passed on come
 * from the fields instead.
 */
package app.ui.components;

import app.graphics4.Painter;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import layout.Modifier2;

import runtime.ComposeUtils;
import androidx.compose.runtime.Composer;

import vectors.ImageVector;

public final class ProductCardLambda implements Function2 {
    public final int $changed;
    public final int $$default;
    public final Modifier2 modifier;
    public final String name;
    public final Painter textColor;
    public final ImageVector imageUrl;
    public final boolean isSelected;
    public final long fontSize;
    public final Function0 onClick;

    public ProductCardLambda(Modifier2 modifier2, String str, Painter painter, ImageVector imageVector, boolean z, long j, Function0 function0, int i, int i2) {
        this.modifier = modifier2;
        this.name = str;
        this.textColor = painter;
        this.imageUrl = imageVector;
        this.isSelected = z;
        this.fontSize = j;
        this.onClick = function0;
        this.$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Modifier2 m2 = this.modifier;
        String str = this.name;
        Painter painter = this.textColor;
        ImageVector imageVector = this.imageUrl;
        boolean z = this.isSelected;
        long j = this.fontSize;
        Function0 function0 = this.onClick;
        // OR with 1 leaves an odd stored value as it is (3 stays 3) and turns an even one into the
        // next odd number (2 becomes 3).
        int i = this.$changed | 1;
        int i2 = this.$$default;
        ((Integer) obj2).getClass();
        UiComponentsKt.OutlinedActionButton(m2, str, painter, imageVector, z, j, function0, (Composer) obj, ComposeUtils.changedFlags(i), i2);
        return Unit.INSTANCE;
    }
}
