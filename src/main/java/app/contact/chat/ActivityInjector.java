/*
 * Performs one-time field injection for ten activity types when an activity's context becomes
 * available. The kind value picks a switch branch, which downcasts the held activity, checks and
 * sets its injected flag, then fetches the activity's generated component. Most branches reach the
 * network component for objects from providers, construct gateways, use cases and presenters by
 * hand, and assign them to public fields of the activity. Two branches only set the flag, and the
 * fullscreen map branch injects just a tracker.
 */
package app.contact.chat;

import android.app.Activity;
import android.content.Context;

import account.AddAddress;
import account.ModifyAddressCall;
import account.SyncAccount;
import account.address.AccountAddressChangePresenter;

import addetail.AdDetailActivity_GeneratedInjector;

import addresschange.AccountAddressChangeActivity_GeneratedInjector;

import adview.AdDetailPresenter;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.account4.AccountProvider;
import app.analytics3.EventTracker;
import app.category5.CategoryPathCollector;
import app.chat4.UnreadCountCaller;
import app.config2.MockServerDetector;
import app.config2.RemoteConfigHelper;
import app.consent.PrivacySettings;
import app.continuation.SearchParametersSaver;
import app.declaration.listeners.DeclarationActivity_GeneratedInjector;
import app.delivery.GetAdInfoUseCase;
import app.di.ActivityComponent;
import app.di.NetworkComponent;
import app.forms.ErrorBodyConverter;
import app.forms.ExternalLinkIntentFactory;
import app.forms.InputFieldValidators;
import com.oblera.scm.evrezo.utils.MessageBus;
import app.forms.StoragePermissionHelper;
import app.geocode.DelegateHost;
import app.login.AccountLoginViewModel;
import app.main.privacy.StartupPrivacyPresenter;
import app.navigation.MainActivity_GeneratedInjector;
import app.navigation.StartupErrorActivity_GeneratedInjector;
import app.network.usecase.CreateOfferUseCase;
import app.network.usecase.UpdateOfferUseCase;
import app.coroutines2.OrderOffersRepository;
import common.StreamDisconnectLock;
import sync.AdCacheChecker;
import sync.FullScreenGalleryPresenter;
import app.resources.StringResolver;
import app.retry.SignalSubscriber;
import app.savedsearch4.SearchListingPresenter;
import app.search.SearchParameterCache;
import app.searchsuggester.SearchSuggesterActivity_GeneratedInjector;
import app.taxform.AccountDeclarationPresenter;
import app.upload.AttachmentUploader;

import auth.LocalAuthGateway;

import com.oblera.scm.evrezo.d2d.TermsAndConsentProvider;
import com.oblera.scm.evrezo.features.webview.WebViewActivity;
import com.oblera.scm.evrezo.network.account.gateway.NetworkAccountGatewayImpl;
import com.oblera.scm.evrezo.network.ad.gateway.NetworkAdGatewayImpl;
import com.oblera.scm.evrezo.network.ad.gateway.NetworkFavouriteAdsGatewayImpl;
import com.oblera.scm.evrezo.network.api.ApiMessaging;
import com.oblera.scm.evrezo.network.api.ApiV2;
import com.oblera.scm.evrezo.network.contact.gateway.NetworkContactGatewayImpl;
import com.oblera.scm.evrezo.network.messaging.gateway.NetworkMessagingGatewayImpl;
import com.oblera.scm.evrezo.network.order.gateway.NetworkOrderGatewayImpl;
import com.oblera.scm.evrezo.ui.account.view.AccountAddressChangeActivity;
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity;
import com.oblera.scm.evrezo.ui.contact.chat.view.StartConversationActivity;
import com.oblera.scm.evrezo.ui.contact.email.view.SendEmailActivity;
import com.oblera.scm.evrezo.ui.declaration.view.DeclarationActivity;
import com.oblera.scm.evrezo.ui.main.view.MainActivity;
import com.oblera.scm.evrezo.ui.main.view.StartupErrorActivity;
import com.oblera.scm.evrezo.ui.map.view.FullscreenMapActivity;
import com.oblera.scm.evrezo.ui.searchsuggester.view.SearchSuggesterActivity;

