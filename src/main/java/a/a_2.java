package a;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.Locale;

import kotlin.jvm.functions.Function3;

/**
 * R8's merged statics under the obfuscated name the decompiled files call them by (only those written
 * that they call): p is the chat SDK's file size text (the SDK is not served), a byte count in B, KB,
 * MB, GB or TB with one decimal above a kilobyte, as the upload progress row shows it; b is Compose's
 * ColumnScope.AnimatedVisibility (its arguments and defaults mask).
 */
public final class a_2 {
    private a_2() {
    }

    public static String p(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void b(ColumnScope scope, boolean visible, Modifier modifier, EnterTransition enter, ExitTransition exit, String label,
            Function3 content, Composer composer, int changed, int mask) {
        AnimatedVisibilityKt.AnimatedVisibility(scope, visible, modifier, enter, exit, label, content, composer, changed, mask);
    }

    /** The same under the name app/attachment/ComposeScreenLambda calls it by (its anim.AnimatedVisibilities). */
    @SuppressWarnings("rawtypes")
    public static void animatedVisibility(ColumnScope scope, boolean visible, Modifier modifier, EnterTransition enter, ExitTransition exit,
            String label, Function3 content, Composer composer, int changed, int mask) {
        b(scope, visible, modifier, enter, exit, label, content, composer, changed, mask);
    }
}
