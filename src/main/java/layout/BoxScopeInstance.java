package layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/**
 * Compose's BoxScopeInstance under the made-up name the decompiled composables use
 * (app/attachment/ComposeScreenLambda): the one instance, each call Compose's own.
 */
public final class BoxScopeInstance {
    public static final BoxScopeInstance INSTANCE = new BoxScopeInstance();

    private BoxScopeInstance() {
    }

    public Modifier align(Modifier modifier, Alignment alignment) {
        return androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE.align(modifier, alignment);
    }
}
