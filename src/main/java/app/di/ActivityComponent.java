package app.di;

import android.app.Activity;

import com.oblera.scm.evrezo.d2d.lockers.view.LockersActivity;
import com.oblera.scm.evrezo.d2d.lockers.view.LockersActivity_GeneratedInjector;
import com.oblera.scm.evrezo.d2d.lockers.view.LockersActivity_MembersInjector;
import com.oblera.scm.evrezo.d2d.lockers.view.LockersPresenter;

import delivery.DeliveryActivityInjector;
import delivery.DeliveryStatusActivityInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Provider;

import orders.OrderHistoryActivityInjector;

/**
 * Per-activity graph. It holds the activity, the NetworkComponent and the ApplicationComponent,
 * and builds activity-level objects.
 */
public final class ActivityComponent implements LockersActivity_GeneratedInjector, home.HomeActivityInjector,
        splash.SplashActivityInjector, search.SearchActivityInjector, listings.ListingsActivityInjector,
        favourites.FavouritesActivityInjector, favourites.FavouriteDetailActivityInjector,
        messages.MessagesActivityInjector, profile.ProfileActivityInjector, profile.EditProfileActivityInjector,
        settings.SettingsActivityInjector, login.LoginActivityInjector, login.LoginOptionsActivityInjector,
        registration.RegistrationActivityInjector, postad.PostAdActivityInjector, addetail.AdDetailActivityInjector,
        gallery.GalleryActivityInjector, categories.CategoriesActivityInjector, filters.FiltersActivityInjector,
        notifications.NotificationsActivityInjector, DeliveryActivityInjector, DeliveryStatusActivityInjector,
        checkout.CheckoutActivityInjector, checkout.CheckoutResultActivityInjector, payment.PaymentActivityInjector,
        orders.OrdersActivityInjector, orders.OrderDetailActivityInjector, OrderHistoryActivityInjector,
        reviews.ReviewsActivityInjector, wallet.WalletActivityInjector, promotions.PromotionsActivityInjector,
        onboarding.OnboardingActivityInjector, webview.WebViewActivityInjector, deeplinks.DeepLinkActivityInjector,
        account.AccountActivityInjector, account.AccountDeletionActivityInjector, reports.ReportActivityInjector,
        help.HelpActivityInjector, consent.ConsentActivityInjector, bump.BumpActivityInjector,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint, dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.internal.GeneratedComponent,
        // The entry points app.clicks.ActivityInjector casts each activity's component to.
        app.clicks.ErrorResponseConverter, app.clicks.KeywordComposables, app.navigation.NavigationComponent,
        app.ui.adapters.AdapterComponent, app.shoplist.ShopsComponent, app.login2.LoginComponent,
        app.login2.RegistrationComponent, ui.editad.EditAdComponent, app.activity.SaveSearchComponent,
        app.account2.AccountPictureComponent, app.ui.category.CategorySelectorComponent,
        extraservices.ExtraServicesComponent, app.savedsearch.SavedSearchComponent, app.messaging.ui.ConversationComponent,
        app.messaging.ui.ConversationInfoComponent, app.messaging.ui.MessagingGalleryComponent,
        app.search.ui.LocationFilterComponent, app.search.ui.SearchComponent, app.multiselect.MultiSelectComponent,
        app.imageedit.ImageEditComponent, app.pricefilter.PriceRangeComponent, app.complaint3.ComplaintComponent,
        app.complaint3.ComplaintConversationComponent, app.drawer.MyOrdersComponent, app.sorting.SortingComponent,
        app.ui.gallery.FullScreenGalleryComponent, app.category6.UiEventMarker, app.category6.VendorListingComponent,
        app.ui.order.OrderComponent,
        // The ones app.contact.chat.ActivityInjector casts to.
        addetail.AdDetailActivity_GeneratedInjector, addresschange.AccountAddressChangeActivity_GeneratedInjector,
        app.declaration.listeners.DeclarationActivity_GeneratedInjector, app.navigation.MainActivity_GeneratedInjector,
        app.navigation.StartupErrorActivity_GeneratedInjector, app.searchsuggester.SearchSuggesterActivity_GeneratedInjector,
        email.SendEmailActivity_GeneratedInjector, map.FullscreenMapActivity_GeneratedInjector,
        webview.WebViewActivity_GeneratedInjector, app.contact.chat.StartConversationActivity_GeneratedInjector,
        com.oblera.scm.evrezo.d2d.flow.view.D2DActivity_GeneratedInjector,
        com.oblera.scm.evrezo.d2d.buyerside.view.BuyersideOrderActivity_GeneratedInjector,
        com.oblera.scm.evrezo.d2d.tracking.email.view.D2DTrackingFromEmailActivity_GeneratedInjector,
        com.oblera.scm.evrezo.d2d.order.seller.view.D2DOrderActivity_GeneratedInjector,
        com.oblera.scm.evrezo.features.messaging.view.EvrezoConversationActivity_GeneratedInjector,
        // The screens' remote images (RemoteImageCard) look their Coil loader up through the activity.
        com.oblera.scm.evrezo.network.di.ImageLoaderEntryPoint {
    public final Activity activity;
    public final NetworkComponent applicationComponent;
    // Other readers' names for the singleton component and the activity (insert's form, TermsDialog).
    public final NetworkComponent networkComponent;
    public final Activity context;
    public final ActivityComponent self = this;
    public final ApplicationComponent retainedComponent;
    public final Provider dialogProvider;
    public final Provider snackbarProvider;
    public final Provider imagePickerProvider;
    public final Provider navigatorProvider;
    public final Provider keyboardProvider;
    public final Provider permissionProvider;
    public final Provider locationProvider;
    public final Provider cameraProvider;
    public final Provider shareProvider;
    public final Provider clipboardProvider;
    public final Provider resultLauncherProvider;
    // The sign-in screen's name for the Facebook callback manager (id 1).
    public final Provider authStateHolderProvider;
    // The saved-search screens' name for the push permission check's contexts (id 4).
    public final Provider permissionRequesterProvider;
    // The edit form's name for the storage permission helper (id 3).
    public final Provider storagePermissionHelperProvider;
    // The sign-in screens' Google sign-in gateway (id 11): its controller registers for the sign-in
    // result, so the login and registration tabs share the one made while the activity is created.
    public final Provider googleAuthGatewayProvider;
    // The d2d flow's shared store, one per activity: the flow's presenter and its step views read and write it.
    public final com.oblera.scm.evrezo.d2d.flow.data.DataRepository d2dDataRepository = new com.oblera.scm.evrezo.d2d.flow.data.DataRepository();

    // The field names do not follow the types. applicationComponent holds the NetworkComponent
    // argument, and retainedComponent holds the ApplicationComponent argument.
    public ActivityComponent(NetworkComponent networkComponent, ApplicationComponent applicationComponent, Activity activity) {
        this.applicationComponent = networkComponent;
        this.retainedComponent = applicationComponent;
        this.activity = activity;
        this.networkComponent = networkComponent;
        this.context = activity;
        // Each provider is wrapped with Caching.wrap and gets its own id from 0 to 10, each used
        // once. The ids are not in field order, so the id on each line decides what that field
        // supplies.
        this.dialogProvider = DoubleCheck.provider(new ActivityScopedProvider(networkComponent, this, 2, 0));
        this.snackbarProvider = DoubleCheck.provider(new ActivityScopedProvider(networkComponent, this, 1, 0));
        this.imagePickerProvider = DoubleCheck.provider(new ActivityScopedProvider(networkComponent, this, 0, 0));
        this.navigatorProvider = DoubleCheck.provider(new ActivityScopedProvider(networkComponent, this, 3, 0));
        this.keyboardProvider = DoubleCheck.provider(new ActivityScopedProvider(networkComponent, this, 5, 0));
        this.permissionProvider = DoubleCheck.provider(new ActivityScopedProvider(networkComponent, this, 4, 0));
        this.locationProvider = DoubleCheck.provider(new ActivityScopedProvider(networkComponent, this, 8, 0));
        this.cameraProvider = DoubleCheck.provider(new ActivityScopedProvider(networkComponent, this, 7, 0));
        this.shareProvider = DoubleCheck.provider(new ActivityScopedProvider(networkComponent, this, 6, 0));
        this.clipboardProvider = DoubleCheck.provider(new ActivityScopedProvider(networkComponent, this, 9, 0));
        this.resultLauncherProvider = DoubleCheck.provider(new ActivityScopedProvider(networkComponent, this, 10, 0));
        this.authStateHolderProvider = this.snackbarProvider;
        this.permissionRequesterProvider = this.permissionProvider;
        this.storagePermissionHelperProvider = this.navigatorProvider;
        this.googleAuthGatewayProvider = DoubleCheck.provider(new ActivityScopedProvider(networkComponent, this, 11, 0));
    }

    public app.forms.ExternalLinkIntentFactory createActivityHelper() {
        // Builds a new helper with a new ErrorLogger on every call.
        return new app.forms.ExternalLinkIntentFactory(this.activity, new app.forms.ErrorLogger());
    }

    // Each create method returns a new object per call. Only the parts fetched through providers
    // come from the NetworkComponent's providers.
    public app.imageloader.TaggedHolder createOrderDeps() {
        // The ad image loader: first the image loader (Picasso), second the URL provider (TaggedHolder.loadImage).
        return new app.imageloader.TaggedHolder(0, this.applicationComponent.profileProvider.get(),
                this.applicationComponent.imageUrlProviderProvider.get());
    }

    public basket.usecase.GetBasketUseCase createPaymentDeps() {
        return new basket.usecase.GetBasketUseCase((app.account4.AccountProvider) this.applicationComponent.accountProviderProvider.get(),
                this.applicationComponent.createBasketGateway(), (app.screen.continuation.SubscriptionRegistry) this.applicationComponent.phoneMapperProvider.get(),
                (app.resources.StringResolver) this.applicationComponent.appResourcesProvider.get());
    }

    public account.GetLegalInfo createAdDeps() {
        return new account.GetLegalInfo(this.applicationComponent.createAccountGateway(),
                (app.holder.ServiceHolder) this.applicationComponent.serviceHolderProvider.get());
    }

    /** Hilt's view-model keys of this activity (the class names of its Hilt view models). */
    public java.util.Map<Class<?>, Boolean> createFeatureFlags() {
        // The expected size of 18 matches the 18 keys put below. Adding or removing a key means
        // updating both numbers.
        MapBuilder<String, Boolean> builder = MapBuilder.newMapBuilder(18);
        Boolean bool = Boolean.TRUE;
        // Every key maps to Boolean.TRUE.
        builder.put("l40.b", bool);
        builder.put("qw.z", bool);
        builder.put("l00.f", bool);
        builder.put("l00.k", bool);
        builder.put("l00.m", bool);
        builder.put("sz.h", bool);
        builder.put("i10.b", bool);
        builder.put("l00.o", bool);
        builder.put("q00.i", bool);
        builder.put("z00.d", bool);
        builder.put("z00.l", bool);
        builder.put("z00.t", bool);
        builder.put("t10.e", bool);
        builder.put("sz.p", bool);
        // The tree's Hilt view models under their own names (the keys above are R8's names).
        builder.put("app.complaint3.ComplaintViewModel", bool);
        builder.put("searchsuggester.SearchSuggesterViewModel", bool);
        builder.put("app.conversation.ui2.ConversationViewModel", bool);
        builder.put("app.savedsearch4.ListingViewModel", bool);
        builder.put("app.order.flow.MyOrdersViewModel", bool);
        builder.put("app.complaint2.ComplaintViewModel", bool);
        builder.put("app.chat.sync.MessageHighlightViewModel", bool);
        builder.put("app.chat.sync.ChannelInfoViewModel", bool);
        builder.put("app.chat.sync.AccountViewModel", bool);
        builder.put("app.checkout.pickup.PickupCheckoutViewModel", bool);
        builder.put("app.checkout.pickup.CheckoutViewModel", bool);
        builder.put("app.checkout.pickup.CheckoutViewModel2", bool);
        java.util.Map<String, Boolean> map = builder.build();
        return LazyClassKeyMap.of(map);
    }

    @Override
    public java.util.Map<Class<?>, Boolean> getViewModelKeys() {
        return createFeatureFlags();
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new HiltViewModelComponent.Builder(this.applicationComponent, this);
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                getViewModelKeys(), getViewModelComponentBuilder());
    }

    public app.imageloader.ImageLoader createPriceCalculator() {
        return new app.imageloader.ImageLoader((app.config2.MockServerDetector) this.applicationComponent.mockServerDetectorProvider.get());
    }

    public app.auth2.LogoutUseCase createItemSaver() {
        NetworkComponent component = this.applicationComponent;
        // The Facebook sign-in holder comes from this activity's imagePickerProvider. Everything else comes
        // from the NetworkComponent, apart from the freshly built ErrorLogger, StreamDisconnect and
        // LogoutNavigator.
        return new app.auth2.LogoutUseCase((auth.LocalAuthGateway) component.localAuthGatewayProvider.get(), component.createAuthGateway(),
                (app.signin.ActivityCallbackHolder) this.imagePickerProvider.get(), (app.retry.SignalSubscriber) component.signalSubscriberProvider.get(),
                (app.holder.ServiceHolder) component.serviceHolderProvider.get(), new app.forms.ErrorLogger(),
                new app.chat4.StreamDisconnect(component.createObjectHolder(), (app.dispatch5.PreferencesManager) component.preferencesManagerProvider.get(),
                        component.createMessagingGateway()),
                new logout.LogoutNavigator((android.content.Context) component.contextProvider.get()));
    }

    /** The readers' other names for the link intent factory, the tracker and the ad image loader. */
    public app.forms.ExternalLinkIntentFactory urlViewIntentFactory() {
        return createActivityHelper();
    }

    public app.analytics3.EventTracker eventTracker() {
        return createReturnDeps();
    }

    /** The contact, e-mail and map screens' injectors' names for the tracker and the link intent factory. */
    public app.analytics3.EventTracker provideEventTracker() {
        return createReturnDeps();
    }

    public app.forms.ExternalLinkIntentFactory provideExternalLinkIntentFactory() {
        return createActivityHelper();
    }

    /** The e-mail screen's injector asks for the consent helper (the app's consent manager) and keeps none of it. */
    // Inferred from its callers: the consent helper is the privacy settings.
    public app.consent.PrivacySettings provideConsentHelper() {
        return (app.consent.PrivacySettings) this.applicationComponent.privacySettingsProvider.get();
    }

    public app.imageloader.ImageLoader adapterDependency() {
        return createPriceCalculator();
    }

    /** The saved-search loader the saved-search use cases take (SavedSearchSaver, SavedSearchUpdater, the saved searches screen). */
    public app.continuation.SavedSearchesLoader createJsDeps() {
        return new app.continuation.SavedSearchesLoader((app.search.SearchParameterCache) this.applicationComponent.suggestionProvider.get(),
                this.applicationComponent.createSavedSearchGateway());
    }

    /** SaveSearchFab's names for the saved-search loader and the tracker. */
    public app.continuation.SavedSearchesLoader searchRepository() {
        return createJsDeps();
    }

    public app.analytics3.EventTracker savedSearchHandler() {
        return createReturnDeps();
    }

    /** The drawer's names for the logout and tracking use cases (NavigationView). */
    public app.auth2.LogoutUseCase logoutUseCase() {
        return createItemSaver();
    }

    public app.analytics3.EventTracker trackingEventUseCase() {
        return createReturnDeps();
    }

    /** The orders screen's DAC7 declaration submit (OrdersFragment): the declare-user call over the DAC7 gateway. */
    public app.dac72.DeclareUserFunction provideSubmitDacUseCase() {
        return new app.dac72.DeclareUserFunction(this.applicationComponent.createDac7Gateway());
    }

    public app.analytics3.EventTracker createReturnDeps() {
        // The whole mapper tree (R8's merged mapper classes) is EventTracker's EventMappers, rebuilt on
        // every call. Nothing in it is shared between calls.
        mapping.ItemMapper itemMapper = new mapping.ItemMapper();
        return new app.analytics3.EventTracker(this.applicationComponent.createImageCache(),
                new mapping.EventMappers(
                        new mapping.EcommerceMapper(new mapping.ProductDetailsMapper(itemMapper),
                                kotlin.LazyKt.lazy(() -> new mapping.ProductListMapper(itemMapper))),
                        new mapping.TrackerMapper(kotlin.LazyKt.lazy(() -> java.util.Collections.<String>emptyList()))));
    }

    /** Hilt's fragment components start here: one per fragment, over this activity's graph. */
    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentCBuilder(this.applicationComponent, this.retainedComponent, this);
    }

    /** Hilt's view components start here: one per view, over this activity's graph. */
    @Override
    public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
        return new ViewCBuilder(this.applicationComponent, this);
    }

    /** Hilt's builder of the per-fragment component ({@link ServiceComponent}). */
    static final class FragmentCBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        private final NetworkComponent networkComponent;
        private final ApplicationComponent retainedComponent;
        private final ActivityComponent activityComponent;
        private androidx.fragment.app.Fragment fragment;

        FragmentCBuilder(NetworkComponent networkComponent, ApplicationComponent retainedComponent, ActivityComponent activityComponent) {
            this.networkComponent = networkComponent;
            this.retainedComponent = retainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public FragmentCBuilder fragment(androidx.fragment.app.Fragment fragment) {
            this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public dagger.hilt.android.components.FragmentComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(this.fragment, androidx.fragment.app.Fragment.class);
            return new ServiceComponent(this.networkComponent, this.retainedComponent, this.activityComponent);
        }
    }

    /** Hilt's builder of the per-view component ({@link WorkerComponent}). */
    static final class ViewCBuilder implements dagger.hilt.android.internal.builders.ViewComponentBuilder {
        private final NetworkComponent networkComponent;
        private final ActivityComponent activityComponent;
        private android.view.View view;

        ViewCBuilder(NetworkComponent networkComponent, ActivityComponent activityComponent) {
            this.networkComponent = networkComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public ViewCBuilder view(android.view.View view) {
            this.view = dagger.internal.Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public dagger.hilt.android.components.ViewComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(this.view, android.view.View.class);
            return new WorkerComponent(this.networkComponent, this.activityComponent);
        }
    }

    @Override
    public void injectLockersActivity(LockersActivity lockersActivity) {
        // Each injection gets a new presenter with its own package point use case. Config values come
        // from the NetworkComponent provider.
        LockersActivity_MembersInjector.injectPresenter(lockersActivity,
                new LockersPresenter(new app.network.usecase.GetPackagePointsUseCase(this.applicationComponent.createDeliveryGateway())));
        LockersActivity_MembersInjector.injectConfigValues(lockersActivity,
                (app.config2.RemoteConfigHelper) this.applicationComponent.remoteConfigHelperProvider.get());
    }

    /**
     * The d2d flow (as DaggerD2DFlowComponent built it): its step builder and presenter over the flow's shared store
     * and the activity's flow type, the d2d and box agents on the v2 API, the category path and the account.
     */
    @Override
    public void injectD2DActivity(com.oblera.scm.evrezo.d2d.flow.view.D2DActivity d2DActivity) {
        retrofit2.Retrofit retrofit = (retrofit2.Retrofit) this.applicationComponent.provider23.get();
        com.oblera.scm.evrezo.api.ApiV2 apiV2 = retrofit.create(com.oblera.scm.evrezo.api.ApiV2.class);
        com.oblera.scm.evrezo.utils.ErrorResponseConverter errorResponseConverter = new com.oblera.scm.evrezo.utils.ErrorResponseConverter(retrofit);
        d2DActivity.flowBuilder = new com.oblera.scm.evrezo.d2d.flow.FlowBuilder(d2DActivity, d2DActivity.d2DFlowType);
        d2DActivity.presenter = new com.oblera.scm.evrezo.d2d.flow.view.D2DPresenter(this.d2dDataRepository,
                new com.oblera.scm.evrezo.d2d.data.D2DAgent(new com.oblera.scm.evrezo.d2d.data.D2DDataSource(apiV2), errorResponseConverter),
                d2DActivity.d2DFlowType, this.applicationComponent.createCategoryPathCollector(),
                new com.oblera.scm.evrezo.d2d.config.data.box.DeliveryBoxesAgent(
                        new com.oblera.scm.evrezo.d2d.config.data.box.DeliveryBoxesDataSource(apiV2), errorResponseConverter));
        d2DActivity.accountProvider = (app.account4.AccountProvider) this.applicationComponent.accountProviderProvider.get();
    }

    /** The buyer's delivery order screen: its presenter holds the ad's delivery options and price (BuyersideOrderPresenter has no dependencies). */
    @Override
    public void injectBuyersideOrderActivity(com.oblera.scm.evrezo.d2d.buyerside.view.BuyersideOrderActivity activity) {
        com.oblera.scm.evrezo.d2d.buyerside.view.BuyersideOrderActivity_MembersInjector.injectPresenter(activity,
                new com.oblera.scm.evrezo.d2d.buyerside.view.BuyersideOrderPresenter());
    }

    /** The messaging library's conversation as the app opens it: the app's one MessagingManager. */
    @Override
    public void injectEvrezoConversationActivity(com.oblera.scm.evrezo.features.messaging.view.EvrezoConversationActivity activity) {
        activity.messagingManager = this.applicationComponent.messagingManager;
    }

    /** An order's tracking opened from an email link: the link's user check through the d2d agent on the v2 API, and the logout. */
    @Override
    public void injectD2DTrackingFromEmailActivity(com.oblera.scm.evrezo.d2d.tracking.email.view.D2DTrackingFromEmailActivity activity) {
        retrofit2.Retrofit retrofit = (retrofit2.Retrofit) this.applicationComponent.provider23.get();
        activity.presenter = new com.oblera.scm.evrezo.d2d.tracking.email.view.D2DTrackingFromEmailPresenter(
                new com.oblera.scm.evrezo.d2d.data.D2DAgent(
                        new com.oblera.scm.evrezo.d2d.data.D2DDataSource(retrofit.create(com.oblera.scm.evrezo.api.ApiV2.class)),
                        new com.oblera.scm.evrezo.utils.ErrorResponseConverter(retrofit)));
        activity.logoutUseCase = createItemSaver();
    }

    /**
     * The seller's delivery order: its presenter over the order agent on the v2 API and the phone use cases (as
     * ServiceComponent.injectDeliveryFormFragment builds them), the account, the older graph's Braze manager and M's bus.
     */
    @Override
    public void injectD2DOrderActivity(com.oblera.scm.evrezo.d2d.order.seller.view.D2DOrderActivity activity) {
        retrofit2.Retrofit retrofit = (retrofit2.Retrofit) this.applicationComponent.provider23.get();
        com.oblera.scm.evrezo.d2d.order.seller.view.D2DOrderActivity_MembersInjector.injectPresenter(activity,
                com.oblera.scm.evrezo.d2d.order.seller.view.D2DOrderPresenter_Factory.newInstance(
                        com.oblera.scm.evrezo.d2d.order.seller.data.OrderAgent_Factory.newInstance(
                                com.oblera.scm.evrezo.d2d.order.seller.data.OrderRemoteDataSource_Factory.newInstance(
                                        retrofit.create(com.oblera.scm.evrezo.api.ApiV2.class)),
                                new com.oblera.scm.evrezo.utils.ErrorResponseConverter(retrofit)),
                        new app.phone.usecase.PhoneVerifyRepository(this.applicationComponent.createPhoneGateway()),
                        new app.phone.usecase.PhoneGateway(this.applicationComponent.createPhoneGateway())));
        com.oblera.scm.evrezo.d2d.order.seller.view.D2DOrderActivity_MembersInjector.injectAccountProvider(activity,
                (app.account4.AccountProvider) this.applicationComponent.accountProviderProvider.get());
        com.oblera.scm.evrezo.d2d.order.seller.view.D2DOrderActivity_MembersInjector.injectBrazeManager(activity,
                ((com.oblera.scm.evrezo.MainApplication) this.activity.getApplication()).brazeManager);
        com.oblera.scm.evrezo.d2d.order.seller.view.D2DOrderActivity_MembersInjector.injectMessageBus(activity,
                com.oblera.scm.evrezo.M.getMessageBus());
    }

    /** The app's Coil image loader (ImageModule's, over the image client). */
    @Override
    public coil3.ImageLoader imageLoader() {
        return (coil3.ImageLoader) this.applicationComponent.provider52.get();
    }
}
