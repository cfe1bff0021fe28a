package androidx.compose.foundation.lazy.layout;

import androidx.compose.ui.unit.Density;

import kotlinx.coroutines.CoroutineScope;

/**
 * Public door to foundation's module-internal LazyLayoutScrollDeltaBetweenPasses update: a scroll
 * delta past the threshold (re)starts the animation of the delta back to 0 (app.dispatch3.Delegate
 * kind 12 keeps one and hands its deltas on through this).
 */
public final class ScrollDeltaAccess {
    private ScrollDeltaAccess() {
    }

    public static void update(LazyLayoutScrollDeltaBetweenPasses passes, float delta, Density density, CoroutineScope scope) {
        passes.updateScrollDeltaForApproach$foundation_release(delta, density, scope);
    }
}