import config.ConfigHolder;

import contact.SendEmailCall;
import contact.StartConversationCall;

import conversation.ConversationAttachments;

import deeplink.AccountLinkHandler;
import deeplink.AppLinkRouter;
import deeplink.ConversationLinkHandler;
import deeplink.DefaultLinkHandler;
import deeplink.SimpleLinkHandler;

import email.SendEmailActivity_GeneratedInjector;

import androidx.activity.ComponentActivity;

import holders.MultiTypeHolder;

import io.AddFavouriteAd;
import io.AddLastViewedAd;
import io.AdInfoCache;
import io.ClearLocalAd;
import io.DeleteAd;
import io.FavouritePager;
import io.FetchAndStoreAd;
import io.FetchFavouriteAds;
import io.RemoveFavouriteAd;

import links.AppLinkHandler;

import map.FullscreenMapActivity_GeneratedInjector;

import toolbar.ToolbarBinding;

import webview.WebViewActivity_GeneratedInjector;

/**
 * Apart from its two final fields it holds nothing, so one listener serves exactly one activity
 * and one branch.
 */
public final class ActivityInjector implements OnContextAvailableListener {
   /**
    * Values 0 to 8 each select a specific activity type; every other value, negatives included,
    * falls to the default branch.
    */
   public final int kind;
   /**
    * Held as ComponentActivity and downcast per branch, so it must be the type that kind selects
    * or the cast throws ClassCastException.
    */
   public final ComponentActivity activity;

