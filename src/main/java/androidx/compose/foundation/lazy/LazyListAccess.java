/*
 * Lets code outside the lazy list package build the list's item provider and measure policy and
 * read LazyListState's module-internal members, each method forwarding to a package-private
 * constructor or an internal getter that this class reaches by sitting in the same package.
 * measurePolicy takes the provider as a Function0 rather than a value, so an itemProvider result
 * can be wrapped and handed to it along with the same state.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsInfo;
import androidx.compose.foundation.lazy.layout.LazyLayoutKeyIndexMap;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.lazy.layout.StickyItemsPlacement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.GraphicsContext;
import java.lang.reflect.Constructor;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.CoroutineScope;

/**
 * Accessor for LazyList's package-private parts that the decompiled copy of LazyList in
 * app.chat.ui5.ChatUiUtils.ScrollableColumn builds itself: the item provider (what
 * rememberLazyListItemProviderLambda derives) and the measure policy (the lambda class that LazyList's
 * private rememberLazyListMeasurePolicy remembers), and the state's module-internal parts the copy reads.
 */
public final class LazyListAccess {
    private LazyListAccess() {
    }

    /**
     * Constructs a new provider on every call, with nothing remembered or derived here, so a
     * caller that wants one provider per composition must keep it itself.
     */
    public static LazyListItemProvider itemProvider(LazyListState state, LazyListIntervalContent intervalContent,
            LazyItemScopeImpl itemScope, LazyLayoutKeyIndexMap keyIndexMap) {
        return new LazyListItemProviderImpl(state, intervalContent, itemScope, keyIndexMap);
    }

    public static IntRange nearestRange(LazyListState state) {
        return state.getNearestRange$foundation_release();
    }

    public static LazyLayoutBeyondBoundsInfo beyondBoundsInfo(LazyListState state) {
        return state.getBeyondBoundsInfo$foundation_release();
    }

    public static Modifier remeasurementModifier(LazyListState state) {
        return state.getRemeasurementModifier$foundation_release();
    }

    public static Modifier awaitLayoutModifier(LazyListState state) {
        return state.getAwaitLayoutModifier$foundation_release();
    }

    /**
     * Returns the item animator's modifier rather than the animator itself.
     */
    public static Modifier itemAnimatorModifier(LazyListState state) {
        return state.getItemAnimator$foundation_release().getModifier();
    }

    public static MutableInteractionSource internalInteractionSource(LazyListState state) {
        return state.getInternalInteractionSource$foundation_release();
    }

    public static LazyLayoutPrefetchState prefetchState(LazyListState state) {
        return state.getPrefetchState$foundation_release();
    }

    /**
     * The arguments are passed positionally to the lambda's only used constructor, so their order
     * must match its parameters exactly; the literal 0 after horizontalArrangement fills a
     * parameter that this method does not expose.
     */
    public static LazyLayoutMeasurePolicy measurePolicy(LazyListState state, boolean isVertical, PaddingValues contentPadding,
            boolean reverseLayout, Function0<? extends LazyListItemProvider> itemProvider,
            Arrangement.Vertical verticalArrangement, Arrangement.Horizontal horizontalArrangement, CoroutineScope scope,
            GraphicsContext graphicsContext, StickyItemsPlacement stickyItemsPlacement,
            Alignment.Horizontal horizontalAlignment, Alignment.Vertical verticalAlignment) {
        // The class and its constructor are looked up again on every call; nothing is cached.
        try {
            // javac takes the lambda class for an inner class, so it is built through its constructor.
            Constructor<?> constructor = Class.forName(
                    "androidx.compose.foundation.lazy.LazyListKt$rememberLazyListMeasurePolicy$1$1")
                    .getDeclaredConstructors()[0];
            // A wrong argument count or type makes newInstance throw IllegalArgumentException,
            // which is unchecked and passes through the catch below unwrapped.
            return (LazyLayoutMeasurePolicy) constructor.newInstance(state, isVertical, contentPadding, reverseLayout,
                    itemProvider, verticalArrangement, horizontalArrangement, 0, scope, graphicsContext,
                    stickyItemsPlacement, horizontalAlignment, verticalAlignment);
        } catch (ReflectiveOperationException e) {
            // A missing class, an inaccessible constructor or one that throws
            // (InvocationTargetException) all surface here as IllegalStateException with the
            // original cause kept.
            throw new IllegalStateException(e);
        }
    }
}
