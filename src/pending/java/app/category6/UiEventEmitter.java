/*
 * Collects UiEvent values from a flow and dispatches each to one of eleven callbacks supplied at
 * construction, chosen by the event's runtime type. Events that carry data pass their fields to
 * the matching callback. A snackbar event with text goes through repository's a.a instead and may
 * suspend. Each handled event yields Unit unless that call suspends, and any unrecognized event
 * type throws.
 */
package app.category6;

import kotlin.coroutines.Continuation;

import app.area.AreaSelection;

import app.links.LinkEntry;

import app.pricefilter.PriceRange;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.ui2.h4_2;
import app.ui2.k4_2;

import kotlinx.coroutines.flow.FlowCollector;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class UiEventEmitter implements FlowCollector {
    public final Function0 onReset;

    public final Function0 onRefresh;

    public final h4_2 repository;

    public final Function2 onSearch;

    public final Function1 onOpen;

    public final Function1 onFilter;

    public final Function1 onSelect;

    public final Function0 onClose;

    public final Function2 onSort;

    public final Function0 onRetry;

    public final Function1 onShare;

    public final Function0 onNext;

    public UiEventEmitter(
            Function0 onReset,
            Function0 onRefresh,
            h4_2 repository,
            Function2 onSearch,
            Function1 onOpen,
            Function1 onFilter,
            Function1 onSelect,
            Function0 onClose,
            Function2 onSort,
            Function0 onRetry,
            Function1 onShare,
            Function0 onNext) {
        this.onReset = onReset;
        this.onRefresh = onRefresh;
        this.repository = repository;
        this.onSearch = onSearch;
        this.onOpen = onOpen;
        this.onFilter = onFilter;
        this.onSelect = onSelect;
        this.onClose = onClose;
        this.onSort = onSort;
        this.onRetry = onRetry;
        this.onShare = onShare;
        this.onNext = onNext;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // A value that is not a UiEvent throws ClassCastException; null passes the cast, matches
        // no branch and reaches the final throw.
        UiEvent event = (UiEvent) value;
        // Reset and Refresh return at once; every other branch falls through to the shared Unit
        // return at the end.
        if (event instanceof ResetEvent) {
            this.onReset.invoke();
            return Unit.INSTANCE;
        } else if (event instanceof RefreshEvent) {
            this.onRefresh.invoke();
            return Unit.INSTANCE;
        } else {
            if (event instanceof ShowSnackbar) {
                String message = ((ShowSnackbar) event).message;
                // An empty message is skipped, so no call is made and Unit is returned.
                if (message.length() > 0) {
                    Object result = this.repository.a.a(message, k4_2.Short, continuation);
                    // Passing COROUTINE_SUSPENDED back tells the flow machinery this emit resumes
                    // later through the continuation.
                    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return result;
                    }
                }
            } else if (event instanceof NavigateToCategories) {
                Integer categoryId = ((NavigateToCategories) event).categoryId;
                String categoryName = ((NavigateToCategories) event).categoryName;
                this.onSearch.invoke(categoryId, categoryName);
            } else if (event instanceof NavigateToLocationFilter) {
                AreaSelection areaSelection = ((NavigateToLocationFilter) event).areaSelection;
                this.onOpen.invoke(areaSelection);
            } else if (event instanceof NavigateToAdView) {
                AdViewData adViewData = ((NavigateToAdView) event).adViewData;
                this.onFilter.invoke(adViewData);
            } else if (event instanceof NavigateToWebView) {
                LinkEntry infoUrl = ((NavigateToWebView) event).infoUrl;
                this.onSelect.invoke(infoUrl);
            } else if (event instanceof BottomSheetEvent) {
                this.onClose.invoke();
            } else if (event instanceof NavigateToSaveSearch) {
                HashMap searchParams = ((NavigateToSaveSearch) event).searchParameters;
                int totalFound = ((NavigateToSaveSearch) event).adsCount;
                // The int count is boxed because Function2.invoke takes object arguments; for
                // example, 42 ads are passed as Integer 42.
                Integer boxedCount = totalFound;
                this.onSort.invoke(searchParams, boxedCount);
            } else if (event instanceof RetryEvent) {
                this.onRetry.invoke();
            } else if (event instanceof NavigateToPriceRange) {
                PriceRange priceRange = ((NavigateToPriceRange) event).priceRange;
                this.onShare.invoke(priceRange);
            } else {
                // The final throw fires for any UiEvent subtype without its own branch, so each
                // new event type needs a case above.
                if (!(event instanceof NextEvent)) {
                    throw new androidx.fragment.app.i0_2(0, 0);
                }
                this.onNext.invoke();
            }

            return Unit.INSTANCE;
        }
    }
}
