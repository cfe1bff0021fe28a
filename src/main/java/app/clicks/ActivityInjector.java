/*
 * Builds and assigns the dependencies of many different activity screens at the moment each
 * activity's context becomes available. An ActivityInjector is created with an activity and an
 * integer id, and onContextAvailable switches on that id to cast the activity to the matching
 * screen type. Many branches then read the application-level NetworkComponent through the screen's
 * ActivityComponent, build presenters, use cases and helpers from its providers and factory
 * methods, and write them into the activity's fields. Every branch except id 16 guards its work
 * with the activity's injected flag. Id 16 completes AppCompat delegate setup instead, and any id
 * outside 0 to 28 is treated as an order screen.
 */
package app.clicks;

import android.content.Context;

import account.DeleteProfilePictureCall;
import account.LoginWithEmail;
import account.RequestAccountDeletion;
import account.SetNewsletterSubscription;
import account.UploadProfilePictureCall;

import android.os.Bundle;
import androidx.activity.ComponentActivity;

import app.account2.AccountPictureComponent;
import app.account2.AccountPicturePresenter;
import app.account4.AccountProvider;
import app.activity.SaveSearchComponent;
import app.ads4.BigGalleryAdUnit;
import app.analytics4.BrazeAnalytics;
import app.areas.AreaSyncTask;
import app.areas.AreaUpdateByIdUseCase;
import app.areas.AreaUpdateByNameUseCase;
import app.auth2.LoginWithSocialUseCase;
import app.auth2.LogoutUseCase;
import com.facebook.CallbackManager;
import auth.LocalAuthGateway;
import basket.usecase.InsertBasketItemUseCase;
import basket.usecase.RemoveBasketItemUseCase;
import basket.usecase.UpdateBasketItemUseCase;
import app.category.CategorySelectorPresenter;
import app.category5.CategoryRefresher;
import app.category5.FetchCategoryUseCase;
import app.category5.RefreshCategoriesUseCase;
import app.category5.SuggestionListBuilder;
import app.category6.UiEventMarker;
import app.category6.VendorListingComponent;
import app.complaint3.ComplaintComponent;
import app.complaint3.ComplaintConversationComponent;
import app.config2.RemoteConfigHelper;
import app.consent.PrivacySettings;
import app.continuation.SearchParametersSaver;
import app.continuation.SavedSearchSaver;
import app.continuation.SavedSearchUpdater;
import app.continuation.VerticalSelectionStore;
import app.conversation.ui2.SearchPresenter;
import app.coroutines4.ConfigBackedRepository;
import app.di.ActivityComponent;
import app.di.NetworkComponent;
import app.chat4.PushSessionManager;
import app.drawer.MyOrdersComponent;
import app.extraservices.ExtraServicesPresenter;
import app.forms.ErrorLogger;
import com.oblera.scm.evrezo.utils.MessageBus;
import app.forms.InputFieldValidators;
import app.forms.IoSchedulerProvider;
import app.forms.StoragePermissionHelper;
import com.squareup.picasso.Picasso;
import app.imageedit.ImageEditComponent;
import imaging.NetworkAwareImageUrlProvider;
import app.login.LoginConfigHolder;
import app.login2.LoginComponent;
import app.login2.RegistrationComponent;
import app.login2.SocialAuthViewModel;
import app.adtype.AdTypeMapper;
import app.messaging.ui.ConversationComponent;
import app.messaging.ui.ConversationInfoComponent;
import app.messaging.ui.MessagingGalleryComponent;
import app.multiselect.MultiSelectComponent;
import presenter.MultiSelectFilterPresenter;
import app.navigation.NavigationComponent;
import app.notifications.NotificationPermissionHandler;
import context.ContextPair;
import app.pricefilter.PriceRangeComponent;
import app.resources.StringResolver;
import app.savedsearch.SaveSearchPresenter;
import app.savedsearch.SavedSearchComponent;
import app.screen.continuation.SubscriptionRegistry;
import app.search.SearchParameterCache;
import app.search.ui.LocationFilterComponent;
import app.search.ui.SearchComponent;
import app.options.DistanceFilter;
import app.options.FieldMapper;
import app.options.SortOrder;
import app.shop.chat.ShopLoader;
import app.shoplist.ShopImageSource;
import app.shoplist.ShopsComponent;
import app.shops.ShopsRequestHandler;
import app.sorting.SortingComponent;
import app.ui.adapters.AdapterComponent;
import app.ui.adapters.MultiTypeAdapter;
import app.ui.category.CategorySelectorComponent;
import app.ui.deletereason.DeleteReasonDependencies;
import app.ui.gallery.FullScreenGalleryComponent;
import app.ui.order.OrderComponent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import brand.model.BrandModelsHandler;
import category.repository.CategoryRepository;
import androidx.activity.contextaware.OnContextAvailableListener;
import extraservices.ExtraServicesComponent;
import gallery.GalleryFetchTask;
import io.AdApiService;
import io.AdFetcher;
import io.FetchAndStoreAd;
import sync.AdCacheChecker;
import ui.editad.EditAdComponent;

