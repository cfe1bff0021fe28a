package checks;

import androidx.compose.foundation.internal.InlineClassHelperKt;

/** Compose foundation's precondition failure under the made-up name the decompiled composables call (app/attachment/ComposeScreenLambda). */
public final class Preconditions {
    private Preconditions() {
    }

    public static void throwIllegalArgument(String message) {
        InlineClassHelperKt.throwIllegalArgumentException(message);
    }
}
