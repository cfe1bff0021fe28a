/*
 * Function2 that calls ComponentsKt.ChipList with its captured modifier, items, selection
 * callback, colors and shape. It takes the composer from the first argument, ignores the second
 * and always returns Unit.
 */
package app.ui.chips;

import layout.s_2;

import j0.x1_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.actions.y_2;

import p1.q_2;

public final class ChipListContent implements Function2 {
    public final int kind;
    public final s_2 $modifier;
    public final List $items;
    public final Function1 $onSelected;
    public final x1_2 $colors;
    public final y_2 $shape;
    public final int $disabledIndexes;

    public ChipListContent(s_2 modifier, List list, Function1 function1, x1_2 colors, y_2 shape, int i, int kind) {
        this.kind = kind;
        this.$modifier = modifier;
        this.$items = list;
        this.$onSelected = function1;
        this.$colors = colors;
        this.$shape = shape;
        this.$disabledIndexes = i;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Both kinds run the identical call, so the kind value does not change the outcome.
        switch (kind) {
            case 0:
                {
                    q_2 composer = (q_2) o;
                    // The captured int gets its lowest bit set before going through p1.h_2.J; for
                    // example 4 becomes 5, while 5 stays 5, and this happens on every invocation.
                    int changed = p1.h_2.J(this.$disabledIndexes | 1);
                    ComponentsKt.ChipList(this.$modifier, this.$items, this.$onSelected, this.$colors, this.$shape, composer, changed);
                    break;
                }
            default:
                {
                    q_2 composer = (q_2) o;
                    int changed = p1.h_2.J(this.$disabledIndexes | 1);
                    ComponentsKt.ChipList(this.$modifier, this.$items, this.$onSelected, this.$colors, this.$shape, composer, changed);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
