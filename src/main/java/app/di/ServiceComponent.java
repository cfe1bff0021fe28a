/*
 * Per-fragment Hilt component over the singleton NetworkComponent and the owning
 * ActivityComponent. Its inject methods fill fragment fields from three sources: singleton
 * providers, the activity's create methods, which build new helpers on each call, and its own
 * form-scoped providers. The constructor sets up ModuleProvider ids 0 to 12 and then gives them
 * second names used by the edit form, so a name and its alias always return the same object. View
 * models come from the activity's factory, and views inside a fragment get a ListingTracker built
 * over this component.
 */
package app.di;

import delivery.DeliveryAddressFragmentInjector;
import delivery.DeliveryOptionsFragmentInjector;
import delivery.DeliverySummaryFragmentInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import shop.ShopReviewsFragmentInjector;


public final class ServiceComponent implements home.HomeFragmentInjector, shop.ShopFragmentInjector,
        shop.ShopItemsFragmentInjector, shop.ShopInfoFragmentInjector, ShopReviewsFragmentInjector,
        search.SearchFragmentInjector, map.MapFragmentInjector, chat.ChatFragmentInjector,
        profile.ProfileFragmentInjector, profile.ProfileAdsFragmentInjector, profile.ProfileRatingsFragmentInjector,
        profile.ProfileInfoFragmentInjector, categories.CategoriesFragmentInjector, parcels.ParcelsFragmentInjector,
        invoices.InvoicesFragmentInjector, verification.VerificationFragmentInjector, delivery.DeliveryFragmentInjector,
        DeliveryOptionsFragmentInjector, DeliveryAddressFragmentInjector, DeliverySummaryFragmentInjector,
        orders.OrdersFragmentInjector, shipments.ShipmentsFragmentInjector, shipments.ShipmentDetailFragmentInjector,
        wallet.WalletFragmentInjector, refunds.RefundsFragmentInjector, onboarding.OnboardingFragmentInjector,
        savedsearch.SavedSearchFragmentInjector, about.FragmentEntryPoint, myads.MyAdsFragmentInjector, myads.MyAdsArchiveFragmentInjector,
        stats.StatsFragmentInjector, sellers.SellersFragmentInjector, buyers.BuyersFragmentInjector,
        offers.OffersFragmentInjector, bids.BidsFragmentInjector, factories.FragmentFactoryEntry,
        builders.ViewWithFragmentBuilderEntry, app.ui.callbacks.PhoneDialogInjector, app.ui.callbacks.PhoneCheckDialogInjector,
        app.ui.callbacks.PhoneGatewayDialogInjector, app.ui.callbacks.VerifyCodeDialogInjector,
        app.insertad.InsertAdFragmentInjector, ui.editad.EditAdFragmentInjector, app.account2.AccountFragmentInjector, app.login2.LoginFragmentInjector, app.category6.InjectedComponentA, app.category6.InjectedComponentC, app.category6.VerticalFragment_GeneratedInjector, app.category6.ProfileDsaInfoFragmentInjector,
        app.messaging.ui.ConversationComponent, app.favourites.FavouriteAdsFragment_GeneratedInjector,
        dagger.hilt.android.internal.managers.ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
        dagger.hilt.android.components.FragmentComponent, dagger.hilt.internal.GeneratedComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        changepassword.ChangePasswordDialogFragmentInjector, app.account3.ChangeDataDialog_GeneratedInjector,
        app.navigation.PayFragment_GeneratedInjector,
        com.oblera.scm.evrezo.d2d.buyerside.view.DeliveryFormFragment_GeneratedInjector {
    // The owning activity's component; its scoped providers, such as the result registry, are
    // shared by every fragment of that activity.
    public final ActivityComponent activityComponent;
    public final NetworkComponent appComponent;
    // The phone dialogs' name for the singleton component (HiltFragmentBase).
    public final NetworkComponent singletonComponent;
    public final ServiceComponent self = this;
    // Id 1, the fragment's one AdFormState; ModuleProvider id 0 reads this field when it builds
    // the validator.
    public final Provider stepStoreProvider;
    // These twelve hold ModuleProvider ids 0 and 2 to 12 in declaration order: the validator,
    // observers for focus, loading, multi-checkbox, config and account refresh, a second focus
    // observer, then the camera, image selector, gallery, category and multi-select users of the
    // result registry.
    public final Provider cartSetupProvider;
    public final Provider addressStepProvider;
    public final Provider contactStepProvider;
    public final Provider invoiceStepProvider;
    public final Provider packageStepProvider;
    public final Provider providerStepProvider;
    public final Provider summaryStepProvider;
    public final Provider datePickerProvider;
    public final Provider timePickerProvider;
    public final Provider imageChooserProvider;
    public final Provider permissionRequesterProvider;
    public final Provider shareHelperProvider;
    // The insert and edit forms' scope, one of each per fragment: the field views and the form's view
    // model read the form state, its observers, the validator and the result launchers under these
    // names; each is one of the providers above (ModuleProvider builds them by id).
    public final Provider adFormStateProvider;
    public final Provider formValidatorProvider;
    public final Provider focusLostObserverProvider;
    public final Provider loadingChangeObserverProvider;
    public final Provider multiCheckBoxChangeObserverProvider;
    public final Provider configChangeObserverProvider;
    public final Provider refreshAccountObserverProvider;
    // Id 7's observer, a second FocusLostObserver distinct from the id 2 instance under
    // focusLostObserverProvider.
    public final Provider focusLostSubjectProvider;
    public final Provider cameraLauncherProvider;
    public final Provider imageSelectorProvider;
    public final Provider galleryLauncherProvider;
    public final Provider categoryLauncherProvider;
    public final Provider multiSelectResultLauncherProvider;
    // Same provider as multiSelectResultLauncherProvider, so both names give one
    // MultiSelectResultLauncher.
    public final Provider multiSelectProvider;

    // A Hilt fragment's view models come from its activity's factory (the activity's view-model keys).
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call goes back to the activity, which builds a new factory with a fresh view-model
        // key map and builder every time.
        return this.activityComponent.getHiltInternalFactoryFactory();
    }

    public ServiceComponent(NetworkComponent networkComponent, ApplicationComponent applicationComponent, ActivityComponent activityComponent) {
        this.appComponent = networkComponent;
        this.singletonComponent = networkComponent;
        this.activityComponent = activityComponent;
        // Because every provider is a DoubleCheck over a ModuleProvider, nothing is built in this
        // constructor: each object is made on its first get and reused for this fragment
        // afterwards.
        this.stepStoreProvider = DoubleCheck.provider(new ModuleProvider(networkComponent, activityComponent, this, 1));
        this.cartSetupProvider = DoubleCheck.provider(new ModuleProvider(networkComponent, activityComponent, this, 0));
        this.addressStepProvider = DoubleCheck.provider(new ModuleProvider(networkComponent, activityComponent, this, 2));
        this.contactStepProvider = DoubleCheck.provider(new ModuleProvider(networkComponent, activityComponent, this, 3));
        this.invoiceStepProvider = DoubleCheck.provider(new ModuleProvider(networkComponent, activityComponent, this, 4));
        this.packageStepProvider = DoubleCheck.provider(new ModuleProvider(networkComponent, activityComponent, this, 5));
        this.providerStepProvider = DoubleCheck.provider(new ModuleProvider(networkComponent, activityComponent, this, 6));
        this.summaryStepProvider = DoubleCheck.provider(new ModuleProvider(networkComponent, activityComponent, this, 7));
        this.datePickerProvider = DoubleCheck.provider(new ModuleProvider(networkComponent, activityComponent, this, 8));
        this.timePickerProvider = DoubleCheck.provider(new ModuleProvider(networkComponent, activityComponent, this, 9));
        this.imageChooserProvider = DoubleCheck.provider(new ModuleProvider(networkComponent, activityComponent, this, 10));
        this.permissionRequesterProvider = DoubleCheck.provider(new ModuleProvider(networkComponent, activityComponent, this, 11));
        this.shareHelperProvider = DoubleCheck.provider(new ModuleProvider(networkComponent, activityComponent, this, 12));
        // For example, adFormStateProvider.get() and stepStoreProvider.get() return one
        // AdFormState, and formValidatorProvider.get() returns the validator
        // cartSetupProvider.get() made.
        this.adFormStateProvider = this.stepStoreProvider;
        this.formValidatorProvider = this.cartSetupProvider;
        this.focusLostObserverProvider = this.addressStepProvider;
        this.loadingChangeObserverProvider = this.contactStepProvider;
        this.multiCheckBoxChangeObserverProvider = this.invoiceStepProvider;
        this.configChangeObserverProvider = this.packageStepProvider;
        this.refreshAccountObserverProvider = this.providerStepProvider;
        this.focusLostSubjectProvider = this.summaryStepProvider;
        this.cameraLauncherProvider = this.datePickerProvider;
        this.imageSelectorProvider = this.timePickerProvider;
        this.galleryLauncherProvider = this.imageChooserProvider;
        this.categoryLauncherProvider = this.permissionRequesterProvider;
        this.multiSelectResultLauncherProvider = this.shareHelperProvider;
        this.multiSelectProvider = this.shareHelperProvider;
    }

    /**
     * Builds a new listing adapter on each call, with a fresh image loader and tracker from the
     * activity component. The privacy settings and preferences come from the NetworkComponent providers.
     */
    public app.list.items.ListingAdapter createFlowSetup() {
        // createOrderDeps passes tag 0 with the singleton's profile and image URL values, so each
        // adapter gets its own TaggedHolder.
        return new app.list.items.ListingAdapter(this.activityComponent.activity, this.activityComponent.createOrderDeps(),
                (app.consent.PrivacySettings) this.appComponent.privacySettingsProvider.get(), (app.dispatch5.PreferencesManager) this.appComponent.preferencesManagerProvider.get(),
                this.activityComponent.createReturnDeps());
    }

    /** The insert form's area refresh (the singleton's AreaSyncTask). */
    public app.areas.AreaSyncTask areaSyncTask() {
        // Returns whatever the singleton's provider41 yields; the cast throws ClassCastException
        // here if it yields another type.
        return (app.areas.AreaSyncTask) this.appComponent.provider41.get();
    }

    /** The listing screens' name for it (category6 BaseInjectedFragment, favourites HiltFragment). */
    public app.list.items.ListingAdapter createFlowDeps() {
        // Delegates, so each call still builds a new adapter and a new tracker.
        return createFlowSetup();
    }

    /**
     * The own-ads status page (MyAdsFragment, one per tab of MyAdsFragment2): a new presenter on the
     * account's ads of the page's status and the basket, the list's adapter and the link opener.
     */
    public void injectMyAdsFragment(app.ad.extras.MyAdsFragment fragment) {
        NetworkComponent network = this.appComponent;
        // One account provider read serves both the presenter and the adapter.
        app.account4.AccountProvider accountProvider = (app.account4.AccountProvider) network.accountProviderProvider.get();
        // createPaymentDeps builds a new GetBasketUseCase, and createAdGateway is called twice,
        // once for the user-ads use case and once for AdApiService.
        fragment.presenter = new app.valmetor.ValmeTorPresenter(this.activityComponent.createPaymentDeps(),
                new io.GetUserAdsUseCase(network.createAdGateway()), new io.AdApiService(network.createAdGateway()), accountProvider,
                (app.dispatch5.PreferencesManager) network.preferencesManagerProvider.get());
        // The adapter's ImageLoader comes from createPriceCalculator, a new one per injection over
        // the mock-server detector.
        fragment.adapter = new app.ad.extras.MyAdsAdapter(this.activityComponent.activity, this.activityComponent.createPriceCalculator(), accountProvider);
        // A new ExternalLinkIntentFactory with its own ErrorLogger, not shared with other
        // fragments.
        fragment.urlViewIntentFactory = this.activityComponent.createActivityHelper();
    }

    /** The pay screen: the basket presenter over the basket and payment gateways (the payment stand-in answers unpaid). */
    @Override
    public void injectPayFragment(app.navigation.BaseBindingFragment<?> base) {
        // The Hilt base type is cast down, so calling this with any other BaseBindingFragment
        // subclass throws ClassCastException.
        app.navigation.PayFragment fragment = (app.navigation.PayFragment) base;
        NetworkComponent network = this.appComponent;
        // The one SubscriptionRegistry read here goes to both the clear and the insert basket use
        // cases.
        app.screen.continuation.SubscriptionRegistry local = (app.screen.continuation.SubscriptionRegistry) network.phoneMapperProvider.get();
        // This is the network module's ApiV2 type from the singleton's apiV2Provider, a different
        // class from the ApiV2 the d2d injections create from Retrofit.
        com.oblera.scm.evrezo.network.api.ApiV2 api = (com.oblera.scm.evrezo.network.api.ApiV2) network.apiV2Provider.get();
        // brazeManager is set before the presenter because the presenter takes
        // fragment.brazeManager as its last argument; with the two lines swapped it would get the
        // field's earlier value.
        fragment.brazeManager = (app.analytics4.BrazeAnalytics) network.brazeAnalyticsProvider.get();
        // The basket gateway is created three times: for the clear use case, for the insert use
        // case, and inside createPaymentDeps for the read.
        fragment.presenter = new app.dispatch.BasketPaymentView(new checkout.FetchBasketUseCase(),
                new checkout.CheckoutUseCase(new com.oblera.scm.evrezo.network.pay.gateway.NetworkPayGatewayImpl(api,
                        new com.oblera.scm.evrezo.network.pay.model.mapper.PayCardRequestToNetworkPayCardRequestMapper(),
                        (app.forms.ErrorBodyConverter) network.errorBodyConverterProvider.get())),
                new basket.usecase.ClearBasketUseCase(network.createBasketGateway(), local),
                new basket.usecase.InsertBasketItemUseCase(network.createBasketGateway(), local),
                this.activityComponent.createPaymentDeps(), (app.resources.StringResolver) network.appResourcesProvider.get(),
                fragment.brazeManager);
        fragment.accountProvider = (app.account4.AccountProvider) network.accountProviderProvider.get();
        // A new ImageLoader per injection, from the activity's createPriceCalculator.
        fragment.glideImageLoader = this.activityComponent.createPriceCalculator();
    }

    /**
     * The edit form (EditAdFragment, through its Hilt base): the presenter over the form scope's state,
     * observers and validator (one of each per fragment, as the insert form's), the edit and submit
     * steps on the ad gateway, the account, basket and config steps; the result launchers, the link
     * opener and the push signal poster.
     */
    public void injectEditAdFragment(ui.editad.EditAdFragment fragment) {
        NetworkComponent network = this.appComponent;
        // The account provider read here is passed to the presenter, the notification setter and
        // the basket use case alike.
        app.account4.AccountProvider accountProvider = network.accountProvider();
        // One resources read serves the submit and edit use cases, the presenter and the basket
        // use case.
        app.resources.StringResolver resources = (app.resources.StringResolver) network.resourcesProvider.get();
        auth.LocalAuthGateway localAuthGateway = (auth.LocalAuthGateway) network.localAuthGatewayProvider.get();
        // DrawerNavigator.INSTANCE is one static object, the same in every injection.
        fragment.navigator = navigation.DrawerNavigator.INSTANCE;
        // The form arguments come from this fragment's providers, so the presenter shares the
        // validator, the state and the observers with everything else in the fragment that reads
        // them; DeliveryChangeObserver is the only observer made new here. Asking for the
        // validator first builds the AdFormState inside it, and the next argument then returns
        // that same instance.
        fragment.presenter = new adedit.EditAdPresenter(
                new ad.AdSubmitUseCase(network.adRepository(), localAuthGateway, resources),
                new app.coroutines4.CoroutineScopeFactory(),
                (form.validation.FormValidator) this.formValidatorProvider.get(),
                (app.form2.AdFormState) this.adFormStateProvider.get(),
                (app.form2.FocusLostObserver) this.focusLostObserverProvider.get(),
                (app.form2.ConfigChangeObserver) this.configChangeObserverProvider.get(),
                (app.form2.LoadingChangeObserver) this.loadingChangeObserverProvider.get(),
                new app.form2.DeliveryChangeObserver(),
                (app.form2.MultiCheckBoxChangeObserver) this.multiCheckBoxChangeObserverProvider.get(),
                (app.form2.RefreshAccountObserver) this.refreshAccountObserverProvider.get(),
                resources,
                new app.coroutines4.CoroutineDispatchers(),
                new app.ad.EditAdUseCase(network.adRepository(), localAuthGateway, resources),
                network.syncAccount(),
                accountProvider,
                new account.SetNotificationSubscription(network.accountGateway(), accountProvider),
                new basket.usecase.GetBasketUseCase(accountProvider, network.createBasketGateway(),
                        (app.screen.continuation.SubscriptionRegistry) network.phoneMapperProvider.get(), resources),
                (app.analytics4.BrazeAnalytics) network.brazeAnalyticsProvider.get(),
                this.activityComponent.eventTracker(),
                new app.repository.StoreRepository(network.createConfigGateway()));
        // These users of the result registry come from ids 8 to 12 and are this fragment's single
        // instances; multiSelectProvider gives the same launcher as
        // multiSelectResultLauncherProvider.
        fragment.cameraLauncherProxy = (app.attachments.CameraLauncherObserver) this.cameraLauncherProvider.get();
        fragment.imageSelectorLauncherProxy = (app.attachments.ImageSelectorObserver) this.imageSelectorProvider.get();
        fragment.imageGalleryLauncherProxy = (app.attachments.GalleryLauncherObserver) this.galleryLauncherProvider.get();
        fragment.categoryLauncherProxy = (category.launcher.CategorySelectorLauncher) this.categoryLauncherProvider.get();
        fragment.multiCheckBoxResultLauncher = (app.multiselect.MultiSelectResultLauncher) this.multiSelectProvider.get();
        // viewModel receives the activity's link intent factory, a new one per injection.
        fragment.viewModel = this.activityComponent.provideExternalLinkIntentFactory();
        // The push signal subscriber is read from the singleton's provider once per injection.
        fragment.signalHandler = (app.retry.SignalSubscriber) network.signalSubscriberProvider.get();
    }

    /**
     * Each call gets a new notification subscription setter with a new account gateway. The account
     * provider comes from the shared provider.
     */
    public account.SetNotificationSubscription createAdRepository() {
        return new account.SetNotificationSubscription(this.appComponent.createAccountGateway(),
                (app.account4.AccountProvider) this.appComponent.accountProviderProvider.get());
    }

    /** Hilt's views inside this fragment get their component ({@link ListingTracker}) here. */
    @Override
    public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        // Each call returns a new builder tied to this fragment component.
        return new ViewWithFragmentCBuilder(this);
    }

    /** Hilt's builder of the per-view component of a fragment's view. */
    static final class ViewWithFragmentCBuilder implements dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
        private final ServiceComponent fragmentComponent;
        /**
         * Set only by view(); build checks it before making the component.
         */
        private android.view.View view;

        ViewWithFragmentCBuilder(ServiceComponent fragmentComponent) {
            this.fragmentComponent = fragmentComponent;
        }

        @Override
        public ViewWithFragmentCBuilder view(android.view.View view) {
            // checkNotNull makes a null view fail at this setter with NullPointerException.
            this.view = dagger.internal.Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public dagger.hilt.android.components.ViewWithFragmentComponent build() {
            // Throws IllegalStateException if view() was never called; the ListingTracker is built
            // over the singleton component, the activity component and this fragment component.
            dagger.internal.Preconditions.checkBuilderRequirement(this.view, android.view.View.class);
            return new ListingTracker(this.fragmentComponent.appComponent, this.fragmentComponent.activityComponent, this.fragmentComponent);
        }
    }

    /** The listing screen (the drawer's ads item): the account, the link opener and the event tracker. */
    @Override
    public void injectVerticalFragment(app.category6.VerticalFragment fragment) {
        fragment.accountProvider = (app.account4.AccountProvider) appComponent.accountProviderProvider.get();
        // The activity component builds both the link factory and the tracker new for this
        // fragment.
        fragment.externalLinkIntentFactory = activityComponent.provideExternalLinkIntentFactory();
        fragment.eventTracker = activityComponent.eventTracker();
    }

    /**
     * The buyer's delivery form: its presenter over the phone code check and the d2d agent on the v2 API (as the
     * shipping flow's), the config values and the account.
     */
    @Override
    public void injectDeliveryFormFragment(com.oblera.scm.evrezo.d2d.buyerside.view.DeliveryFormFragment fragment) {
        NetworkComponent network = this.appComponent;
        // One Retrofit read serves both the v2 API proxy and the ErrorResponseConverter, so they
        // share one client configuration.
        retrofit2.Retrofit retrofit = (retrofit2.Retrofit) network.provider23.get();
        // createPhoneGateway is called twice, once for the verification repository and once for
        // the phone gateway use case.
        com.oblera.scm.evrezo.d2d.buyerside.view.DeliveryFormFragment_MembersInjector.injectPresenter(fragment,
                new com.oblera.scm.evrezo.d2d.buyerside.view.DeliveryFormPresenter(
                        new app.phone.usecase.PhoneVerifyRepository(network.createPhoneGateway()),
                        new app.phone.usecase.PhoneGateway(network.createPhoneGateway()),
                        new com.oblera.scm.evrezo.d2d.data.D2DAgent(
                                new com.oblera.scm.evrezo.d2d.data.D2DDataSource(retrofit.create(com.oblera.scm.evrezo.api.ApiV2.class)),
                                new com.oblera.scm.evrezo.utils.ErrorResponseConverter(retrofit))));
        // ConfigValues wraps the preferences from the static M.getPreferencesManager rather than
        // from this component's providers, and is new per injection.
        com.oblera.scm.evrezo.d2d.buyerside.view.DeliveryFormFragment_MembersInjector.injectConfigValues(fragment,
                new com.oblera.scm.evrezo.config.ConfigValues(com.oblera.scm.evrezo.M.getPreferencesManager()));
        com.oblera.scm.evrezo.d2d.buyerside.view.DeliveryFormFragment_MembersInjector.injectAccountProvider(fragment,
                (app.account4.AccountProvider) network.accountProviderProvider.get());
    }
}
