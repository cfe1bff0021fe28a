package app.snackbar;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * The snackbar host under the chat inbox (app.attachment.ComposeScreenLambda variant 0,
 * a kind nothing in the tree constructs), as it calls it: content, composer, changed flags. It shows its content.
 */
public final class SnackbarHosts {
    private SnackbarHosts() {
    }

    public static void host(Function2<? super Composer, ? super Integer, ?> content, Composer composer, int changed) {
        content.invoke(composer, changed & 0xe);
    }
}
