package app.chat.compose6;

import dagger.hilt.internal.Preconditions;

/**
 * Hilt's state check under the name the Hilt fragment bases call it by (the decompiled output merged
 * it with other static helpers): throws IllegalStateException with the message when the expression
 * is false.
 */
public final class d1_2 {

    private d1_2() {
    }

    public static void j(boolean expression, String message) {
        Preconditions.checkState(expression, message);
    }
}
