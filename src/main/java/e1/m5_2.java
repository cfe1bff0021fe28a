/*
 * Forwards a selectable tab's call to SelectableTab.b and adds nothing of its own; the class holds
 * no state and cannot be instantiated.
 */
package e1;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.ui.compose3.SelectableTab;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** material3's Tab under another made-up name (app/delivery3/UiLambda's tab row): app.ui.compose3.SelectableTab.b. */
public final class m5_2 {
    private m5_2() {
    }

    @SuppressWarnings("rawtypes")
    public static void a(boolean selected, Function0 onClick, Modifier modifier, boolean enabled, Function2 text,
            long selectedContentColor, long unselectedContentColor, Composer composer, int changed) {
        // Every argument goes on in the order it arrived, and the caller's composer and changed
        // flags are passed on unaltered.
        SelectableTab.b(selected, onClick, modifier, enabled, text, selectedContentColor, unselectedContentColor, composer, changed);
    }
}
