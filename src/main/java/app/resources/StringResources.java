package app.resources;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

/** Compose's stringResource under the made-up name the decompiled composables call it by. */
public final class StringResources {
    private StringResources() {
    }

    public static String get(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    /** The same under the name app/chat/ui3/ChatScreenLambda calls it by. */
    public static String resolve(int id, Composer composer) {
        return get(id, composer);
    }

    /** The same under the name app/attachment/ComposeScreenLambda calls it by. */
    public static String stringResource(int id, Composer composer) {
        return get(id, composer);
    }

    /** The string with its format arguments filled in (SearchContentLambda's empty search result). */
    public static String formatStringResource(int id, Object[] formatArgs, Composer composer) {
        return StringResources_androidKt.stringResource(id, formatArgs, composer, 0);
    }
}
