/*
 * No-argument Kotlin lambda that hands a history entry to a one-argument callback, sending the
 * HistoryItem for mode 0 and its query text for any other mode.
 */
package app.ui5;

import search2.HistoryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemLinkAction implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final HistoryItem item;

    public ItemLinkAction(Function1 callback,
                          HistoryItem item,
                          int mode) {
        this.mode = mode;
        this.callback = callback;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // Mode 0 passes the whole history item.
                callback.invoke(item);
                break;
            }
            default: {
                // Every other mode passes only the query, so the callback receives a String
                // instead of the item.
                String query = item.getQuery();
                callback.invoke(query);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
