package androidx.compose.foundation.lazy.grid;

import androidx.compose.foundation.lazy.layout.LazyLayoutKeyIndexMap;
import kotlin.ranges.IntRange;

/**
 * Accessor for LazyGrid's package-private item provider and the state's module-internal nearest range,
 * which the decompiled copy of rememberLazyGridItemProviderLambda's derived state
 * (app.lambdas.AccountPresenter kind 9) builds itself.
 */
public final class LazyGridAccess {
    private LazyGridAccess() {
    }

    public static IntRange nearestRange(LazyGridState state) {
        return state.getNearestRange$foundation_release();
    }

    public static LazyGridItemProvider itemProvider(LazyGridState state, LazyGridIntervalContent intervalContent,
            LazyLayoutKeyIndexMap keyIndexMap) {
        return new LazyGridItemProviderImpl(state, intervalContent, keyIndexMap);
    }
}
