/*
 * Calls UiComponentsKt.TitledSection again with the captured modifier, two strings, click
 * callback, painter, long value and ColorSpec, passing the composer from invoke and returning
 * Unit. The constructor only stores its arguments. All the work happens in invoke, which can run
 * any number of times with the same captured values.
 */
package app.ui.components;

import app.graphics4.Painter;

import kotlin.Unit;

import composition.ColorSpec;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import layout.Modifier2;

import runtime.ComposeUtils;
import androidx.compose.runtime.Composer;

public final class ToolbarLambda implements Function2 {
    public final int $changed;
    public final int $$default;
    public final Modifier2 modifier;
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    public final Painter textStyle;
    public final long fontSize;
    public final ColorSpec shape;

    public ToolbarLambda(Modifier2 modifier2, String str, String str2, Function0 function0, Painter painter, long j, ColorSpec colorSpec, int i, int i2) {
        this.modifier = modifier2;
        this.title = str;
        this.subtitle = str2;
        this.onClick = function0;
        this.textStyle = painter;
        this.fontSize = j;
        this.shape = colorSpec;
        this.$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Modifier2 m2 = this.modifier;
        String str = this.title;
        String str2 = this.subtitle;
        Function0 function0 = this.onClick;
        Painter painter = this.textStyle;
        long j = this.fontSize;
        ColorSpec colorSpec = this.shape;
        // Bit 0 is forced on before conversion through ComposeUtils.changedFlags. The default mask
        // in $$default is passed unchanged as the last argument.
        int i = this.$changed | 1;
        int i2 = this.$$default;
        ((Integer) obj2).getClass();
        UiComponentsKt.TitledSection(m2, str, str2, function0, painter, j, colorSpec, (Composer) obj, ComposeUtils.changedFlags(i), i2);
        return Unit.INSTANCE;
    }
}
