/*
 * No-argument Kotlin lambda that hands a suggestion entry to a one-argument callback, sending
 * either the item itself or its title depending on mode.
 */
package app.ui5;

import search2.SuggestionItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemClickAction implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final SuggestionItem item;

    public ItemClickAction(Function1 callback,
                           SuggestionItem item,
                           int mode) {
        this.mode = mode;
        this.callback = callback;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only mode 0 sends the SuggestionItem; any other value, negatives included, sends a
        // String, so the callback must accept the type its mode produces.
        switch (mode) {
            case 0: {
                // Case 0 → pass the whole item
                callback.invoke(item);
                break;
            }
            default: {
                // All other modes → pass only title
                String value = item.getTitle();
                callback.invoke(value);
                break;
            }
        }
        // Returns Unit.INSTANCE so Kotlin callers see a Unit-returning lambda.
        return Unit.INSTANCE;
    }
}
