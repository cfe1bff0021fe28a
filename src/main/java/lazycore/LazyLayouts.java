package lazycore;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState;
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;

/**
 * Compose foundation's lazy layout composables under the name the decompiled lazy list copy calls them
 * by (app.chat.ui5.ChatUiUtils.ScrollableColumn): layout is LazyLayout with a measure policy,
 * semanticsModifier is Modifier.lazyLayoutSemantics. Both are composable, so Kotlin code that passes its
 * composer by hand reaches them here.
 */
public final class LazyLayouts {
    private LazyLayouts() {
    }

    public static void layout(Function0<? extends LazyLayoutItemProvider> itemProvider, Modifier modifier,
            LazyLayoutPrefetchState prefetchState, LazyLayoutMeasurePolicy measurePolicy, Composer composer, int changed) {
        LazyLayoutKt.LazyLayout(itemProvider, modifier, prefetchState, measurePolicy, composer, changed, 0);
    }

    public static Modifier semanticsModifier(Modifier modifier, Function0<? extends LazyLayoutItemProvider> itemProvider,
            LazyLayoutSemanticState state, Orientation orientation, boolean userScrollEnabled, boolean reverseScrolling,
            Composer composer) {
        return LazyLayoutSemanticsKt.lazyLayoutSemantics(modifier, itemProvider, state, orientation, userScrollEnabled,
                reverseScrolling, composer, 0);
    }
}
