/*
 * Base type for a transit line, holding a label resource id, a tinted style and its list of items.
 */
package app.transit;

import app.ui.tint.ColorTintedItem;
import java.util.ArrayList;

public abstract class TransitLine {
    public final ArrayList items;
    public final int labelRes;
    public final ColorTintedItem style;

    public TransitLine(int i, ColorTintedItem colorTintedItem, ArrayList arrayList) {
        this.labelRes = i;
        this.style = colorTintedItem;
        // The caller's list is stored as the same reference, so later changes to it show through
        // items.
        this.items = arrayList;
    }
}