import com.oblera.scm.evrezo.d2d.TermsAndConsentProvider;
import com.oblera.scm.evrezo.features.account.view.AccountPictureChangeActivity;
import com.oblera.scm.evrezo.features.image.ui.ImageEditActivity;
import com.oblera.scm.evrezo.network.account.gateway.NetworkAccountGatewayImpl;
import com.oblera.scm.evrezo.network.ad.gateway.NetworkAdGatewayImpl;
import com.oblera.scm.evrezo.network.api.ApiV2;
import com.oblera.scm.evrezo.network.auth.gateway.NetworkAuthGatewayImpl;
import com.oblera.scm.evrezo.network.brandmodel.gateway.NetworkBrandModelGatewayImpl;
import com.oblera.scm.evrezo.network.brandmodel.model.mapper.NetworkBrandModelToBrandModelMapper;
import com.oblera.scm.evrezo.ui.accountdeletion.view.AccountDeletionActivity;
import com.oblera.scm.evrezo.ui.accountdeletion.view.AccountDeletionAuthenticationActivity;
import com.oblera.scm.evrezo.ui.auth.view.AuthenticationActivity;
import com.oblera.scm.evrezo.ui.auth.view.SocialRegistrationActivity;
import com.oblera.scm.evrezo.ui.category.view.CategorySelectorActivity;
import com.oblera.scm.evrezo.ui.complaint.view.ComplaintManagementActivity;
import com.oblera.scm.evrezo.ui.complaint.view.ComplaintManagementConversationActivity;
import com.oblera.scm.evrezo.ui.deletereason.view.DeleteReasonActivity;
import com.oblera.scm.evrezo.ui.editad.view.EditAdActivity;
import com.oblera.scm.evrezo.ui.extraservices.view.ExtraServicesActivity;
import com.oblera.scm.evrezo.ui.fullscreengallery.view.FullScreenGalleryActivity;
import com.oblera.scm.evrezo.ui.listing.view.SavedSearchListingActivity;
import com.oblera.scm.evrezo.ui.listing.view.VendorListingActivity;
import com.oblera.scm.evrezo.ui.messaging.view.ConversationActivity;
import com.oblera.scm.evrezo.ui.messaging.view.ConversationInfoActivity;
import com.oblera.scm.evrezo.ui.messaging.view.MessagingGalleryActivity;
import com.oblera.scm.evrezo.ui.multiselectfilter.view.MultiSelectFilterActivity;
import com.oblera.scm.evrezo.ui.myorders.view.MyOrdersFilterActivity;
import com.oblera.scm.evrezo.ui.order.view.OrderActivity;
import com.oblera.scm.evrezo.ui.pay.view.PayActivity;
import com.oblera.scm.evrezo.ui.savedsearch.view.save.SaveSearchActivity;
import com.oblera.scm.evrezo.ui.savedsearch.view.update.UpdateSavedSearchActivity;
import com.oblera.scm.evrezo.ui.search.view.LocationFilterActivity;
import com.oblera.scm.evrezo.ui.search.view.SearchActivity;
import com.oblera.scm.evrezo.ui.search.view.price.PriceRangeActivity;
import com.oblera.scm.evrezo.ui.search.view.sorting.SortingTypeActivity;
import com.oblera.scm.evrezo.ui.shop.view.ShopsActivity;

/**
 * Injects the dependencies of an activity once its context becomes available;
 * {@code id} selects which kind of activity {@code activity} is.
 */
public final class ActivityInjector implements OnContextAvailableListener {
    /**
     * Selects the switch branch and so the concrete activity type that onContextAvailable casts
     * to. The constructor does not check it, so an id that does not match the activity only fails
     * later, as a ClassCastException inside onContextAvailable.
     */
    public final int id;

    /**
     * The activity whose fields get filled. Each branch casts it to one concrete screen type, and
     * for every branch except 16 it must also expose generatedComponent() and a writable injected
     * flag.
     */
    public final ComponentActivity activity;

