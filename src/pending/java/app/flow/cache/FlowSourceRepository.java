/*
 * Exposes a state flow seeded from FlowConstants.INITIAL. fetch waits for the first value from a
 * SearchViewModel wrapper over that flow, suspending through the supplied continuation.
 */
package app.flow.cache;

import app.image2.ImageLoaderContinuation;

import channel.viewmodel.SearchViewModel;

import constants.FlowConstants;

import factories.StateFlowFactory;

import fetchers.DataFetcher;

import flows.CoroutineUtils;
import kotlinx.coroutines.flow.StateFlow;

public final class FlowSourceRepository implements DataFetcher {
    public final StateFlow stateFlow;

    public FlowSourceRepository() {
        long j = FlowConstants.INITIAL;
        // Created once per repository, so every fetch reads the same flow instance.
        this.stateFlow = CoroutineUtils.mutableStateFlow(new StateFlowFactory(j));
    }

    @Override
    public final Object fetch(ImageLoaderContinuation imageLoaderContinuation) {
        return CoroutineUtils.first(new SearchViewModel(this.stateFlow, 9), imageLoaderContinuation);
    }
}
