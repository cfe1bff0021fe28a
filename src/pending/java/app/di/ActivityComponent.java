package app.di;

import android.app.Activity;

import com.oblera.scm.evrezo.d2d.lockers.view.LockersActivity;
import com.oblera.scm.evrezo.d2d.lockers.view.LockersActivity_GeneratedInjector;
import com.oblera.scm.evrezo.d2d.lockers.view.LockersActivity_MembersInjector;
import com.oblera.scm.evrezo.d2d.lockers.view.LockersPresenter;

import delivery.DeliveryActivityInjector;
import delivery.DeliveryStatusActivityInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import inject.KeyMap;

import login.LazyKey;

import maps.MapBuilder;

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
        dagger.hilt.internal.GeneratedComponent {
    public final Activity activity;
    public final NetworkComponent applicationComponent;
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

    // The field names do not follow the types. applicationComponent holds the NetworkComponent
    // argument, and retainedComponent holds the ApplicationComponent argument.
    public ActivityComponent(NetworkComponent networkComponent, ApplicationComponent applicationComponent, Activity activity) {
        this.applicationComponent = networkComponent;
        this.retainedComponent = applicationComponent;
        this.activity = activity;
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
    }

    public app.styles.ActivityHelper createActivityHelper() {
        // Builds a new helper with a new Formatter on every call.
        return new app.styles.ActivityHelper(this.activity, new app.styles.Formatter());
    }

    // Each create method returns a new object per call. Only the parts fetched through providers
    // come from the NetworkComponent's providers.
    public purchases.PurchaseModule createOrderDeps() {
        return new purchases.PurchaseModule((network.RequestClient) this.applicationComponent.requestClientProvider.get(),
                (dispatch.DispatcherSource) this.applicationComponent.dispatcherSourceProvider.get());
    }

    public billing.PaymentSetup createPaymentDeps() {
        return new billing.PaymentSetup((session.SessionStore) this.applicationComponent.sessionStoreProvider.get(),
                this.applicationComponent.createPaymentApi(), (tracking.Tracker) this.applicationComponent.trackerProvider.get(),
                (coroutines.DispatcherProvider) this.applicationComponent.dispatchersProvider.get());
    }

    public adverts.AdSetup createAdDeps() {
        return new adverts.AdSetup(this.applicationComponent.createAdApi(),
                (credentials.CredentialStore) this.applicationComponent.credentialStoreProvider.get());
    }

    public shipping.ShippingSetup createShippingDeps() {
        return new shipping.ShippingSetup((carriers.CarrierApi) this.applicationComponent.carrierApiProvider.get(),
                this.applicationComponent.createShippingRepository());
    }

    public feedback.FeedbackSetup createFeedbackDeps() {
        return new feedback.FeedbackSetup(this.applicationComponent.createFeedbackApi(),
                (session.SessionStore) this.applicationComponent.sessionStoreProvider.get());
    }

    public KeyMap createFeatureFlags() {
        // The expected size of 14 matches the 14 keys put below. Adding or removing a key means
        // updating both numbers.
        sizing.SizeChecks.checkNonNegative(14, "expectedSize");
        MapBuilder builder = new MapBuilder(14);
        Boolean bool = Boolean.TRUE;
        // Every key maps to Boolean.TRUE.
        builder.put("l40.b", bool);
        // the key holder's constant is read but not used
        int loginKey = LazyKey.value;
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
        immutable.FixedMap map = builder.build();
        return new KeyMap(map);
    }

    public purchases.PriceCalculator createPriceCalculator() {
        return new purchases.PriceCalculator((config.FeatureSwitches) this.applicationComponent.featureSwitchesProvider.get());
    }

    public listing.ItemSaver createItemSaver() {
        NetworkComponent component = this.applicationComponent;
        // The image picker comes from this activity's imagePickerProvider. Everything else comes
        // from the NetworkComponent, apart from the freshly built Formatter, PriceRules and
        // ShippingOptions.
        return new listing.ItemSaver((drafts.DraftStore) component.draftStoreProvider.get(), component.createListingApi(),
                (media.ImagePicker) this.imagePickerProvider.get(), (reporting.EventReporter) component.eventReporterProvider.get(),
                (credentials.CredentialStore) component.credentialStoreProvider.get(), new app.styles.Formatter(),
                new pricing.PriceRules(component.createPricingApi(), (user.UserStore) component.userStoreProvider.get(),
                        component.createPriceFormatter()),
                new shipping.ShippingOptions((carriers.CarrierApi) component.carrierApiProvider.get()));
    }

    public returns.ReturnSetup createReturnDeps() {
        // The whole mapper tree is rebuilt on every call. Nothing in it is shared between calls.
        return new returns.ReturnSetup(this.applicationComponent.createReturnsApi(),
                new glue.MapperChain(16,
                new purchases.PurchaseModule(new mapping.FieldMapper(23, new text.TextMapper(26)),
                        new values.ValueMapper(1, new text.TextMapper(26)), new dates.DateMapper(26), 15),
                new parsing.ResponseParser(new handles.Handle(29), new drawables.DrawableConverter(26),
                        new conversion.TypeConverter(28), new util.Transform(0), new serialization.Adapter(),
                        new serialization.Adapter(), new mappers.ListMapper(), new mappers.ListMapper(),
                        new mapping.FieldMapper(17), new drawables.DrawableConverter(29), new mappers.ListMapper(),
                        new serialization.Adapter(), new handles.Handle(26), new drawables.DrawableConverter(28),
                        new handles.Handle(28), new conversion.TypeConverter(29), new handles.Handle(27),
                        new conversion.TypeConverter(27), new drawables.DrawableConverter(27), new mappers.ListMapper(),
                        new util.Threads(0), new serialization.Adapter()), false));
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
        // Each injection gets a new presenter with its own LockerRepository. Config values come
        // from the NetworkComponent provider.
        LockersActivity_MembersInjector.injectPresenter(lockersActivity,
                new LockersPresenter(new lockers.LockerRepository(this.applicationComponent.createLockerApi())));
        LockersActivity_MembersInjector.injectConfigValues(lockersActivity,
                (config.ConfigValues) this.applicationComponent.configValuesProvider.get());
    }
}
