package androidx.compose.material3;

/**
 * The key of material3's snackbar host animation item, whose class the library keeps private to
 * its file (package-private on the JVM): app.handlers.LambdaDispatcher kind 21 matches it against
 * the current snackbar.
 */
public final class SnackbarItemAccess {
    private SnackbarItemAccess() {
    }

    public static Object key(Object item) {
        return ((FadeInFadeOutAnimationItem<?>) item).getKey();
    }
}
