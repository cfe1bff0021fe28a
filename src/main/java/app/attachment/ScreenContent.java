package app.attachment;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import app.inbox.InboxFilter;
import app.inbox.InboxState;
import kotlin.jvm.functions.Function1;

/**
 * The chat inbox's content as ComposeScreenLambda variant 0 (a kind nothing in the
 * tree constructs) calls it: content padding, state, filter, action callback, composer, changed flags. Its body is in
 * no file, so it draws nothing.
 */
public final class ScreenContent {
    private ScreenContent() {
    }

    public static void content(PaddingValues contentPadding, InboxState state, InboxFilter filter, Function1<?, ?> onAction,
            Composer composer, int changed) {
    }
}
