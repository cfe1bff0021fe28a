package androidx.compose.foundation.lazy;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.layout.LazyLayoutKeyIndexMap;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy;
import androidx.compose.foundation.lazy.layout.StickyItemsPlacement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.GraphicsContext;
import java.lang.reflect.Constructor;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/**
 * Accessor for LazyList's package-private parts that the decompiled copy of LazyList in
 * app.chat.ui5.ChatUiUtils.ScrollableColumn builds itself: the item provider (what
 * rememberLazyListItemProviderLambda derives) and the measure policy (the lambda class that LazyList's
 * private rememberLazyListMeasurePolicy remembers).
 */
public final class LazyListAccess {
    private LazyListAccess() {
    }

    public static LazyListItemProvider itemProvider(LazyListState state, LazyListIntervalContent intervalContent,
            LazyItemScopeImpl itemScope, LazyLayoutKeyIndexMap keyIndexMap) {
        return new LazyListItemProviderImpl(state, intervalContent, itemScope, keyIndexMap);
    }

    public static LazyLayoutMeasurePolicy measurePolicy(LazyListState state, boolean isVertical, PaddingValues contentPadding,
            boolean reverseLayout, Function0<? extends LazyListItemProvider> itemProvider,
            Arrangement.Vertical verticalArrangement, Arrangement.Horizontal horizontalArrangement, CoroutineScope scope,
            GraphicsContext graphicsContext, StickyItemsPlacement stickyItemsPlacement,
            Alignment.Horizontal horizontalAlignment, Alignment.Vertical verticalAlignment) {
        try {
            // javac takes the lambda class for an inner class, so it is built through its constructor.
            Constructor<?> constructor = Class.forName(
                    "androidx.compose.foundation.lazy.LazyListKt$rememberLazyListMeasurePolicy$1$1")
                    .getDeclaredConstructors()[0];
            return (LazyLayoutMeasurePolicy) constructor.newInstance(state, isVertical, contentPadding, reverseLayout,
                    itemProvider, verticalArrangement, horizontalArrangement, 0, scope, graphicsContext,
                    stickyItemsPlacement, horizontalAlignment, verticalAlignment);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