   public ActivityInjector(ComponentActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   /**
    * Each branch sets the activity's injected flag before building anything, so later callbacks
    * for the same activity do nothing, even if an earlier run threw partway through.
    */
   @Override
   public final void onContextAvailable(Context context) {
      // Every branch returns at its end, so no case falls through into the next.
      switch (kind) {
         case 0: {
            StartConversationActivity target = (StartConversationActivity) activity;
            if (!target.injected) {
               target.injected = true;
               // The generated injector is cast to ActivityComponent, which exposes both
               // per-activity provide methods and the network component.
               ActivityComponent component = (ActivityComponent) (StartConversationActivity_GeneratedInjector) target.generatedComponent();
               // Reading the companion forces the presenter class to initialise.
               Object companion = ConversationAttachments.Companion;
               // Objects come from providers on the network component, and each get() result is
               // cast to the expected type, which throws ClassCastException if the graph binds
               // something else.
               NetworkComponent singletons = component.networkComponent;
               ApiV2 apiV2 = (ApiV2) singletons.apiV2Provider.get();
               ApiMessaging apiMessaging = (ApiMessaging) singletons.apiMessagingProvider.get();
               ErrorBodyConverter errorBodyConverter = (ErrorBodyConverter) singletons.errorBodyConverterProvider.get();
               // The contact gateway is constructed here rather than injected, from both API
               // clients and the error converter; case 2 builds its own separate one the same way.
               NetworkContactGatewayImpl contactGateway = new NetworkContactGatewayImpl(apiV2, apiMessaging, errorBodyConverter);
               StartConversationCall startConversation = new StartConversationCall(contactGateway);
               // categoryPathCollector() is a method on the network component rather than a
               // provider field.
               CategoryPathCollector categoryPathCollector = singletons.categoryPathCollector();
               NetworkMessagingGatewayImpl messagingGateway = singletons.messagingGateway();
               // Uploads go through an uploader that wraps the messaging gateway.
               AttachmentUploader attachmentUploader = new AttachmentUploader(messagingGateway);
               // The presenter receives the context held by the graph, not the context passed to
               // this callback.
               Context appContext = (Context) singletons.contextProvider.get();
               EventTracker eventTracker = component.provideEventTracker();
               // The arguments are positional: start call, category collector, uploader, context,
               // tracker.
               target.presenter = new ConversationAttachments(startConversation, categoryPathCollector, attachmentUploader, appContext, eventTracker);
               // createOrderDeps supplies the ad image loader; case 2 fills the same field from
               // the same call.
               target.adImageLoader = component.createOrderDeps();
            }
            return;
         }
         case 1: {
            SearchSuggesterActivity target = (SearchSuggesterActivity) activity;
            if (!target.injected) {
               // Only the flag is set; calling getClass() on the component forces its lookup and
               // throws NullPointerException if it is null, but assigns nothing.
               target.injected = true;
               ((SearchSuggesterActivity_GeneratedInjector) target.generatedComponent()).getClass();
            }
            return;
         }
         case 2: {
            SendEmailActivity target = (SendEmailActivity) activity;
            if (!target.injected) {
               target.injected = true;
               ActivityComponent component = (ActivityComponent) (SendEmailActivity_GeneratedInjector) target.generatedComponent();
               NetworkComponent singletons = component.networkComponent;
               AccountProvider accountProvider = (AccountProvider) singletons.accountProviderProvider.get();
               ApiV2 apiV2 = (ApiV2) singletons.apiV2Provider.get();
               ApiMessaging apiMessaging = (ApiMessaging) singletons.apiMessagingProvider.get();
               ErrorBodyConverter errorBodyConverter = (ErrorBodyConverter) singletons.errorBodyConverterProvider.get();
               NetworkContactGatewayImpl contactGateway = new NetworkContactGatewayImpl(apiV2, apiMessaging, errorBodyConverter);
               // Email sending is a call object over the freshly built contact gateway.
               SendEmailCall sendEmail = new SendEmailCall(contactGateway);
               EventTracker eventTracker = component.provideEventTracker();
               // This screen's presenter field receives an AccountLoginViewModel that combines the
               // account provider, the email call and the tracker.
               target.presenter = new AccountLoginViewModel(accountProvider, sendEmail, eventTracker);
               target.adImageLoader = component.createOrderDeps();
               // Only the call itself runs here; its return value is not kept.
               component.provideConsentHelper();
               MockServerDetector mockServerDetector = (MockServerDetector) singletons.mockServerDetectorProvider.get();
               LocalAuthGateway localAuthGateway = (LocalAuthGateway) singletons.localAuthGatewayProvider.get();
               AccountProvider consentAccountProvider = (AccountProvider) singletons.accountProviderProvider.get();
               ExternalLinkIntentFactory linkIntentFactory = component.provideExternalLinkIntentFactory();
               // The terms provider is built around the external-link intent factory, as in case
               // 4.
               target.termsAndConsentProvider = new TermsAndConsentProvider(linkIntentFactory);
            }
            return;
         }
         case 3: {
            WebViewActivity target = (WebViewActivity) activity;
            if (!target.injected) {
               // As in case 1, nothing happens beyond the flag and a component lookup that checks
               // for null.
               target.injected = true;
               ((WebViewActivity_GeneratedInjector) target.generatedComponent()).getClass();
            }
            return;
         }
         case 4: {
            AccountAddressChangeActivity target = (AccountAddressChangeActivity) activity;
            if (!target.injected) {
               target.injected = true;
               ActivityComponent component = (ActivityComponent) (AccountAddressChangeActivity_GeneratedInjector) target.generatedComponent();
               NetworkComponent singletons = component.networkComponent;
               // AddAddress needs both the account gateway and the account sync; ModifyAddressCall
               // below gets its own accountGateway() call, which may or may not return the same
               // instance.
               NetworkAccountGatewayImpl accountGateway = singletons.accountGateway();
               SyncAccount syncAccount = singletons.syncAccount();
               AddAddress addAddress = new AddAddress(accountGateway, syncAccount);
               NetworkAccountGatewayImpl addAddressGateway = singletons.accountGateway();
               ModifyAddressCall modifyAddress = new ModifyAddressCall(addAddressGateway);
               AccountProvider accountProvider = (AccountProvider) singletons.accountProviderProvider.get();
               // The MessageBus is read from clockSourceProvider and cast; case 8 reads it the
               // same way.
               MessageBus messageBus = (MessageBus) singletons.clockSourceProvider.get();
               // Presenter argument order: add, modify, account provider, message bus.
               target.presenter = new AccountAddressChangePresenter(addAddress, modifyAddress, accountProvider, messageBus);
               // The form's validators are one shared object.
               target.inputValidator = InputFieldValidators.INSTANCE;
               ExternalLinkIntentFactory linkIntentFactory = component.provideExternalLinkIntentFactory();
               // Same terms-and-consent wiring as the send-email screen.
               target.termsAndConsentProvider = new TermsAndConsentProvider(linkIntentFactory);
            }
            return;
         }
         case 5: {
            AdDetailActivity target = (AdDetailActivity) activity;
            if (!target.injected) {
               target.injected = true;
               ActivityComponent component = (ActivityComponent) (AdDetailActivity_GeneratedInjector) target.generatedComponent();
               NetworkComponent singletons = component.networkComponent;
               // FetchAndStoreAd pairs the local ad cache with the network ad gateway.
               AdCacheChecker adCache = (AdCacheChecker) singletons.adCacheProvider.get();
               NetworkAdGatewayImpl adGateway = singletons.adGateway();
               FetchAndStoreAd fetchAndStoreAd = new FetchAndStoreAd(adCache, adGateway);
               FullScreenGalleryPresenter lastViewedStore = (FullScreenGalleryPresenter) singletons.savedAdsStoreProvider.get();
               PrivacySettings privacySettings = (PrivacySettings) singletons.privacySettingsProvider.get();
               // Recording last-viewed ads consults the privacy settings along with the saved-ads
               // store.
               AddLastViewedAd addLastViewedAd = new AddLastViewedAd(lastViewedStore, privacySettings);
               NetworkFavouriteAdsGatewayImpl fetchFavouritesGateway = singletons.favouriteAdsGateway();
               FetchFavouriteAds fetchFavouriteAds = new FetchFavouriteAds(fetchFavouritesGateway);
               FullScreenGalleryPresenter pagerStore = (FullScreenGalleryPresenter) singletons.savedAdsStoreProvider.get();
               // FavouritePager wraps the fetch use case and a store, while add and remove each
               // get their own gateway and store lookups.
               FavouritePager favouritePager = new FavouritePager(fetchFavouriteAds, pagerStore);
               NetworkFavouriteAdsGatewayImpl addFavouriteGateway = singletons.favouriteAdsGateway();
               FullScreenGalleryPresenter addFavouriteStore = (FullScreenGalleryPresenter) singletons.savedAdsStoreProvider.get();
               AddFavouriteAd addFavouriteAd = new AddFavouriteAd(addFavouriteGateway, addFavouriteStore);
               NetworkFavouriteAdsGatewayImpl removeFavouriteGateway = singletons.favouriteAdsGateway();
               FullScreenGalleryPresenter removeFavouriteStore = (FullScreenGalleryPresenter) singletons.savedAdsStoreProvider.get();
               RemoveFavouriteAd removeFavouriteAd = new RemoveFavouriteAd(removeFavouriteGateway, removeFavouriteStore);
               singletons.favouriteAdsGateway();
               // AdInfoCache is created fresh here, so each injected activity gets its own
               // instance.
               AdInfoCache adInfoCache = new AdInfoCache();
               NetworkAdGatewayImpl deleteGateway = singletons.adGateway();
               DeleteAd deleteAd = new DeleteAd(deleteGateway);
               AccountProvider accountProvider = (AccountProvider) singletons.accountProviderProvider.get();
               MockServerDetector mockServerDetector = (MockServerDetector) singletons.mockServerDetectorProvider.get();
               EventTracker eventTracker = component.provideEventTracker();
               AdCacheChecker clearCache = (AdCacheChecker) singletons.adCacheProvider.get();
               // ClearLocalAd reads from the same ad cache provider that FetchAndStoreAd used.
               ClearLocalAd clearLocalAd = new ClearLocalAd(clearCache);
               NetworkOrderGatewayImpl adInfoGateway = singletons.orderGateway();
               // Ad info, create offer and update offer each wrap an order gateway from a separate
               // orderGateway() call.
               GetAdInfoUseCase getAdInfo = new GetAdInfoUseCase(adInfoGateway);
               NetworkOrderGatewayImpl createOfferGateway = singletons.orderGateway();
               CreateOfferUseCase createOffer = new CreateOfferUseCase(createOfferGateway);
               NetworkOrderGatewayImpl updateOfferGateway = singletons.orderGateway();
               UpdateOfferUseCase updateOffer = new UpdateOfferUseCase(updateOfferGateway);
               StringResolver resources = (StringResolver) singletons.resourceProviderProvider.get();
               // Fifteen collaborators go in positionally, so this order must match
               // AdDetailPresenter's constructor exactly.
               target.presenter = new AdDetailPresenter(fetchAndStoreAd, addLastViewedAd, favouritePager, addFavouriteAd, removeFavouriteAd, adInfoCache, deleteAd, accountProvider, mockServerDetector, eventTracker, clearLocalAd, getAdInfo, createOffer, updateOffer, resources);
               EventTracker hostTracker = component.provideEventTracker();
               // The tracker field gets a DelegateHost built with the constant 1 and another
               // provideEventTracker() result.
               target.tracker = new DelegateHost(1, hostTracker);
               // The URL view intent factory comes from the same provide method used for terms
               // links in cases 2 and 4.
               target.urlViewIntentFactory = component.provideExternalLinkIntentFactory();
            }
            return;
         }
         case 6: {
            MainActivity target = (MainActivity) activity;
            if (!target.injected) {
               target.injected = true;
               ActivityComponent component = (ActivityComponent) (MainActivity_GeneratedInjector) target.generatedComponent();
               NetworkComponent singletons = component.networkComponent;
               // The account provider is stored on the activity directly, and further lookups pass
               // it to the link handler and the presenter below.
               target.accountProvider = (AccountProvider) singletons.accountProviderProvider.get();
               DefaultLinkHandler defaultLinkHandler = new DefaultLinkHandler();
               // component.activity is the host activity that every AppLinkRouter and the
               // conversation handler receive.
               Activity hostActivity = component.activity;
               // Routers carry indices 0 to 5 and simple handlers 0 to 6, each index used once;
               // AppLinkHandler's parameter order, not these indices, decides which slot each one
               // fills.
               AppLinkRouter router0 = new AppLinkRouter(0, hostActivity);
               SimpleLinkHandler simpleHandler0 = new SimpleLinkHandler(0);
               AccountProvider linkAccountProvider = (AccountProvider) singletons.accountProviderProvider.get();
               AccountLinkHandler accountLinkHandler = new AccountLinkHandler(linkAccountProvider);
               AppLinkRouter router1 = new AppLinkRouter(1, hostActivity);
               SimpleLinkHandler simpleHandler1 = new SimpleLinkHandler(1);
               SimpleLinkHandler simpleHandler2 = new SimpleLinkHandler(2);
               SimpleLinkHandler simpleHandler4 = new SimpleLinkHandler(4);
               SimpleLinkHandler simpleHandler6 = new SimpleLinkHandler(6);
               AppLinkRouter router4 = new AppLinkRouter(4, hostActivity);
               AppLinkRouter router5 = new AppLinkRouter(5, hostActivity);
               StreamDisconnectLock navigationHelper = (StreamDisconnectLock) singletons.navigationHelperProvider.get();
               // A second AccountLinkHandler is built around the navigation helper instead of an
               // account provider.
               AccountLinkHandler navigationLinkHandler = new AccountLinkHandler(navigationHelper);
               SimpleLinkHandler simpleHandler5 = new SimpleLinkHandler(5);
               AppLinkRouter router2 = new AppLinkRouter(2, hostActivity);
               SimpleLinkHandler simpleHandler3 = new SimpleLinkHandler(3);
               StreamDisconnectLock profileNetworkStore = (StreamDisconnectLock) singletons.profileNetworkStoreProvider.get();
               // Conversation links need the host activity plus the profile network store.
               ConversationLinkHandler conversationLinkHandler = new ConversationLinkHandler(hostActivity, profileNetworkStore);
               AppLinkRouter router3 = new AppLinkRouter(3, hostActivity);
               // Seventeen handlers are passed positionally in the order built above, so inserting
               // or reordering one shifts every later argument.
               target.appLinkHandler = new AppLinkHandler(defaultLinkHandler, router0, simpleHandler0, accountLinkHandler, router1, simpleHandler1, simpleHandler2, simpleHandler4, simpleHandler6, router4, router5, navigationLinkHandler, simpleHandler5, router2, simpleHandler3, conversationLinkHandler,
                     router3);
               target.privacySettings = (PrivacySettings) singletons.privacySettingsProvider.get();
               target.signalHandler = (SignalSubscriber) singletons.signalSubscriberProvider.get();
               ConfigHolder toolbarConfig = (ConfigHolder) singletons.configHolderProvider.get();
               // The toolbar binding and the multi-type holder each take a ConfigHolder from their
               // own provider get() call.
               target.toolbarBinding = new ToolbarBinding(toolbarConfig);
               ConfigHolder holderConfig = (ConfigHolder) singletons.configHolderProvider.get();
               target.multiTypeHolder = new MultiTypeHolder(holderConfig);
               NetworkMessagingGatewayImpl messagingGateway = singletons.messagingGateway();
               // The unread-count caller wraps the messaging gateway, as the attachment uploader
               // does in case 0.
               UnreadCountCaller unreadCountCaller = new UnreadCountCaller(messagingGateway);
               OrderOffersRepository orderOffersRepository = (OrderOffersRepository) singletons.orderOffersRepositoryProvider.get();
               AccountProvider presenterAccountProvider = (AccountProvider) singletons.accountProviderProvider.get();
               EventTracker eventTracker = component.provideEventTracker();
               CategoryPathCollector categoryPathCollector = singletons.categoryPathCollector();
               StringResolver resources = (StringResolver) singletons.resourceProviderProvider.get();
               // This reads component.networkComponent again, the same field that singletons was
               // taken from.
               SearchParameterCache searchParameterCache = (SearchParameterCache) component.networkComponent.searchParameterCacheProvider.get();
               // Search parameters are saved through a saver around the cached parameters.
               SearchParametersSaver searchParametersSaver = new SearchParametersSaver(searchParameterCache);
               // Presenter argument order: unread counts, order offers, account provider, tracker,
               // category collector, resources, parameter saver.
               target.presenter = new SearchListingPresenter(unreadCountCaller, orderOffersRepository, presenterAccountProvider, eventTracker, categoryPathCollector, resources, searchParametersSaver);
               // The permission helper comes from the activity component's own provider, not from
               // the network component.
               target.permissionWrapper = (StoragePermissionHelper) component.storagePermissionHelperProvider.get();
               target.configValues = (RemoteConfigHelper) singletons.remoteConfigHelperProvider.get();
            }
            return;
         }
         case 7: {
            StartupErrorActivity target = (StartupErrorActivity) activity;
            if (!target.injected) {
               target.injected = true;
               // The network component is reached inline because nothing else from the activity
               // component is needed.
               NetworkComponent singletons = ((ActivityComponent) (StartupErrorActivity_GeneratedInjector) target.generatedComponent()).networkComponent;
               PrivacySettings privacySettings = (PrivacySettings) singletons.privacySettingsProvider.get();
               // The privacy settings are fetched twice, once for the presenter and once for the
               // activity field.
               target.presenter = new StartupPrivacyPresenter(privacySettings);
               target.privacySettings = (PrivacySettings) singletons.privacySettingsProvider.get();
            }
            return;
         }
         case 8: {
            DeclarationActivity target = (DeclarationActivity) activity;
            if (!target.injected) {
               target.injected = true;
               NetworkComponent singletons = ((ActivityComponent) (DeclarationActivity_GeneratedInjector) target.generatedComponent()).networkComponent;
               // Same MessageBus lookup as case 4, paired with the account provider for the
               // declaration presenter.
               MessageBus messageBus = (MessageBus) singletons.clockSourceProvider.get();
               AccountProvider accountProvider = (AccountProvider) singletons.accountProviderProvider.get();
               target.presenter = new AccountDeclarationPresenter(messageBus, accountProvider);
            }
            return;
         }
         default: {
            // Any kind without its own case lands here, so a wrong kind shows up as a
            // ClassCastException on this cast.
            FullscreenMapActivity target = (FullscreenMapActivity) activity;
            if (!target.injected) {
               target.injected = true;
               // Only the event tracker is injected for this screen.
               target.trackingEventUseCase = ((ActivityComponent) (FullscreenMapActivity_GeneratedInjector) target.generatedComponent()).provideEventTracker();
            }
            return;
         }
      }
   }
}
