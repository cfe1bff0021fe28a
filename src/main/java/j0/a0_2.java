/*
 * A column scope that sends every modifier call on to Compose's ColumnScopeInstance, so callers
 * can pass it where a ColumnScope is expected or reach it through a static field. It keeps no
 * state of its own, and the short-named a method is just one more route into align.
 */
package j0;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.Measured;
import androidx.compose.ui.layout.VerticalAlignmentLine;

import kotlin.jvm.functions.Function1;

/**
 * Compose's ColumnScopeInstance under the obfuscated name the decompiled composables use: the one
 * instance a, its align(modifier, alignment) also under the name a. Each call is Compose's own.
 */
public final class a0_2 implements ColumnScope {
    public static final a0_2 a = new a0_2();
    /**
     * INSTANCE is the same object as a. It must be declared after a, because static fields are set
     * in order and INSTANCE would otherwise be null.
     */
    public static final a0_2 INSTANCE = a;

    private a0_2() {
    }

    /**
     * This goes through this class's own align rather than straight to Compose, so any change to
     * align changes this method too.
     */
    public Modifier a(Modifier modifier, Alignment.Horizontal alignment) {
        return align(modifier, alignment);
    }

    @Override
    public Modifier weight(Modifier modifier, float weight, boolean fill) {
        return ColumnScopeInstance.INSTANCE.weight(modifier, weight, fill);
    }

    @Override
    public Modifier align(Modifier modifier, Alignment.Horizontal alignment) {
        return ColumnScopeInstance.INSTANCE.align(modifier, alignment);
    }

    @Override
    public Modifier alignBy(Modifier modifier, VerticalAlignmentLine alignmentLine) {
        return ColumnScopeInstance.INSTANCE.alignBy(modifier, alignmentLine);
    }

    @Override
    public Modifier alignBy(Modifier modifier, Function1<? super Measured, Integer> alignmentLineBlock) {
        return ColumnScopeInstance.INSTANCE.alignBy(modifier, alignmentLineBlock);
    }
}
