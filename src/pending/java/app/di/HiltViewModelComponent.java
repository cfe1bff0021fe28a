package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

/**
 * Missing from the first commit (Hilt's generated view-model component, which the tree does not
 * hold): one per Hilt view model, over the singleton component: app.complaint3.ComplaintViewModel,
 * built from the singleton component's order repository (createOrderSyncStrategy), its profile holder
 * (createProfileHolder) and the string resolver, and the search suggester's view model.
 */
public final class HiltViewModelComponent implements dagger.hilt.android.components.ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
    public final NetworkComponent appComponent;

    public HiltViewModelComponent(NetworkComponent networkComponent) {
        this.appComponent = networkComponent;
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        MapBuilder<String, javax.inject.Provider<ViewModel>> builder = MapBuilder.newMapBuilder(2);
        builder.put("app.complaint3.ComplaintViewModel", () -> new app.complaint3.ComplaintViewModel(
                this.appComponent.createOrderSyncStrategy(), this.appComponent.createProfileHolder(),
                (app.resources.StringResolver) this.appComponent.appResourcesProvider.get()));
        // The search suggester: the local history and the suggestion APIs (Sherlock, PrefixBox).
        builder.put("searchsuggester.SearchSuggesterViewModel", () -> {
            app.search.SearchParameterCache cache = (app.search.SearchParameterCache) this.appComponent.searchParameterCacheProvider.get();
            return new searchsuggester.SearchSuggesterViewModel(
                    new app.continuation.SearchSuggestionsProvider(cache,
                            new com.oblera.scm.evrezo.network.search.gateway.NetworkSearchSuggestionGatewayImpl(
                                    (com.oblera.scm.evrezo.network.api.ApiSherlock) this.appComponent.provider118.get(),
                                    (com.oblera.scm.evrezo.network.api.ApiPrefixBox) this.appComponent.provider120.get(),
                                    (app.config2.MockServerDetector) this.appComponent.mockServerDetectorProvider.get())),
                    new app.continuation.SearchSuggestionsSaver(cache));
        });
        return LazyClassKeyMap.of(builder.build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }

    /** Hilt's builder of this component: the saved state and lifecycle are taken and not kept. */
    static final class Builder implements ViewModelComponentBuilder {
        private final NetworkComponent networkComponent;
        private SavedStateHandle savedStateHandle;
        private ViewModelLifecycle viewModelLifecycle;

        Builder(NetworkComponent networkComponent) {
            this.networkComponent = networkComponent;
        }

        @Override
        public Builder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = dagger.internal.Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public Builder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            this.viewModelLifecycle = dagger.internal.Preconditions.checkNotNull(lifecycle);
            return this;
        }

        @Override
        public dagger.hilt.android.components.ViewModelComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.viewModelLifecycle, ViewModelLifecycle.class);
            return new HiltViewModelComponent(this.networkComponent);
        }
    }
}
