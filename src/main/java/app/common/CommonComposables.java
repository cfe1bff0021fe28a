package app.common;

import androidx.compose.runtime.Composer;
import java.util.Map;

/**
 * The composable over a map that app.complaints.DispatchingFunction
 * kind 17 restarts (a restart lambda nothing in the tree constructs); its body is in no file, so it
 * draws nothing.
 */
public final class CommonComposables {
    private CommonComposables() {
    }

    public static void MapContent(Map<?, ?> map, Composer composer, int changed) {
    }
}
