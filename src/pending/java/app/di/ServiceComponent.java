package app.di;

import adverts.AdRepository;

import delivery.DeliveryAddressFragmentInjector;
import delivery.DeliveryOptionsFragmentInjector;
import delivery.DeliverySummaryFragmentInjector;

import flows.FlowSetup;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import routing.Router;

import session.SessionStore;

import shop.ShopReviewsFragmentInjector;

import user.UserStore;

/**
 * Fragment-level graph over the NetworkComponent and the ActivityComponent. The
 * ApplicationComponent argument is accepted but not stored.
 */
public final class ServiceComponent implements home.HomeFragmentInjector, shop.ShopFragmentInjector,
        shop.ShopItemsFragmentInjector, shop.ShopInfoFragmentInjector, ShopReviewsFragmentInjector,
        search.SearchFragmentInjector, map.MapFragmentInjector, chat.ChatFragmentInjector,
        profile.ProfileFragmentInjector, profile.ProfileAdsFragmentInjector, profile.ProfileRatingsFragmentInjector,
        profile.ProfileInfoFragmentInjector, categories.CategoriesFragmentInjector, parcels.ParcelsFragmentInjector,
        invoices.InvoicesFragmentInjector, verification.VerificationFragmentInjector, delivery.DeliveryFragmentInjector,
        DeliveryOptionsFragmentInjector, DeliveryAddressFragmentInjector, DeliverySummaryFragmentInjector,
        orders.OrdersFragmentInjector, shipments.ShipmentsFragmentInjector, shipments.ShipmentDetailFragmentInjector,
        wallet.WalletFragmentInjector, refunds.RefundsFragmentInjector, onboarding.OnboardingFragmentInjector,
        savedsearch.SavedSearchFragmentInjector, myads.MyAdsFragmentInjector, myads.MyAdsArchiveFragmentInjector,
        stats.StatsFragmentInjector, sellers.SellersFragmentInjector, buyers.BuyersFragmentInjector,
        offers.OffersFragmentInjector, bids.BidsFragmentInjector, factories.FragmentFactoryEntry,
        builders.ViewWithFragmentBuilderEntry, dagger.hilt.android.components.FragmentComponent, dagger.hilt.internal.GeneratedComponent {
    public final ActivityComponent activityComponent;
    public final NetworkComponent appComponent;
    public final ServiceComponent self = this;
    public final Provider stepStoreProvider;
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
    // model read the form state, its observers and the validator from here.
    public final Provider adFormStateProvider;
    public final Provider focusLostObserverProvider;
    public final Provider formValidatorProvider;
    public final Provider loadingChangeObserverProvider;
    public final Provider multiCheckBoxChangeObserverProvider;
    public final Provider configChangeObserverProvider;
    public final Provider refreshAccountObserverProvider;

    public ServiceComponent(NetworkComponent networkComponent, ApplicationComponent applicationComponent, ActivityComponent activityComponent) {
        this.appComponent = networkComponent;
        this.activityComponent = activityComponent;
        // stepStoreProvider is assigned first. The provider built with id 0 reads it back through
        // this component.
        this.stepStoreProvider = DoubleCheck.provider(new ModuleProvider(networkComponent, activityComponent, this, 1));
        // The ids map to fields as listed: 1 is the step store, 0 the cart setup, and 2 to 12 the
        // remaining fields in declaration order.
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
        // Each provider gets a distinct id that must match a case in ModuleProvider.get. An
        // unmatched id throws only when get is first called.
        this.shareHelperProvider = DoubleCheck.provider(new ModuleProvider(networkComponent, activityComponent, this, 12));
        Provider<Object> adFormState = () -> new app.form2.AdFormState((app.resources.StringResolver) networkComponent.appResourcesProvider.get(),
                (app.config2.MockServerDetector) networkComponent.mockServerDetectorProvider.get());
        this.adFormStateProvider = DoubleCheck.provider(adFormState);
        Provider<Object> focusLostObserver = app.form2.FocusLostObserver::new;
        this.focusLostObserverProvider = DoubleCheck.provider(focusLostObserver);
        Provider<Object> formValidator = () -> new form.validation.FormValidator((com.google.gson.Gson) networkComponent.provider19.get(),
                new app.user.UserRoleParser(), (app.resources.StringResolver) networkComponent.appResourcesProvider.get(),
                (app.form2.AdFormState) this.adFormStateProvider.get(), new app.forms.ErrorLogger());
        this.formValidatorProvider = DoubleCheck.provider(formValidator);
        Provider<Object> loadingChangeObserver = app.form2.LoadingChangeObserver::new;
        this.loadingChangeObserverProvider = DoubleCheck.provider(loadingChangeObserver);
        Provider<Object> multiCheckBoxChangeObserver = app.form2.MultiCheckBoxChangeObserver::new;
        this.multiCheckBoxChangeObserverProvider = DoubleCheck.provider(multiCheckBoxChangeObserver);
        Provider<Object> configChangeObserver = app.form2.ConfigChangeObserver::new;
        this.configChangeObserverProvider = DoubleCheck.provider(configChangeObserver);
        Provider<Object> refreshAccountObserver = app.form2.RefreshAccountObserver::new;
        this.refreshAccountObserverProvider = DoubleCheck.provider(refreshAccountObserver);
    }

    /**
     * Builds a new FlowSetup on each call, with fresh order and return dependencies from the
     * activity component. Router and user store come from the NetworkComponent providers.
     */
    public FlowSetup createFlowSetup() {
        return new FlowSetup(this.activityComponent.activity, this.activityComponent.createOrderDeps(),
                (Router) this.appComponent.routerProvider.get(), (UserStore) this.appComponent.userStoreProvider.get(),
                this.activityComponent.createReturnDeps());
    }

    /**
     * Each call gets a new AdRepository with a new ad API. The session store comes from the shared
     * provider.
     */
    public AdRepository createAdRepository() {
        return new AdRepository(this.appComponent.createAdApi(), (SessionStore) this.appComponent.sessionStoreProvider.get());
    }
}
