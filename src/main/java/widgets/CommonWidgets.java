package widgets;

import androidx.compose.runtime.Composer;

/**
 * The merged holder of the conversation info screen's small
 * composables. Only {@link #content} is still called, by the restart lambda
 * app.chat.ui3.ChatScreenLambda kind 9, which nothing in the tree constructs; the composable's body
 * is in no file, so it draws nothing.
 */
public final class CommonWidgets {
    private CommonWidgets() {
    }

    /** The restarted no-argument composable: its changed flags, then the composer. */
    public static void content(int changed, Composer composer) {
    }
}
