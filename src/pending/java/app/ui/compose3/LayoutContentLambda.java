/*
 * Composable callback that repeats one LayoutContent.layoutContent call with the captured style,
 * content, label, text style, four colours and shape, plus the Composer it is invoked with.
 */
package app.ui.compose3;

import layout.Modifier2;

import k2.r0_2;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import p1.h_2;

import kotlin.Unit;

import x1.c_2;

public final class LayoutContentLambda implements Function2 {
    public final Modifier2 style;
    public final Function2 content;
    public final Function2 label;
    public final r0_2 textStyle;
    public final long lightColor;
    public final long darkColor;
    public final long borderColor;
    public final long shadowColor;
    public final c_2 shape;
    public final int flags;
    /**
     * count is forwarded unchanged as layoutContent's final argument, after the recomputed flags.
     */
    public final int count;
    public LayoutContentLambda(Modifier2 style, Function2 content, Function2 label, r0_2 textStyle, long lightColor, long darkColor, long borderColor, long shadowColor, c_2 shape, int flags, int count) {
        this.style = style;
        this.content = content;
        this.label = label;
        this.textStyle = textStyle;
        this.lightColor = lightColor;
        this.darkColor = darkColor;
        this.borderColor = borderColor;
        this.shadowColor = shadowColor;
        this.shape = shape;
        this.flags = flags;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composer, Object arg) {
        Composer composer1 = (Composer) composer;
        ((Integer) arg).intValue();
        // Bit 0 of the captured flags is set before h_2.updateChangedFlags, and the result is the
        // value passed right after composer1.
        int i = h_2.updateChangedFlags(flags | 1);
        LayoutContent.layoutContent(style, content, label, textStyle, lightColor, darkColor, borderColor, shadowColor, shape, composer1, i, count);
        return Unit.INSTANCE;
    }
}
