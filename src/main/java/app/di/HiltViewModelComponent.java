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
 * (createProfileHolder) and the string resolver, the search suggester's view model and the listing's
 * view model (its tracker from the activity component, which rebuilds it on each call), and the order
 * screen's payment and delivery view models (app.checkout.pickup.CheckoutViewModel2, CheckoutViewModel).
 */
public final class HiltViewModelComponent implements dagger.hilt.android.components.ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
    public final NetworkComponent appComponent;
    public final ActivityComponent activityComponent;

    public HiltViewModelComponent(NetworkComponent networkComponent, ActivityComponent activityComponent) {
        this.appComponent = networkComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        MapBuilder<String, javax.inject.Provider<ViewModel>> builder = MapBuilder.newMapBuilder(5);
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
        // The location filter: the distances, the region search and the position's lookup (the
        // device's geocoder), the area use cases over the area lookup.
        builder.put("app.conversation.ui2.ConversationViewModel", () -> {
            app.areas.AreaSyncTask areaSync = (app.areas.AreaSyncTask) this.appComponent.provider41.get();
            android.content.Context context = (android.content.Context) this.appComponent.context.get();
            return new app.conversation.ui2.ConversationViewModel(context, app.options.DistanceFilter.INSTANCE,
                    new app.areas.SearchRegionsUseCase(areaSync, this.appComponent.createAreaLookup()),
                    new app.areas.LocationLookupUseCase(new app.geocode.DelegateHost(context, new app.forms.ErrorLogger())),
                    new app.areas.AreaUpdateByCodeUseCase(areaSync, this.appComponent.createAreaLookup()),
                    new app.areas.AreaUpdateByNameUseCase(areaSync, this.appComponent.createAreaLookup()),
                    new app.areas.AreaUpdateByIdUseCase(areaSync, this.appComponent.createAreaLookup()));
        });
        // The listing: the search cache's use cases, the saved-search and ad gateways, the area use
        // cases over the area lookup and the listing ad units. The intent provider is held, not called.
        builder.put("app.savedsearch4.ListingViewModel", () -> {
            app.search.SearchParameterCache cache = (app.search.SearchParameterCache) this.appComponent.searchParameterCacheProvider.get();
            com.oblera.scm.evrezo.network.search.gateway.NetworkSavedSearchGatewayImpl gateway = this.appComponent.createSavedSearchGateway();
            app.areas.AreaSyncTask areaSync = (app.areas.AreaSyncTask) this.appComponent.provider41.get();
            return new app.savedsearch4.ListingViewModel(
                    (app.account4.AccountProvider) this.appComponent.accountProvider.get(),
                    // Inferred from its callers: the intent provider is a plain intent with the arguments.
                    arguments -> new android.content.Intent().putExtras(arguments),
                    new app.continuation.CacheCleaner(cache),
                    new app.savedsearch4.SavedSearchRepository(new app.continuation.VerticalSelectionStore(cache),
                            new app.continuation.SavedSearchesLoader(cache, gateway)),
                    new app.continuation.SavedSearchesLoader(cache, gateway),
                    new app.savedsearch4.ListingRepository(new app.continuation.SearchParametersSaver(cache), this.appComponent.createAdGateway(), cache),
                    new app.continuation.SavedSearchRemover(cache, gateway),
                    (app.resources.StringResolver) this.appComponent.appResourcesProvider.get(),
                    (app.ads4.FirstListingAdUnit) this.appComponent.provider79.get(),
                    (app.ads4.OtherListingAdUnit) this.appComponent.provider117.get(),
                    app.options.SortOrder.INSTANCE,
                    new app.areas.AreaUpdateByNameUseCase(areaSync, this.appComponent.createAreaLookup()),
                    new app.areas.AreaUpdateByIdUseCase(areaSync, this.appComponent.createAreaLookup()),
                    app.options.DistanceFilter.INSTANCE,
                    this.appComponent.createFetchCategoryUseCase(),
                    this.activityComponent.createReturnDeps());
        });
        // The drawer's orders screen: the orders and offers, the order actions, the DAC7 check and the account.
        builder.put("app.order.flow.MyOrdersViewModel", () -> new app.order.flow.MyOrdersViewModel(
                (android.content.Context) this.appComponent.contextProvider.get(),
                (app.coroutines2.OrderOffersRepository) this.appComponent.orderOffersRepositoryProvider.get(),
                this.appComponent.createOrderSyncStrategy(), (app.resources.StringResolver) this.appComponent.appResourcesProvider.get(),
                new app.dac72.DeclarationRequiredFunction(this.appComponent.createDac7Gateway()),
                (app.account4.AccountProvider) this.appComponent.accountProviderProvider.get()));
        // The orders screen's complaint form: the complaint repository and the app's texts.
        builder.put("app.complaint2.ComplaintViewModel", () -> new app.complaint2.ComplaintViewModel(
                (complaint.ComplaintSource) this.appComponent.provider114.get(), (app.resources.StringResolver) this.appComponent.appResourcesProvider.get()));
        // The order screen's payment step (OrderActivity's paymentViewModel): the order info and the
        // payment status over the order gateway, its errors as texts.
        builder.put("app.checkout.pickup.CheckoutViewModel2", () -> new app.checkout.pickup.CheckoutViewModel2(
                new orderinfo.OrderRepository(this.appComponent.createOrderGateway()),
                new errors.ErrorMessageMapper((app.resources.StringResolver) this.appComponent.appResourcesProvider.get())));
        // The order screen's delivery step (OrderActivity's deliveryViewModel): the refusal over the
        // order gateway, the signed-in account, the postal code check over the area lookup.
        builder.put("app.checkout.pickup.CheckoutViewModel", () -> {
            app.resources.StringResolver resources = (app.resources.StringResolver) this.appComponent.appResourcesProvider.get();
            return new app.checkout.pickup.CheckoutViewModel(this.checkoutDependencies(),
                    new app.network.usecase.RefuseRequestParams(this.appComponent.createOrderGateway()),
                    (app.account4.AccountProvider) this.appComponent.accountProvider.get(),
                    new errors.ErrorMessageMapper(resources), this.activityComponent.createReturnDeps(),
                    new postalcode.PostalCodeRepository(this.appComponent.createAreaLookup()),
                    new device.DeviceResources(), resources);
        });
        // The order screen's buying step (OrderActivity's orderViewModel): the order and its payment check over
        // the order gateway, the account, suggested ads, the postal code check; the order-creating call, the
        // address call, the address holder and the checkout's dependencies (the ad and the buyer's carriers).
        builder.put("app.checkout.pickup.PickupCheckoutViewModel", () -> {
            app.resources.StringResolver resources = (app.resources.StringResolver) this.appComponent.appResourcesProvider.get();
            return new app.checkout.pickup.PickupCheckoutViewModel(
                    new orderinfo.OrderRepository(this.appComponent.createOrderGateway()),
                    new app.delivery.CreateOrderUseCase(this.appComponent.createOrderGateway()),
                    new account.AddAddress(this.appComponent.accountGateway(), this.appComponent.syncAccount()),
                    new holders.MultiTypeHolder(0, null),
                    (app.account4.AccountProvider) this.appComponent.accountProvider.get(),
                    new errors.ErrorMessageMapper(resources),
                    new app.suggest.VelleRenAction(this.appComponent.createVelleRenGateway()),
                    this.activityComponent.provideEventTracker(),
                    new postalcode.PostalCodeRepository(this.appComponent.createAreaLookup()),
                    this.checkoutDependencies());
        });
        // The mail screen (MailDrawerFragment): the chat connect and sync over the chat client's holder,
        // the messaging gateway, and the singleton lock that keeps the chat connected while held.
        builder.put("app.chat.sync.MessageHighlightViewModel", () -> new app.chat.sync.MessageHighlightViewModel(
                new app.chat4.StreamConnector(this.appComponent.createObjectHolder(), this.appComponent.createMessagingGateway(),
                        (app.dispatch5.PreferencesManager) this.appComponent.preferencesManagerProvider.get(),
                        (auth.LocalAuthGateway) this.appComponent.localAuthGatewayProvider.get(), new app.forms.ErrorLogger()),
                new app.upload.AttachmentUploader(this.appComponent.createMessagingGateway()),
                new app.chat4.StreamSync(this.appComponent.createObjectHolder()),
                (common.StreamDisconnectLock) this.appComponent.navigationHelperProvider.get()));
        // The conversation (ConversationActivity, ConversationInfoActivity): the chat connect, the connect
        // lock, the chat notifications, the partner's member-since text and the channel access check.
        builder.put("app.chat.sync.ChannelInfoViewModel", () -> new app.chat.sync.ChannelInfoViewModel(
                new app.chat4.StreamConnector(this.appComponent.createObjectHolder(), this.appComponent.createMessagingGateway(),
                        (app.dispatch5.PreferencesManager) this.appComponent.preferencesManagerProvider.get(),
                        (auth.LocalAuthGateway) this.appComponent.localAuthGatewayProvider.get(), new app.forms.ErrorLogger()),
                new app.forms.ErrorLogger(), (common.StreamDisconnectLock) this.appComponent.navigationHelperProvider.get(),
                new app.dispatch3.SharedHandler((android.content.Context) this.appComponent.contextProvider.get()),
                new account.MemberSinceMapper(new app.forms.Clock()),
                new app.chat4.ChannelAccessCaller(this.appComponent.createMessagingGateway())));
        // The conversation's info screen (ConversationInfoActivity): the partner's profile, the channel
        // access and ad lookups over the messaging gateway, the chat connect.
        builder.put("app.chat.sync.AccountViewModel", () -> new app.chat.sync.AccountViewModel(
                new app.profile2.AccountRepository(this.appComponent.createProfileGateway()),
                (app.config2.MockServerDetector) this.appComponent.mockServerDetectorProvider.get(),
                // Inferred from its callers: the session repository is the channel access check, the chat one the ad's info.
                new app.session.SessionRepository(this.appComponent.createMessagingGateway()),
                new app.session.ChatRepository(this.appComponent.createMessagingGateway()),
                new app.chat4.StreamConnector(this.appComponent.createObjectHolder(), this.appComponent.createMessagingGateway(),
                        (app.dispatch5.PreferencesManager) this.appComponent.preferencesManagerProvider.get(),
                        (auth.LocalAuthGateway) this.appComponent.localAuthGatewayProvider.get(), new app.forms.ErrorLogger())));
        return LazyClassKeyMap.of(builder.build());
    }

    /** The delivery checkout's dependencies (yz_2): the ad (as the ad page loads it), the delivery gateway, the carriers' presentable form. */
    private com.google.android.gms.internal.ads.yz_2 checkoutDependencies() {
        return new com.google.android.gms.internal.ads.yz_2(
                new io.FetchAndStoreAd((sync.AdCacheChecker) this.appComponent.suggestedAdProvider.get(), this.appComponent.createAdGateway()),
                this.appComponent.createDeliveryGateway(),
                new com.oblera.scm.evrezo.network.delivery.model.mapper.PresentableDeliveryProviderMapper(
                        new com.oblera.scm.evrezo.network.delivery.model.mapper.PresentableDeliveryProviderMapper.PresentableDeliveryTypeMapper()));
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }

    /** Hilt's builder of this component: the saved state and lifecycle are taken and not kept. */
    static final class Builder implements ViewModelComponentBuilder {
        private final NetworkComponent networkComponent;
        private final ActivityComponent activityComponent;
        private SavedStateHandle savedStateHandle;
        private ViewModelLifecycle viewModelLifecycle;

        Builder(NetworkComponent networkComponent, ActivityComponent activityComponent) {
            this.networkComponent = networkComponent;
            this.activityComponent = activityComponent;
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
            return new HiltViewModelComponent(this.networkComponent, this.activityComponent);
        }
    }
}
