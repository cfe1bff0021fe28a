/*
 * Reads its argument as a list index, fetches that element from the stored list and returns null;
 * all six kinds run the same steps.
 */
package app.complaint2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ItemGetterLambda implements Function1 {
    // Every kind only looks the index up; the item itself is not used.
    public final int kind;
    /**
     * The list given to the constructor is kept as the same reference, so later changes to it are
     * seen by each call.
     */
    public final List items;

    public ItemGetterLambda(List items,int kind) { this.kind = kind;
        this.items = items; }

    @Override
    public final Object invoke(Object a) {
        switch (kind) {
            case 0:
            {
                // The argument must be a Number, otherwise the cast throws ClassCastException;
                // intValue truncates, so 2.7 reads index 2, and an index outside the list throws
                // from List.get.
                int v=((Number) a).intValue();
                Object item = items.get(v);
                return null;
            }
            case 1:
            {
                int v=((Number) a).intValue();
                Object item = items.get(v);
                return null;
            }
            case 2:
            {
                int v=((Number) a).intValue();
                Object item = items.get(v);
                return null;
            }
            case 3:
            {
                int v=((Number) a).intValue();
                Object item = items.get(v);
                return null;
            }
            case 4:
            {
                int v=((Number) a).intValue();
                Object item = items.get(v);
                return null;
            }
            default:
            {
                int v=((Number) a).intValue();
                Object item = items.get(v);
                return null;
            }
        }
    }
}
