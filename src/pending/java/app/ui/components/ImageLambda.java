/*
 * Calls UiComponentsKt.AlignedCaption again with the arguments captured at construction, taking
 * the composer from invoke's first argument. Both flag words are stored as given. On each call,
 * bit 0 of the changed word is set and the result is converted through ComposeUtils.changedFlags,
 * while the default mask is passed through unchanged.
 */
package app.ui.components;

import app.graphics4.Painter;

import kotlin.Unit;

import composition.ColorSpec;

import kotlin.jvm.functions.Function2;

import layout.Modifier2;

import runtime.ComposeUtils;
import androidx.compose.runtime.Composer;

public final class ImageLambda implements Function2 {
    public final int $changed;
    public final int $$default;
    public final Modifier2 modifier;
    public final String imageUrl;
    public final Painter contentScale;
    public final long fontSize;
    public final ColorSpec shape;

    public ImageLambda(Modifier2 modifier2, String str, Painter painter, long j, ColorSpec colorSpec, int i, int i2) {
        this.modifier = modifier2;
        this.imageUrl = str;
        this.contentScale = painter;
        this.fontSize = j;
        this.shape = colorSpec;
        this.$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Modifier2 m2 = this.modifier;
        String str = this.imageUrl;
        Painter painter = this.contentScale;
        long j = this.fontSize;
        ColorSpec colorSpec = this.shape;
        int i = this.$changed | 1;
        int i2 = this.$$default;
        ((Integer) obj2).getClass();
        UiComponentsKt.AlignedCaption(m2, str, painter, j, colorSpec, (Composer) obj, ComposeUtils.changedFlags(i), i2);
        return Unit.INSTANCE;
    }
}
