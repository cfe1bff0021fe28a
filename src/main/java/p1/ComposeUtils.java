package p1;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * The Compose runtime's restart-flag helper under the names the decompiled Java composables call
 * (the first commit lacks it): a restarted composable passes its changed flags through it.
 */
public final class ComposeUtils {
    private ComposeUtils() {
    }

    public static int J(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
