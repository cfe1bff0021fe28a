package androidx.compose.material3;

import androidx.compose.runtime.RecomposeScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The end of a snackbar's fade-out in the host's fade-in-fade-out list (material3's FadeInFadeOutWithScale), for the
 * copy of that item in app.attachment.ComposeScreenLambda: once a key that is no longer the current one has faded
 * out, its item leaves the list and the host recomposes. The list's state class is package-private, so this stands in
 * its package.
 */
public final class SnackbarFadeFinish implements Function0<Unit> {
    private final Object key;
    private final FadeInFadeOutState<?> state;

    /** The kind is R8's merged-lambda selector; only this lambda is written. */
    public SnackbarFadeFinish(int kind, Object key, Object state) {
        this.key = key;
        this.state = (FadeInFadeOutState<?>) state;
    }

    @Override
    public Unit invoke() {
        if (!java.util.Objects.equals(key, state.getCurrent())) {
            state.getItems().removeIf(item -> java.util.Objects.equals(item.getKey(), key));
            RecomposeScope scope = state.getScope();
            if (scope != null) {
                scope.invalidate();
            }
        }
        return Unit.INSTANCE;
    }
}
