package pullrefresh;

import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** The composable refresh indicator as compiled, for {@link PullRefreshDefaults} (a plain call cannot reach a composable). */
final class PullRefreshCalls {
    private PullRefreshCalls() {
    }

    static void indicator(
        PullToRefreshState state, boolean isRefreshing, Modifier modifier, long containerColor, long color, float threshold,
        Composer composer, int changed) {
        PullRefreshKt.refreshIndicator(state, isRefreshing, modifier, containerColor, color, threshold, composer, changed);
    }
}
