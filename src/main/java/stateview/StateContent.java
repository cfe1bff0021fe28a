package stateview;

import androidx.compose.runtime.Composer;
import app.ui.actions.ComponentState;
import kotlin.jvm.functions.Function0;

/**
 * The composable whose restart lambda is app.chat.compose3.TabContentLambda kind 1 (a state, an int and
 * a click callback). No file holds its body or calls it, so it draws nothing.
 */
public final class StateContent {
    private StateContent() {
    }

    @SuppressWarnings("rawtypes")
    public static void c(ComponentState state, int value, Function0 onClick, Composer composer, int changed) {
    }
}
