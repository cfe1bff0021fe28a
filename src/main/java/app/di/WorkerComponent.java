/*
 * Per-view Hilt component over the singleton NetworkComponent and the activity's component; each
 * inject method fills one view's presenter, adapters and helpers. Presenters and use cases are
 * built in the call that injects them. Singletons come from the NetworkComponent's providers,
 * while the link factory, tracker and image loader come from the activity component's create
 * methods, which also build them new per call. The d2d step views share the activity component's
 * one d2dDataRepository, so the address and package-size presenters work on the same store as the
 * D2DActivity's presenter.
 */
package app.di;

import delivery.DeliveryViewInjector;

public final class WorkerComponent implements banners.BannerViewInjector, listings.ListingViewInjector,
        images.ImagesViewInjector, video.VideoViewInjector, location.LocationViewInjector, price.PriceViewInjector,
        description.DescriptionViewInjector, attributes.AttributesViewInjector, chat.ChatViewInjector,
        messages.MessageViewInjector, messages.MessageListViewInjector, contact.ContactViewInjector,
        contact.ContactButtonViewInjector, phone.PhoneViewInjector, email.EmailViewInjector,
        password.PasswordViewInjector, password.PasswordStrengthViewInjector, addetail.AdDetailViewInjector,
        addetail.SellerCardViewInjector, addetail.SimilarAdsViewInjector, filters.FilterViewInjector,
        addresses.AddressViewInjector, packages.PackageViewInjector, sizes.SizeViewInjector, labels.LabelViewInjector,
        pickup.PickupViewInjector, dropoff.DropoffViewInjector, schedule.ScheduleViewInjector,
        insurance.InsuranceViewInjector, summary.SummaryViewInjector, confirmation.ConfirmationViewInjector,
        DeliveryViewInjector, checkout.CheckoutViewInjector, ratings.RatingViewInjector, badges.BadgeViewInjector,
        coupons.CouponViewInjector, referrals.ReferralViewInjector, homepage.lastviewed.LastViewedAdsViewInjector, mapinjection.MapComponent, dagger.hilt.android.components.ViewComponent,
        dagger.hilt.internal.GeneratedComponent,
        highlights.HighlightsViewInjector, suggestedadsview.VelleRenComponent, app.category.view.CategoryListViewInjector,
        app.favourites2.FullScreenGalleryPresenter, com.oblera.scm.evrezo.d2d.flow.addresses.AddressView_GeneratedInjector,
        com.oblera.scm.evrezo.d2d.flow.information.InformationView_GeneratedInjector,
        com.oblera.scm.evrezo.d2d.flow.packagesizes.PackageSizesView_GeneratedInjector,
        com.oblera.scm.evrezo.d2d.flow.summary.SummaryView_GeneratedInjector,
        navigation.NavigationViewInjector, signinview.SignInComponent, termsview.TermsDialogInjector,
        com.oblera.scm.evrezo.ui.common.push.view.PushPermissionAlertView_GeneratedInjector, ad.detail.view.AdDetailMarker,
        app.ui4.TileGridLayoutInjector, declarationlisteners.DeclarationViewInjector, app.declaration.listeners.FttvDeclarationComponent, listeners.Dac7DeclarationViewInjector,
        com.oblera.scm.evrezo.ui.common.filterabletoolbar.view.FilterableToolbar_GeneratedInjector {
    public final NetworkComponent appComponent;
    // The activity's component: its create methods give each view a new link factory, tracker or
    // image loader, and its fields give the shared d2d store and the activity itself.
    public final ActivityComponent activityComponent;
    /** The drawer's NavigationView reads the singleton component under this name. */
    public final NetworkComponent singletonComponent;

    public WorkerComponent(NetworkComponent networkComponent, ActivityComponent activityComponent) {
        this.appComponent = networkComponent;
        this.activityComponent = activityComponent;
        this.singletonComponent = networkComponent;
    }

    /** The DAC7 declaration form: the tax regions, the field checks, the link opener, the activity and its presenter over the DAC7 API. */
    @Override
    public void injectDac7DeclarationView(com.oblera.scm.evrezo.ui.declaration.view.Dac7DeclarationView view) {
        // setTaxRegions gets a new CountryList over the app's string resources on each injection.
        view.setTaxRegions(new country.CountryList((app.resources.StringResolver) appComponent.appResourcesProvider.get()));
        view.setInputValidator(app.forms.InputFieldValidators.INSTANCE);
        // A new link intent factory per view, with its own ErrorLogger.
        view.setUrlViewIntentFactory(activityComponent.createActivityHelper());
        view.setActivityContext(activityComponent.activity);
        // createDac7Gateway is called three times, once each for the get, declare and update
        // functions; the scheduler is the singleton's offersProvider value cast to
        // IoSchedulerProvider, and createAdDeps adds a new GetLegalInfo.
        view.setPresenter(new app.taxform.DeclarationPresenter((app.account4.AccountProvider) appComponent.accountProviderProvider.get(),
                new app.dac72.GetDeclarationFunction(appComponent.createDac7Gateway()), new app.dac72.DeclareUserFunction(appComponent.createDac7Gateway()),
                new app.dac72.UpdateDeclarationFunction(appComponent.createDac7Gateway()),
                (app.forms.IoSchedulerProvider) appComponent.offersProvider.get(), activityComponent.createAdDeps()));
    }

    /** The ad page's description: its presenter over the activity's event tracker. */
    @Override
    public void injectAdDetailDescriptionView(com.oblera.scm.evrezo.ui.ad.adview.description.view.AdDetailDescriptionView view) {
        // The tracker is a new EventTracker per view, with its mapper tree rebuilt by
        // createReturnDeps.
        view.presenter = new ad.details.ExpandableDescription2(new social2.SessionHandler(6), activityComponent.createReturnDeps());
    }

    /** The home page's highlighted shops: their presenter, the row adapter and the activity. */
    @Override
    public void injectHighlightsView(highlights.HighlightsView view) {
        // eventTracker delegates to createReturnDeps, so the presenter's tracker is not shared
        // with other views.
        view.presenter = new app.ui.shops.ShopsPresenter(new app.shops.ShopHighlightsHandler(appComponent.createShopsGateway()), activityComponent.eventTracker());
        // This adapter gets the app's ImageLoader from createPriceCalculator, while the tile
        // grid's adapter gets Picasso.
        view.adapter = new highlights.HighlightsAdapter(activityComponent.createPriceCalculator());
        view.activityContext = activityComponent.activity;
    }

    /** The filterable toolbar (the multi-select filter's, the locker picker's): its presenter. */
    @Override
    public void injectFilterableToolbar(com.oblera.scm.evrezo.ui.common.filterabletoolbar.view.FilterableToolbar view) {
        // The presenter takes no arguments, so neither component is read.
        view.presenter = new toolbarpresenter.FilterableToolbarPresenter();
    }

    /** The home page's tile grid: its presenter over the tiles, the category tree and the saved search, the tile adapter and the activity. */
    @Override
    public void injectTileGridLayout(app.ui4.TileGridLayout view) {
        // The tiles use case runs over a NetworkTilesGatewayImpl built here on the singleton's
        // provider112 value, cast to ApiTiles, and a new tile mapper; the last argument saves
        // search parameters into the singleton's search parameter cache.
        view.presenter = new app.purchase.AdBrazeSync(
                new polling.GetTilesUseCase(new usecase.UseCaseDependency(),
                        new com.oblera.scm.evrezo.network.tile.gateway.NetworkTilesGatewayImpl(
                                (com.oblera.scm.evrezo.network.api.ApiTiles) appComponent.provider112.get(),
                                new com.oblera.scm.evrezo.network.tile.model.mapper.NetworkTileToTileMapper())),
                appComponent.createFetchCategoryUseCase(), appComponent.createCategoryPathCollector(),
                (app.analytics4.BrazeAnalytics) appComponent.brazeAnalyticsProvider.get(), new app.forms.ErrorLogger(),
                activityComponent.eventTracker(),
                new app.continuation.SearchParametersSaver((app.search.SearchParameterCache) appComponent.searchParameterCacheProvider.get()));
        // Picasso comes from the singleton's imageLoaderProvider, the same source the address and
        // summary steps use.
        view.adapter = new app.ui4.TileAdapter(activityComponent.activity, (com.squareup.picasso.Picasso) appComponent.imageLoaderProvider.get());
        view.activityContext = activityComponent.activity;
    }

    /**
     * The d2d flow's address step: its presenter over the flow's shared store and type (the D2DActivity's), the
     * phone code check, the image loader, the account and the terms texts.
     */
    @Override
    public void injectAddressView(com.oblera.scm.evrezo.d2d.flow.addresses.AddressView view) {
        // Because of this cast, the view works only under a D2DActivity; under any other activity
        // the injection throws ClassCastException. The flow type is read from the activity when
        // the view is injected.
        com.oblera.scm.evrezo.d2d.flow.view.D2DActivity activity = (com.oblera.scm.evrezo.d2d.flow.view.D2DActivity) activityComponent.activity;
        // AddressesHandler pairs the activity component's d2dDataRepository with that flow type,
        // the same store and type D2DPresenter gets in injectD2DActivity; createPhoneGateway is
        // called once for each phone use case.
        view.presenter = new com.oblera.scm.evrezo.d2d.flow.addresses.AddressesPresenter(
                new app.phone.usecase.PhoneVerifyRepository(appComponent.createPhoneGateway()),
                new app.phone.usecase.PhoneGateway(appComponent.createPhoneGateway()),
                new com.oblera.scm.evrezo.d2d.flow.addresses.AddressesHandler(activityComponent.d2dDataRepository, activity.d2DFlowType));
        view.picasso = (com.squareup.picasso.Picasso) appComponent.imageLoaderProvider.get();
        view.accountProvider = (app.account4.AccountProvider) appComponent.accountProviderProvider.get();
        // Each d2d step that shows terms gets its own TermsAndConsentProvider over a new link
        // factory.
        view.termsAndConsentProvider = new com.oblera.scm.evrezo.d2d.TermsAndConsentProvider(activityComponent.provideExternalLinkIntentFactory());
    }

    /** The d2d flow's information step: the DAC7 declaration check's presenter and the terms texts. */
    @Override
    public void injectInformationView(com.oblera.scm.evrezo.d2d.flow.information.InformationView view) {
        // DeclarationRequiredFunction goes over a new createDac7Gateway result, and the presenter
        // gets a new SchedulerProvider rather than a singleton scheduler.
        view.presenter = new com.oblera.scm.evrezo.d2d.flow.information.InformationViewPresenter(
                new app.dac72.DeclarationRequiredFunction(appComponent.createDac7Gateway()),
                (app.account4.AccountProvider) appComponent.accountProviderProvider.get(), new scheduling.SchedulerProvider());
        view.termsAndConsentProvider = new com.oblera.scm.evrezo.d2d.TermsAndConsentProvider(activityComponent.provideExternalLinkIntentFactory());
    }

    /** The d2d flow's package sizes step: its presenter over the flow's shared store, and the app's texts. */
    @Override
    public void injectPackageSizesView(com.oblera.scm.evrezo.d2d.flow.packagesizes.PackageSizesView view) {
        // PackageSizesHandler works on the activity's one d2dDataRepository, the store the address
        // step and D2DPresenter also use.
        view.presenter = new com.oblera.scm.evrezo.d2d.flow.packagesizes.PackageSizesPresenter(
                new com.oblera.scm.evrezo.d2d.flow.packagesizes.PackageSizesHandler(activityComponent.d2dDataRepository));
        view.resources = (app.resources.StringResolver) appComponent.appResourcesProvider.get();
    }

    /** The d2d flow's summary step: the terms texts and the image loader. */
    @Override
    public void injectSummaryView(com.oblera.scm.evrezo.d2d.flow.summary.SummaryView view) {
        view.termsAndConsentProvider = new com.oblera.scm.evrezo.d2d.TermsAndConsentProvider(activityComponent.provideExternalLinkIntentFactory());
        view.picasso = (com.squareup.picasso.Picasso) appComponent.imageLoaderProvider.get();
    }

    /** The push permission alert: its presenter asks the activity's permission requester. */
    @Override
    public void injectPushPermissionAlertView(com.oblera.scm.evrezo.ui.common.push.view.PushPermissionAlertView view) {
        view.activityContext = activityComponent.activity;
        // permissionRequesterProvider is the activity's permissionProvider (id 4) under another
        // name and is DoubleCheck-scoped, so every push alert in one activity gets the same
        // object, cast to ContextPair.
        view.presenter = new app.dispatch4.StateObserverPresenter(new app.notifications.NotificationPermissionHandler(
                (context.ContextPair) activityComponent.permissionRequesterProvider.get()));
    }
}
