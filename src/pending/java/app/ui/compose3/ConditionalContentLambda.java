/*
 * Composable callback that stores every argument of ConditionalContent.conditionalContent and
 * calls it with the Composer it is invoked with, passing 0 as the last argument.
 */
package app.ui.compose3;

import app.lambdas.ColorPalette;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import x1.c_2;

public final class ConditionalContentLambda implements Function2 {
    public final int index;
    public final Function2 content;
    public final c_2 modifier;
    public final Function2 header;
    public final Function2 footer;
    public final ColorPalette palette;
    public final Function2 fallback;
    public ConditionalContentLambda(int index, Function2 content, c_2 modifier, Function2 header, Function2 footer, ColorPalette palette, Function2 fallback) {
        this.index = index;
        this.content = content;
        this.modifier = modifier;
        this.header = header;
        this.footer = footer;
        this.palette = palette;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke(Object composer, Object arg) {
        Composer composer1 = (Composer) composer;
        // The second argument holds the change flags as a Number; composer1.S receives bit 0 and
        // whether the low two bits differ from 2, and a false result skips the whole group instead
        // of calling conditionalContent.
        int $force = ((Number) arg).intValue();
        if (composer1.S($force & 1, ($force & 3) != 2)) {
            Function2 function2 = fallback;
            ConditionalContent.conditionalContent(index, content, modifier, header, footer, palette, function2, composer1, 0);
        } else {
            composer1.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