    /**
     * Only stores both values. No injection happens until onContextAvailable runs.
     */
    public ActivityInjector(ComponentActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    /**
     * Runs the branch chosen by id. In every branch except 16, the injected flag is checked and
     * set before anything is built, so a second call on the same activity returns at once and
     * leaves the fields from the first call in place. Each cast of generatedComponent() to a
     * component interface, and then to ActivityComponent, throws ClassCastException if the
     * component is of another type.
     */
    @Override
    public final void onContextAvailable(Context context) {
        // Ids 0 to 28 have their own cases. Any other value, for example 29 or -1, falls to the
        // default branch and is cast to OrderActivity.
        switch (this.id) {
            case 0:
                // Building nothing here but a DeleteReasonDependencies around the current account
                // provider. Case 3 uses the same class with an ad fetcher instead.
                AccountDeletionActivity accountDeletionActivity = (AccountDeletionActivity) this.activity;
                // Setting the flag before building means an exception thrown later in this branch
                // still leaves the activity marked as injected.
                if (!accountDeletionActivity.injected) {
                    accountDeletionActivity.injected = true;
                    ActivityComponent activityComponent = (ActivityComponent) ((ErrorResponseConverter) accountDeletionActivity.generatedComponent());
                    NetworkComponent networkComponent = activityComponent.applicationComponent;
                    // fieldConfigProvider.get() is cast to AccountProvider here and in cases 1 and
                    // 9, so that provider must yield an AccountProvider for all three screens.
                    accountDeletionActivity.dependencies = new DeleteReasonDependencies((AccountProvider) networkComponent.fieldConfigProvider.get());
                    return;
                }
                return;
            case 1:
                AccountDeletionAuthenticationActivity accountDeletionAuthenticationActivity = (AccountDeletionAuthenticationActivity) this.activity;
                if (!accountDeletionAuthenticationActivity.injected) {
                    accountDeletionAuthenticationActivity.injected = true;
                    ActivityComponent activityComponent2 = (ActivityComponent) ((KeywordComposables) accountDeletionAuthenticationActivity.generatedComponent());
                    NetworkComponent networkComponent2 = activityComponent2.applicationComponent;
                    // The presenter gets this AccountProvider. LoginWithEmail, on the next lines,
                    // gets the result of a second fieldConfigProvider.get() call.
                    AccountProvider accountProvider = (AccountProvider) networkComponent2.fieldConfigProvider.get();
                    NetworkAuthGatewayImpl createAuthGateway = networkComponent2.createAuthGateway();
                    LoginWithEmail loginWithEmail = new LoginWithEmail(createAuthGateway, (AccountProvider) networkComponent2.fieldConfigProvider.get());
                    IoSchedulerProvider ioSchedulerProvider = (IoSchedulerProvider) networkComponent2.offersProvider.get();
                    NetworkAccountGatewayImpl createAccountGateway = networkComponent2.createAccountGateway();
                    // The logout use case comes from the activity component, not the application
                    // component. RequestAccountDeletion pairs it with the account gateway so that
                    // deletion can be followed by logout.
                    LogoutUseCase createItemSaver = activityComponent2.createItemSaver();
                    RequestAccountDeletion requestAccountDeletion = new RequestAccountDeletion(createAccountGateway, createItemSaver);
                    // activityComponent2.applicationComponent is the same networkComponent2 read
                    // above. The newsletter subscription call therefore gets its gateway from a
                    // separate createAccountGateway() call on the same component.
                    NetworkAccountGatewayImpl createAccountGateway2 = activityComponent2.applicationComponent.createAccountGateway();
                    // Takes five constructor arguments in this order: the account provider, email
                    // login, IO scheduler source, deletion request, and newsletter subscription.
                    accountDeletionAuthenticationActivity.presenter = new AccountDeletionPresenter(accountProvider, loginWithEmail, ioSchedulerProvider, requestAccountDeletion, new SetNewsletterSubscription(createAccountGateway2));
                    // InputFieldValidators is an object: this activity and case 6 share it.
                    accountDeletionAuthenticationActivity.inputFieldValidators = InputFieldValidators.INSTANCE;
                    return;
                }
                return;
            case 2:
                PayActivity payActivity = (PayActivity) this.activity;
                if (!payActivity.injected) {
                    payActivity.injected = true;
                    ((NavigationComponent) payActivity.generatedComponent()).getClass();
                    return;
                }
                return;
            case 3:
                DeleteReasonActivity deleteReasonActivity = (DeleteReasonActivity) this.activity;
                if (!deleteReasonActivity.injected) {
                    deleteReasonActivity.injected = true;
                    // The first cast requires an AdapterComponent, and the second an
                    // ActivityComponent. Both must hold for the same object.
                    ActivityComponent activityComponent3 = (ActivityComponent) ((AdapterComponent) deleteReasonActivity.generatedComponent());
                    // getClass() throws NullPointerException if the component is null, before any
                    // gateway is created.
                    activityComponent3.getClass();
                    // DeleteReasonDependencies is the same type stored in case 0, but here it
                    // wraps an AdFetcher built on a fresh ad gateway, so this screen works from ad
                    // data rather than the account provider.
                    deleteReasonActivity.presenter = new DeleteReasonDependencies(new AdFetcher(activityComponent3.applicationComponent.createAdGateway()));
                    return;
                }
                return;
            case 4:
                ShopsActivity shopsActivity = (ShopsActivity) this.activity;
                if (!shopsActivity.injected) {
                    shopsActivity.injected = true;
                    ActivityComponent activityComponent4 = (ActivityComponent) ((ShopsComponent) shopsActivity.generatedComponent());
                    // The adapter and the presenter come from different sources: the adapter from
                    // an activity-level factory, the presenter from the application-level shops
                    // gateway.
                    shopsActivity.adapter = new ShopImageSource(activityComponent4.createPriceCalculator());
                    // ShopLoader pairs the request handler with createReturnDeps(). Cases 6, 8, 10
                    // and 26 pass the same factory's result to their presenters.
                    shopsActivity.presenter = new ShopLoader(new ShopsRequestHandler(activityComponent4.applicationComponent.createShopsGateway()), activityComponent4.createReturnDeps());
                    return;
                }
                return;
            case 5:
                AuthenticationActivity authenticationActivity = (AuthenticationActivity) this.activity;
                if (!authenticationActivity.injected) {
                    authenticationActivity.injected = true;
                    ActivityComponent activityComponent5 = (ActivityComponent) ((LoginComponent) authenticationActivity.generatedComponent());
                    // Remote config comes from the application component's orderProvider. Case 18
                    // reads the same provider.
                    authenticationActivity.configValues = (RemoteConfigHelper) activityComponent5.applicationComponent.orderProvider.get();
                    // The Facebook CallbackManager comes from an activity-level provider. Its
                    // value lives with this activity's component rather than the application
                    // component.
                    authenticationActivity.facebookCallbackManager = (CallbackManager) activityComponent5.authStateHolderProvider.get();
                    return;
                }
                return;
            case 6:
                SocialRegistrationActivity socialRegistrationActivity = (SocialRegistrationActivity) this.activity;
                if (!socialRegistrationActivity.injected) {
                    socialRegistrationActivity.injected = true;
                    ActivityComponent activityComponent6 = (ActivityComponent) ((RegistrationComponent) socialRegistrationActivity.generatedComponent());
                    activityComponent6.getClass();
                    NetworkComponent networkComponent3 = activityComponent6.applicationComponent;
                    // LoginWithSocialUseCase needs four collaborators: the remote auth gateway,
                    // local auth storage, the push session manager, and the activity's return
                    // dependencies.
                    NetworkAuthGatewayImpl createAuthGateway2 = networkComponent3.createAuthGateway();
                    LocalAuthGateway localAuthGateway = (LocalAuthGateway) networkComponent3.accountStorage.get();
                    PushSessionManager createMessagingUseCase = networkComponent3.createPushSessionManager();
                    socialRegistrationActivity.presenter = new SocialAuthViewModel(new LoginWithSocialUseCase(createAuthGateway2, localAuthGateway, createMessagingUseCase, activityComponent6.createReturnDeps()));
                    // registrationData gets the same InputFieldValidators object that case 1
                    // stores in inputFieldValidators, under a different field name.
                    socialRegistrationActivity.registrationData = InputFieldValidators.INSTANCE;
                    // Built on createActivityHelper(), the factory that cases 14, 17, 22 and the
                    // default branch store directly in their activities.
                    socialRegistrationActivity.termsAndConsentProvider = new TermsAndConsentProvider(activityComponent6.createActivityHelper());
                    return;
                }
                return;
            case 7:
                EditAdActivity editAdActivity = (EditAdActivity) this.activity;
                if (!editAdActivity.injected) {
                    editAdActivity.injected = true;
                    // Only the storage permission helper is injected for the edit-ad screen. It
                    // comes from an activity-level provider.
                    editAdActivity.permissionWrapper = (StoragePermissionHelper) ((ActivityComponent) ((EditAdComponent) editAdActivity.generatedComponent())).storagePermissionHelperProvider.get();
                    return;
                }
                return;
            case 8:
                SaveSearchActivity saveSearchActivity = (SaveSearchActivity) this.activity;
                if (!saveSearchActivity.injected) {
                    saveSearchActivity.injected = true;
                    ActivityComponent activityComponent7 = (ActivityComponent) ((SaveSearchComponent) saveSearchActivity.generatedComponent());
                    activityComponent7.getClass();
                    // SaveSearchPresenter gets, in order, a saver that combines createJsDeps()
                    // with the saved-search gateway, a notification permission handler, Braze
                    // analytics, and return dependencies. Case 12 builds a similar pair without
                    // analytics or return dependencies.
                    saveSearchActivity.presenter = new SaveSearchPresenter(new SavedSearchSaver(activityComponent7.createJsDeps(), activityComponent7.applicationComponent.createSavedSearchGateway()), new NotificationPermissionHandler((ContextPair) activityComponent7.permissionRequesterProvider.get()), (BrazeAnalytics) activityComponent7.applicationComponent.brazeAnalyticsProvider.get(), activityComponent7.createReturnDeps());
                    return;
                }
                return;
            case 9:
                AccountPictureChangeActivity accountPictureChangeActivity = (AccountPictureChangeActivity) this.activity;
                if (!accountPictureChangeActivity.injected) {
                    accountPictureChangeActivity.injected = true;
                    // Only the application component is used from here on; the activity component
                    // serves just to reach it.
                    NetworkComponent networkComponent4 = ((ActivityComponent) ((AccountPictureComponent) accountPictureChangeActivity.generatedComponent())).applicationComponent;
                    // The same Picasso provider supplies cases 20 and 26.
                    accountPictureChangeActivity.appDependency = (Picasso) networkComponent4.profileProvider.get();
                    // The upload and delete calls each get their gateway from a separate
                    // createAccountGateway() call. The final argument is the Context held by the
                    // application component, not the context passed to onContextAvailable.
                    accountPictureChangeActivity.presenter = new AccountPicturePresenter((AccountProvider) networkComponent4.fieldConfigProvider.get(), (MessageBus) networkComponent4.clockSourceProvider.get(), new UploadProfilePictureCall(networkComponent4.createAccountGateway()), new DeleteProfilePictureCall(networkComponent4.createAccountGateway()), (Context) networkComponent4.context.get());
                    return;
                }
                return;
            case 10:
                CategorySelectorActivity categorySelectorActivity = (CategorySelectorActivity) this.activity;
                if (!categorySelectorActivity.injected) {
                    categorySelectorActivity.injected = true;
                    ActivityComponent activityComponent9 = (ActivityComponent) ((CategorySelectorComponent) categorySelectorActivity.generatedComponent());
                    activityComponent9.getClass();
                    NetworkComponent networkComponent5 = activityComponent9.applicationComponent;
                    // Two RefreshCategoriesUseCase objects are built from the same basketStorage
                    // and basketCounter providers: one goes directly to the presenter, and the
                    // other goes inside SuggestionListBuilder next to the category gateway and an
                    // ErrorLogger.
                    CategorySelectorPresenter categorySelectorPresenter = new CategorySelectorPresenter(new RefreshCategoriesUseCase((CategoryRepository) networkComponent5.basketStorage.get(), (CategoryRefresher) networkComponent5.basketCounter.get()), networkComponent5.createBasketRepository(), new SuggestionListBuilder(networkComponent5.createCategoryGateway(), new RefreshCategoriesUseCase((CategoryRepository) networkComponent5.basketStorage.get(), (CategoryRefresher) networkComponent5.basketCounter.get()), new ErrorLogger()), (StringResolver) networkComponent5.sessionManager.get(), activityComponent9.createReturnDeps());
                    categorySelectorActivity.presenter = categorySelectorPresenter;
                    // The list adapter and the header adapter are separate MultiTypeAdapter
                    // instances, each built with its own constructor argument.
                    categorySelectorActivity.categorySelectorAdapter = new MultiTypeAdapter(4);
                    categorySelectorActivity.categorySelectorHeaderAdapter = new MultiTypeAdapter(2);
                    return;
                }
                return;
            case 11:
                ExtraServicesActivity extraServicesActivity = (ExtraServicesActivity) this.activity;
                if (!extraServicesActivity.injected) {
                    extraServicesActivity.injected = true;
                    ActivityComponent activityComponent10 = (ActivityComponent) ((ExtraServicesComponent) extraServicesActivity.generatedComponent());
                    activityComponent10.getClass();
                    NetworkComponent networkComponent6 = activityComponent10.applicationComponent;
                    // phoneMapperProvider.get() is called once for each of the three basket use
                    // cases. Only the insert use case also receives the basket gateway. The IO
                    // scheduler source is the same offersProvider used in case 1.
                    extraServicesActivity.presenter = new ExtraServicesPresenter(new AdApiService(networkComponent6.createAdGateway()), (IoSchedulerProvider) networkComponent6.offersProvider.get(), activityComponent10.createAdDeps(), activityComponent10.createPaymentDeps(), new InsertBasketItemUseCase(networkComponent6.createBasketGateway(), (SubscriptionRegistry) networkComponent6.phoneMapperProvider.get()), new RemoveBasketItemUseCase((SubscriptionRegistry) networkComponent6.phoneMapperProvider.get()), new UpdateBasketItemUseCase((SubscriptionRegistry) networkComponent6.phoneMapperProvider.get()), (StringResolver) networkComponent6.sessionManager.get());
                    // adImageLoader gets the result of createOrderDeps().
                    extraServicesActivity.adImageLoader = activityComponent10.createOrderDeps();
                    return;
                }
                return;
            case 12:
                UpdateSavedSearchActivity updateSavedSearchActivity = (UpdateSavedSearchActivity) this.activity;
                if (!updateSavedSearchActivity.injected) {
                    updateSavedSearchActivity.injected = true;
                    ActivityComponent activityComponent11 = (ActivityComponent) ((SavedSearchComponent) updateSavedSearchActivity.generatedComponent());
                    activityComponent11.getClass();
                    // The update screen's presenter pairs a SavedSearchUpdater, built from the
                    // same createJsDeps() and saved-search gateway as the saver in case 8, with a
                    // notification permission handler. Both are wrapped in LoginConfigHolder.
                    updateSavedSearchActivity.presenter = new LoginConfigHolder(new SavedSearchUpdater(activityComponent11.createJsDeps(), activityComponent11.applicationComponent.createSavedSearchGateway()), new NotificationPermissionHandler((ContextPair) activityComponent11.permissionRequesterProvider.get()));
                    return;
                }
                return;
            case 13:
                ConversationActivity conversationActivity = (ConversationActivity) this.activity;
                if (!conversationActivity.injected) {
                    conversationActivity.injected = true;
                    ((ConversationComponent) conversationActivity.generatedComponent()).getClass();
                    return;
                }
                return;
            case 14:
                ConversationInfoActivity conversationInfoActivity = (ConversationInfoActivity) this.activity;
                if (!conversationInfoActivity.injected) {
                    conversationInfoActivity.injected = true;
                    // Only an activity helper is injected for the conversation info screen. Case
                    // 22 stores the same factory's result in a field with the same name.
                    conversationInfoActivity.externalLinkIntentFactory = ((ActivityComponent) ((ConversationInfoComponent) conversationInfoActivity.generatedComponent())).createActivityHelper();
                    return;
                }
                return;
            case 15:
                MessagingGalleryActivity messagingGalleryActivity = (MessagingGalleryActivity) this.activity;
                if (!messagingGalleryActivity.injected) {
                    messagingGalleryActivity.injected = true;
                    ((MessagingGalleryComponent) messagingGalleryActivity.generatedComponent()).getClass();
                    return;
                }
                return;
            case 16:
                // This branch has no injected flag. Every call installs the view factory and runs
                // the delegate's onCreate again.
                AppCompatActivity compatActivity = (AppCompatActivity) this.activity;
                AppCompatDelegate delegate = compatActivity.getDelegate();
                // installViewFactory makes the delegate the activity's LayoutInflater factory. It
                // is called before onCreate so that layouts inflated afterwards go through
                // AppCompat.
                delegate.installViewFactory();
                // This consumes the state restored under the "androidx:appcompat" key and hands it
                // to the delegate's onCreate; once consumed the registry no longer holds it for
                // that key.
                Bundle restoredState = compatActivity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
                // When the activity has no restored state under that key, restoredState is null
                // and the delegate starts fresh.
                delegate.onCreate(restoredState);
                return;
            case 17:
                LocationFilterActivity locationFilterActivity = (LocationFilterActivity) this.activity;
                if (!locationFilterActivity.injected) {
                    locationFilterActivity.injected = true;
                    // Only the activity helper is injected for the location filter.
                    locationFilterActivity.activityHelper = ((ActivityComponent) ((LocationFilterComponent) locationFilterActivity.generatedComponent())).createActivityHelper();
                    return;
                }
                return;
            case 18:
                SearchActivity searchActivity = (SearchActivity) this.activity;
                if (!searchActivity.injected) {
                    searchActivity.injected = true;
                    ActivityComponent activityComponent12 = (ActivityComponent) ((SearchComponent) searchActivity.generatedComponent());
                    activityComponent12.getClass();
                    NetworkComponent networkComponent7 = activityComponent12.applicationComponent;
                    // suggestionProvider.get() feeds this saver and also the
                    // VerticalSelectionStore passed last to the presenter, so both read from the
                    // SearchParameterCache that provider supplies.
                    SearchParametersSaver accountPresenter = new SearchParametersSaver((SearchParameterCache) networkComponent7.suggestionProvider.get());
                    // The name-based and id-based area use cases share the apiDac7 provider. Each
                    // gets its sync manager from its own createSyncManager() call.
                    AreaUpdateByNameUseCase areaUpdateByNameUseCase = new AreaUpdateByNameUseCase((AreaSyncTask) networkComponent7.apiDac7.get(), networkComponent7.createSyncManager());
                    AreaUpdateByIdUseCase areaUpdateByIdUseCase = new AreaUpdateByIdUseCase((AreaSyncTask) networkComponent7.apiDac7.get(), networkComponent7.createSyncManager());
                    // The brand-model gateway is built here around the shared ApiV2 and a new
                    // mapper, not taken from a component factory.
                    BrandModelsHandler brandModelsHandler = new BrandModelsHandler(new NetworkBrandModelGatewayImpl((ApiV2) networkComponent7.apiV2.get(), new NetworkBrandModelToBrandModelMapper()));
                    ConfigBackedRepository configBackedRepository = new ConfigBackedRepository(networkComponent7.createConfigGateway());
                    AdTypeMapper valueMapper = new AdTypeMapper(24);
                    FieldMapper searchOptions = new FieldMapper();
                    // SearchOptions and DistanceFilter are created fresh for this presenter;
                    // SortOrder is a singleton object, shared with the sorting screen (case 25).
                    SortOrder sortOrder = SortOrder.INSTANCE;
                    DistanceFilter distanceFilter = DistanceFilter.INSTANCE;
                    FetchCategoryUseCase createBasketRepository = networkComponent7.createBasketRepository();
                    // SearchPresenter takes fourteen constructor arguments, and their order must
                    // match its constructor. After the area, brand-model, config and mapping
                    // collaborators come the sort and distance objects, the category fetcher, the
                    // string resolver, the basket use case, a new ErrorLogger and the vertical
                    // selection store.
                    SearchPresenter searchPresenter = new SearchPresenter(accountPresenter, areaUpdateByNameUseCase, areaUpdateByIdUseCase, brandModelsHandler, configBackedRepository, valueMapper, searchOptions, sortOrder, distanceFilter, createBasketRepository, (StringResolver) networkComponent7.sessionManager.get(), networkComponent7.createBasketUseCase(), new ErrorLogger(), new VerticalSelectionStore((SearchParameterCache) networkComponent7.suggestionProvider.get()));
                    // The presenter is the only field this branch assigns to the search activity.
                    searchActivity.presenter = searchPresenter;
                    RemoteConfigHelper remoteConfigHelper = (RemoteConfigHelper) networkComponent7.orderProvider.get();
                    return;
                }
                return;
            case 19:
                MultiSelectFilterActivity multiSelectFilterActivity = (MultiSelectFilterActivity) this.activity;
                if (!multiSelectFilterActivity.injected) {
                    multiSelectFilterActivity.injected = true;
                    ((ActivityComponent) ((MultiSelectComponent) multiSelectFilterActivity.generatedComponent())).getClass();
                    multiSelectFilterActivity.presenter = new MultiSelectFilterPresenter();
                    return;
                }
                return;
            case 20:
                ImageEditActivity imageEditActivity = (ImageEditActivity) this.activity;
                if (!imageEditActivity.injected) {
                    imageEditActivity.injected = true;
                    NetworkComponent networkComponent8 = ((ActivityComponent) ((ImageEditComponent) imageEditActivity.generatedComponent())).applicationComponent;
                    // The same Picasso and URL-provider pair is injected in case 26 under the
                    // field names picasso and conditionalImageUrlBuilder.
                    imageEditActivity.picasso = (Picasso) networkComponent8.profileProvider.get();
                    imageEditActivity.imageUrlBuilder = (NetworkAwareImageUrlProvider) networkComponent8.paymentStatusProvider.get();
                    return;
                }
                return;
            case 21:
                PriceRangeActivity priceRangeActivity = (PriceRangeActivity) this.activity;
                if (!priceRangeActivity.injected) {
                    priceRangeActivity.injected = true;
                    ((PriceRangeComponent) priceRangeActivity.generatedComponent()).getClass();
                    return;
                }
                return;
            case 22:
                ComplaintManagementActivity complaintManagementActivity = (ComplaintManagementActivity) this.activity;
                if (!complaintManagementActivity.injected) {
                    complaintManagementActivity.injected = true;
                    // Only the activity helper is injected, the same as for the conversation info
                    // screen.
                    complaintManagementActivity.externalLinkIntentFactory = ((ActivityComponent) ((ComplaintComponent) complaintManagementActivity.generatedComponent())).createActivityHelper();
                    return;
                }
                return;
            case 23:
                ComplaintManagementConversationActivity complaintManagementConversationActivity = (ComplaintManagementConversationActivity) this.activity;
                if (!complaintManagementConversationActivity.injected) {
                    complaintManagementConversationActivity.injected = true;
                    ((ComplaintConversationComponent) complaintManagementConversationActivity.generatedComponent()).getClass();
                    return;
                }
                return;
            case 24:
                MyOrdersFilterActivity myOrdersFilterActivity = (MyOrdersFilterActivity) this.activity;
                if (!myOrdersFilterActivity.injected) {
                    myOrdersFilterActivity.injected = true;
                    ((MyOrdersComponent) myOrdersFilterActivity.generatedComponent()).getClass();
                    return;
                }
                return;
            case 25:
                SortingTypeActivity sortingTypeActivity = (SortingTypeActivity) this.activity;
                if (!sortingTypeActivity.injected) {
                    sortingTypeActivity.injected = true;
                    ((ActivityComponent) ((SortingComponent) sortingTypeActivity.generatedComponent())).getClass();
                    // As in case 19, the component is only checked above; the activity gets the
                    // SortOrder object.
                    sortingTypeActivity.sorter = SortOrder.INSTANCE;
                    return;
                }
                return;
            case 26:
                FullScreenGalleryActivity fullScreenGalleryActivity = (FullScreenGalleryActivity) this.activity;
                if (!fullScreenGalleryActivity.injected) {
                    fullScreenGalleryActivity.injected = true;
                    ActivityComponent activityComponent14 = (ActivityComponent) ((FullScreenGalleryComponent) fullScreenGalleryActivity.generatedComponent());
                    activityComponent14.getClass();
                    NetworkComponent networkComponent9 = activityComponent14.applicationComponent;
                    // GalleryFetchTask wraps FetchAndStoreAd, which pairs the ad cache checker
                    // with a fresh ad gateway, together with the return dependencies.
                    fullScreenGalleryActivity.presenter = new GalleryFetchTask(new FetchAndStoreAd((AdCacheChecker) networkComponent9.suggestedAdProvider.get(), networkComponent9.createAdGateway()), activityComponent14.createReturnDeps());
                    // The privacy settings come from the provider named imageLoader, and the big
                    // gallery ad unit comes from profileGatewayProvider. The field receiving each
                    // value is set by the cast on its line, not by the provider's name.
                    fullScreenGalleryActivity.privacySettings = (PrivacySettings) networkComponent9.imageLoader.get();
                    fullScreenGalleryActivity.picasso = (Picasso) networkComponent9.profileProvider.get();
                    fullScreenGalleryActivity.conditionalImageUrlBuilder = (NetworkAwareImageUrlProvider) networkComponent9.paymentStatusProvider.get();
                    MessageBus formFieldSource = (MessageBus) networkComponent9.clockSourceProvider.get();
                    fullScreenGalleryActivity.imageGalleryBigAdUnitDataProvider = (BigGalleryAdUnit) networkComponent9.profileGatewayProvider.get();
                    return;
                }
                return;
            case 27:
                SavedSearchListingActivity savedSearchListingActivity = (SavedSearchListingActivity) this.activity;
                if (!savedSearchListingActivity.injected) {
                    savedSearchListingActivity.injected = true;
                    ((UiEventMarker) savedSearchListingActivity.generatedComponent()).getClass();
                    return;
                }
                return;
            case 28:
                VendorListingActivity vendorListingActivity = (VendorListingActivity) this.activity;
                if (!vendorListingActivity.injected) {
                    vendorListingActivity.injected = true;
                    ((VendorListingComponent) vendorListingActivity.generatedComponent()).getClass();
                    return;
                }
                return;
            default:
                // This branch handles every id not matched above. If the activity is not an
                // OrderActivity, the cast throws ClassCastException.
                OrderActivity orderActivity = (OrderActivity) this.activity;
                if (!orderActivity.injected) {
                    orderActivity.injected = true;
                    // Stores the activity helper under the name urlViewIntentFactory. It comes
                    // from the same createActivityHelper() used in cases 14, 17 and 22.
                    orderActivity.urlViewIntentFactory = ((ActivityComponent) ((OrderComponent) orderActivity.generatedComponent())).createActivityHelper();
                    return;
                }
                return;
        }
    }
}
