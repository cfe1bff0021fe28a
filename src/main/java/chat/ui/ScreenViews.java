package chat.ui;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import app.ads3.QuickFilter;
import kotlin.jvm.functions.Function1;

/**
 * The listing's carousel row under the made-up name app.delivery3.UiLambda mode 3 calls it by:
 * ListingScreenKt.ListingRow(item, onIntent, listState) with the caller's composer (a Kotlin caller
 * without the Compose plugin's composable context reaches it through this Java static).
 */
public final class ScreenViews {
    private ScreenViews() {
    }

    @SuppressWarnings("rawtypes")
    public static void screenContent(QuickFilter item, Function1 onIntent, LazyListState listState, Composer composer, int changed) {
        ListingScreenKt.ListingRow(item, onIntent, listState, composer, changed);
    }
}
