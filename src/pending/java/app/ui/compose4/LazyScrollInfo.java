package app.ui.compose4;

import app.ui.actions.ScrollSuspendLambda;

import units.Density;

/**
 * Scroll-position view of a lazy layout: first and last item indices, first item offset, viewport
 * size, density, and scrolling to an index.
 */
public interface LazyScrollInfo {
    int firstItemIndex();

    float firstItemOffset();

    int lastItemIndex();

    Density getDensity();

    float getViewportSize();

    Object scrollToItem(int index, ScrollSuspendLambda scrollSuspendLambda);
}
