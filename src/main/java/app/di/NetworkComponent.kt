/*
 * Wires the app's network layer into one application-wide Hilt graph. The component keeps one
 * lazily memoized provider per numbered binding, re-exposes many of them under extra field names
 * that screen injectors read, and builds gateways, mappers and use cases from those providers on
 * each call. Each numbered binding is a SwitchingProvider holding this component and its number,
 * wrapped by DoubleCheck or SingleCheck, so nothing is built until the first get() and later calls
 * return that same object. The create* methods call get() and cast the result to whatever the
 * constructor needs, then assemble new objects every time. The nested builders hand out Hilt's
 * activity-retained and service components once their required input has been set.
 */
package app.di

import access.DependencyAccess
import account.SyncAccount
import android.accounts.AccountManager
import android.content.Context
import app.account4.AccountProvider
import app.adapter.MultiTypeHolder
import app.auth.PhoneAuthApi
import app.category5.CategoryPathCollector
import app.category5.CategoryRefresher
import app.category5.FetchCategoryUseCase
import app.chat.ui.AdManagerBinding
import app.config2.MockServerDetector
import app.config2.ApiEndpoints
import app.drawing.ObjectHolder
import app.error.ErrorMapper
import app.forms.Clock
import com.oblera.scm.evrezo.utils.MessageBus as ClockSource
import app.forms.ErrorBodyConverter
import app.forms.ErrorLogger
import app.dispatch3.SharedHandler
import app.holder.ServiceHolder
import app.network.error.NetworkErrorMapper
import app.order.network.OrderApi
import app.dispatch5.PreferencesManager
import app.chat4.PushSessionManager
import app.retry.RetryPolicy
import auth.LocalAuthGateway
import category.repository.CategoryRepository
import dagger.internal.Preconditions
import com.google.firebase.messaging.y_2
import com.oblera.scm.evrezo.network.account.gateway.NetworkAccountGatewayImpl
import com.oblera.scm.evrezo.network.account.model.mapper.NetworkAccountStatusToAccountStatusMapper
import com.oblera.scm.evrezo.network.account.model.mapper.NetworkAccountToAccountMapper
import com.oblera.scm.evrezo.network.account.model.mapper.NetworkAddressToAddressMapper
import com.oblera.scm.evrezo.network.ad.gateway.NetworkAdGatewayImpl
import com.oblera.scm.evrezo.network.ad.gateway.NetworkFavouriteAdsGatewayImpl
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkAdCategoryToAdCategoryMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkAdFeatureToAdFeatureMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkAdStatisticsToAdStatisticsMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkAdToAdMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkBadgeToBadgeMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkContactInfoToContactInfoMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkContactOptionToContactOptionMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkCountableToCountableMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkDeleteReasonToDeleteReasonMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkRefusedReasonToRefusedReasonMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkUserAdToEditableAdMapper
import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkUserAdToUserAdMapper
import com.oblera.scm.evrezo.network.api.ApiCategorySuggester
import com.oblera.scm.evrezo.network.api.ApiClassified
import com.oblera.scm.evrezo.network.api.ApiDac7
import com.oblera.scm.evrezo.network.api.ApiDelivery
import com.oblera.scm.evrezo.network.api.ApiDraftAd
import com.oblera.scm.evrezo.network.api.ApiMessaging
import com.oblera.scm.evrezo.network.api.ApiOrder
import com.oblera.scm.evrezo.network.api.ApiProfile
import com.oblera.scm.evrezo.network.api.ApiSavedSearch
import com.oblera.scm.evrezo.network.api.ApiShop
import com.oblera.scm.evrezo.network.api.ApiStream
import com.oblera.scm.evrezo.network.api.ApiSuggestedAd
import com.oblera.scm.evrezo.network.api.ApiV2
import com.oblera.scm.evrezo.network.api.ApiV3
import com.oblera.scm.evrezo.network.api.EvrezoAPIService
import com.oblera.scm.evrezo.network.area.model.mapper.NetworkPropertyToSuburbMapper
import com.oblera.scm.evrezo.network.auth.gateway.NetworkAuthGatewayImpl
import com.oblera.scm.evrezo.network.basket.gateway.NetworkBasketGatewayImpl
import com.oblera.scm.evrezo.network.basket.mapper.BasketItemToNetworkBasketItemMapper
import com.oblera.scm.evrezo.network.basket.mapper.FeatureParametersToNetworkFeatureParametersMapper
import com.oblera.scm.evrezo.network.basket.mapper.NetworkBasketItemToBasketItemMapper
import com.oblera.scm.evrezo.network.basket.mapper.NetworkBasketToBasketMapper
import com.oblera.scm.evrezo.network.basket.mapper.NetworkFeatureParametersToFeatureParametersMapper
import com.oblera.scm.evrezo.network.basket.mapper.NetworkFeaturePriceToFeaturePriceToMapper
import com.oblera.scm.evrezo.network.category.gateway.NetworkCategoryGatewayImpl
import com.oblera.scm.evrezo.network.category.model.mapper.NetworkCategorySuggestionsToCategorySuggestionsMapper
import com.oblera.scm.evrezo.network.category.model.mapper.NetworkCategoryToCategoryMapper
import com.oblera.scm.evrezo.network.common.interceptor.AccountTokenRefresher
import com.oblera.scm.evrezo.network.common.interceptor.AuthorizeInterceptor
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkImageSizeVariationToImageSizeVariationMapper
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkImageToImageMapper
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkParameterToParameterMapper
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkPriceToPriceMapper
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkPropertyToPropertyMapper
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkRegionToRegionMapper
import com.oblera.scm.evrezo.network.config.gateway.NetworkConfigGatewayImpl
import com.oblera.scm.evrezo.network.config.model.mapper.NetworkFieldConfigToFieldConfigMapper
import com.oblera.scm.evrezo.network.config.model.mapper.NetworkFieldConfigToFieldConfigMapperLegacy
import com.oblera.scm.evrezo.network.dac7.gateway.NetworkDac7GatewayImpl
import com.oblera.scm.evrezo.network.dac7.model.mapper.Dac7UserDataToNetworkDac7RequestMapper
import com.oblera.scm.evrezo.network.dac7.model.mapper.NetworkDac7RequestResponseToDac7UserDataMapper
import com.oblera.scm.evrezo.network.delivery.gateway.NetworkDeliveryGatewayImpl
import com.oblera.scm.evrezo.network.delivery.model.mapper.NetworkDeliveryProviderToDeliveryProviderMapper
import com.oblera.scm.evrezo.network.delivery.model.mapper.NetworkDeliveryTrackingToDeliveryTrackingMapper
import com.oblera.scm.evrezo.network.delivery.model.mapper.NetworkDeliveryTypeToDeliveryTypeMapper
import com.oblera.scm.evrezo.network.delivery.model.mapper.NetworkOpeningHoursMapper
import com.oblera.scm.evrezo.network.delivery.model.mapper.NetworkPackagePointToPackagePoint
import com.oblera.scm.evrezo.network.di.ApiServiceModule
import com.oblera.scm.evrezo.network.di.NetworkModule
import com.oblera.scm.evrezo.network.editad.model.mapper.EditAdParametersToNetworkEditAdParametersMapper
import com.oblera.scm.evrezo.network.insertad.gateway.NetworkDraftAdGatewayImpl
import com.oblera.scm.evrezo.network.insertad.gateway.errorconverter.DraftAdErrorResponseConverter
import com.oblera.scm.evrezo.network.insertad.model.mapper.DraftAdParametersToNetworkDraftAdParameters
import com.oblera.scm.evrezo.network.insertad.model.mapper.InsertAdCustomErrorMapper
import com.oblera.scm.evrezo.network.insertad.model.mapper.InsertAdErrorMapper
import com.oblera.scm.evrezo.network.insertad.model.mapper.InsertAdParametersToNetworkInsertAdParametersMapper
import com.oblera.scm.evrezo.network.insertad.model.mapper.NetworkDraftAdToDraftAdMapper
import com.oblera.scm.evrezo.network.messaging.gateway.NetworkMessagingGatewayImpl
import com.oblera.scm.evrezo.network.messaging.model.mapper.NetworkMessageToMessageMapper
import com.oblera.scm.evrezo.network.messaging.model.mapper.NetworkUnreadMessageCountToIntMapper
import com.oblera.scm.evrezo.network.order.gateway.NetworkOrderGatewayImpl
import com.oblera.scm.evrezo.network.order.gateway.NetworkPaymentStatusMapper
import com.oblera.scm.evrezo.network.order.model.mapper.NetworkOfferInfoMapper
import com.oblera.scm.evrezo.network.order.model.mapper.NetworkOffersMapper
import com.oblera.scm.evrezo.network.order.model.mapper.NetworkOrderAdInfoToOrderAdInfoMapper
import com.oblera.scm.evrezo.network.order.model.mapper.NetworkOrderItemMapper
import com.oblera.scm.evrezo.network.order.model.mapper.NetworkOrderRequestMapper
import com.oblera.scm.evrezo.network.order.model.mapper.NetworkOrderToOrderMapper
import com.oblera.scm.evrezo.network.phone.gateway.NetworkPhoneGatewayImpl
import com.oblera.scm.evrezo.network.profile.gateway.NetworkProfileGatewayImpl
import com.oblera.scm.evrezo.network.profile.model.mapper.NetworkBusinessToBusinessMapper
import com.oblera.scm.evrezo.network.profile.model.mapper.NetworkLastActiveTimeToLastActiveTimeMapper
import com.oblera.scm.evrezo.network.profile.model.mapper.NetworkProfileToProfileMapper
import com.oblera.scm.evrezo.network.search.gateway.NetworkSavedSearchGatewayImpl
import com.oblera.scm.evrezo.network.search.mapper.NetworkSavedSearchToSavedSearchMapper
import com.oblera.scm.evrezo.network.shop.gateway.NetworkShopsGatewayImpl
import com.oblera.scm.evrezo.network.shop.model.mapper.NetworkShopToShopMapper
import com.oblera.scm.evrezo.network.shop.model.mapper.NetworkShopsToShopListPageMapper
import com.oblera.scm.evrezo.network.suggestion.gateway.NetworkVelleRenGatewayImpl
import com.oblera.scm.evrezo.network.suggestion.model.mapper.NetworkSuggestedAdToSuggestedAdMapper
import com.oblera.scm.evrezo.network.suggestion.model.mapper.NetworkVelleRenToVelleRenMapper
import com.oblera.scm.evrezo.persistence.database.EvrezoDatabase
import config.ConfigHolder
import settings.TrackingSettings
import app.consent.DidomiConsentManager
import app.consent.PrivacySettings
import context.ContextHolder
import image.ImageUrlProvider
import dagger.internal.Provider
import dagger.internal.DoubleCheck
import app.category.data.CategoryDataSource
import common.StreamDisconnectLock
import sync.FullScreenGalleryPresenter
import dagger.internal.SingleCheck
import navigation.DrawerNavigator
import app.user.UserRoleParser
import app.resources.StringResolver as AppResources
import scope.ScopeLookup
import scope.ScopeOwner
import session.SessionLookup
import social2.SessionHandler
import status.StatusLookup
import orderrequest.UpdateOrderRequestMapper as NoopTracker

/**
 * The constructor values stay public vals for the rest of the graph to read; configHolder is the
 * only one the shown methods read directly. The Hilt entry-point interfaces let Hilt's component
 * managers cast this singleton component to get the builders and the fragment-context flag, which
 * the overrides further down supply.
 */
class NetworkComponent(
    val apiServiceModule: ApiServiceModule,
    val configHolder: ConfigHolder,
    val drawerNavigator: DrawerNavigator,
    val networkModule: NetworkModule,
    val contextHolder: ContextHolder
) : RetryPolicy, AppComponent, DependencyAccess, ScopeLookup, ScopeOwner, SessionLookup, StatusLookup,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    dagger.hilt.components.SingletonComponent, dagger.hilt.internal.GeneratedComponent,
    dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    /**
     * self is simply this stored in a val. Every factory method reads its dependencies through it,
     * so self.x and this.x name the same field.
     */
    val self: NetworkComponent = this

    // Bindings are created on demand; the number selects the binding.
    @JvmField val mockServerDetectorProvider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 1))
    /**
     * Declaration order is not build order. DoubleCheck.provider only stores the
     * SwitchingProvider, so binding 3 is built the first time anything calls get() on it, possibly
     * while another binding is being built. No field initializer calls get(), so no binding runs
     * before the component is fully constructed. The one eager object in this list is
     * messagingManager, which is built together with the component.
     */
    @JvmField val provider3: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 3))
    @JvmField val provider2: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 2))
    @JvmField val provider9: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 9))
    @JvmField val provider10: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 10))
    /**
     * Several create* methods cast this binding's value to Context (AccountManager lookup, ad
     * binding, messaging gateway, SharedHandler). All of them therefore receive the same memoized
     * object.
     */
    @JvmField val contextProvider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 11))
    @JvmField val provider13: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 13))
    @JvmField val provider14: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 14))
    @JvmField val accountTokenRefresherProvider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 12))
    @JvmField val appResourcesProvider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 15))
    /** The app's hold on the messaging library (a singleton: EvrezoConversationActivity gets it). */
    @JvmField val messagingManager = messaging.MessagingManager()
    @JvmField val provider16: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 16))
    @JvmField val provider17: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 17))
    @JvmField val provider8: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 8))
    @JvmField val provider19: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 19))
    @JvmField val provider18: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 18))
    @JvmField val provider20: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 20))
    @JvmField val provider7: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 7))
    @JvmField val provider6: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 6))
    @JvmField val provider5: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 5))
    @JvmField val provider4: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 4))
    @JvmField val provider0: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 0))
    @JvmField val provider23: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 23))
    /**
     * Field names and selector numbers do not follow one order; for example, this field uses
     * selector 22 and the next uses 24. When tracing a binding, follow the number passed to
     * SwitchingProvider, not the field's position or name.
     */
    @JvmField val evrezoApiServiceProvider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 22))
    @JvmField val apiV2Provider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 24))
    @JvmField val provider26: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 26))
    /**
     * Shared by the account, auth and shops gateways, and re-exposed as tokenStore. Every holder
     * of either name gets this single ErrorMapper instance.
     */
    @JvmField val errorMapperProvider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 25))
    @JvmField val errorBodyConverterProvider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 27))
    @JvmField val provider28: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 28))
    /**
     * One PreferencesManager for the whole component: the category gateway, the push session
     * manager and the saved-ads store all read it. It is also re-exposed as featureFlags.
     */
    @JvmField val preferencesManagerProvider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 30))
    /**
     * Because this is DoubleCheck-wrapped, the two get() calls in createAreaLookup return the same
     * database. The first of them may be the call that builds it.
     */
    @JvmField val databaseProvider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 33))
    @JvmField val categoryRepositoryProvider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 32))
    @JvmField val provider37: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 37))
    @JvmField val provider36: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 36))
    @JvmField val apiCategorySuggesterProvider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 35))
    @JvmField val categoryRefresherProvider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 34))
    @JvmField val provider39: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 39))
    /**
     * createImageCache casts this value to DidomiConsentManager and createAdManagerBinding casts
     * it to PrivacySettings. The single memoized object must therefore be an instance of both, or
     * the cast in the other method throws ClassCastException.
     */
    @JvmField val privacySettingsProvider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 38))
    @JvmField val provider31: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 31))
    /**
     * createSyncAccount casts this value to the class imported as ClockSource. It is also
     * re-exposed as inputFieldValidatorsProvider.
     */
    @JvmField val clockSourceProvider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 40))
    /**
     * Re-exposed twice, as accountStorage and bindAccountStorage. Both names and createSyncAccount
     * share this one LocalAuthGateway.
     */
    @JvmField val localAuthGatewayProvider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 29))
    @JvmField val provider41: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 41))
    @JvmField val serviceHolderProvider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 43))
    /**
     * This one memoized AccountProvider is reached four ways: fieldConfigProvider,
     * configRepositoryProvider, the accountProvider field and accountProvider(). The config
     * gateway's field mapper uses it too.
     */
    @JvmField val accountProviderProvider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 42))
    @JvmField val provider44: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 44))
    @JvmField val provider46: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 46))
    @JvmField val apiMessagingProvider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 45))
    @JvmField val provider49: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 49))
    @JvmField val provider51: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 51))
    @JvmField val provider50: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 50))
    @JvmField val provider48: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 48))
    @JvmField val apiStreamProvider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 47))
    @JvmField val provider21: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 21))
    @JvmField val provider53: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 53))
    @JvmField val provider52: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 52))
    @JvmField val provider55: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 55))
    @JvmField val apiDeliveryProvider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 54))
    @JvmField val networkErrorMapperProvider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 56))
    @JvmField val provider57: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 57))
    @JvmField val provider60: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 60))
    @JvmField val provider59: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 59))
    @JvmField val provider58: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 58))
    @JvmField val provider64: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 64))
    @JvmField val provider63: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 63))
    @JvmField val imageUrlProviderProvider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 62))
    @JvmField val provider61: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 61))
    @JvmField val provider65: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 65))
    @JvmField val provider66: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 66))
    @JvmField val provider67: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 67))
    @JvmField val provider69: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 69))
    @JvmField val apiClassifiedProvider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 68))
    @JvmField val apiV3Provider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 70))
    @JvmField val provider71: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 71))
    @JvmField val provider75: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 75))
    @JvmField val provider74: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 74))
    @JvmField val provider73: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 73))
    @JvmField val apiOrderProvider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 72))
    @JvmField val orderApiProvider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 76))
    @JvmField val phoneAuthApiProvider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 77))
    @JvmField val provider78: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 78))
    @JvmField val provider80: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 80))
    @JvmField val provider79: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 79))
    @JvmField val provider81: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 81))
    @JvmField val provider82: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 82))
    @JvmField val provider83: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 83))
    @JvmField val provider85: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 85))
    /**
     * Unlike the others, selectors 84 and 114 are built as SwitchingProvider and wrapped with
     * SingleCheck instead of DoubleCheck.
     */
    @JvmField val provider84: Provider<*> = SingleCheck.provider<Any>(SwitchingProvider(this, 84))
    @JvmField val provider87: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 87))
    @JvmField val apiSavedSearchProvider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 86))
    @JvmField val provider88: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 88))
    @JvmField val provider90: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 90))
    @JvmField val apiShopProvider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 89))
    @JvmField val provider92: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 92))
    @JvmField val apiDac7Provider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 91))
    @JvmField val provider95: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 95))
    @JvmField val provider94: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 94))
    @JvmField val apiDraftAdProvider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 93))
    @JvmField val draftAdErrorResponseConverterProvider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 96))
    @JvmField val provider98: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 98))
    @JvmField val apiProfileProvider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 97))
    @JvmField val provider100: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 100))
    @JvmField val provider99: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 99))
    @JvmField val provider102: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 102))
    @JvmField val provider101: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 101))
    @JvmField val provider103: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 103))
    @JvmField val provider104: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 104))
    @JvmField val provider105: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 105))
    @JvmField val provider106: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 106))
    @JvmField val provider107: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 107))
    @JvmField val provider109: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 109))
    @JvmField val provider108: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 108))
    @JvmField val provider111: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 111))
    @JvmField val apiSuggestedAdProvider: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 110))
    @JvmField val provider113: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 113))
    @JvmField val provider112: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 112))
    /**
     * SingleCheck caches the first value without taking a lock. Concurrent first calls may each
     * run the SwitchingProvider before one result is kept. DoubleCheck's locking guarantees a
     * single build.
     */
    @JvmField val provider114: Provider<*> = SingleCheck.provider<Any>(SwitchingProvider(this, 114))
    @JvmField val provider116: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 116))
    @JvmField val provider115: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 115))
    @JvmField val provider117: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 117))
    @JvmField val provider119: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 119))
    @JvmField val provider118: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 118))
    @JvmField val provider123: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 123))
    @JvmField val provider122: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 122))
    @JvmField val provider125: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 125))
    @JvmField val provider124: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 124))
    @JvmField val provider121: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 121))
    @JvmField val provider120: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 120))
    @JvmField val provider126: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider(this, 126))

    // The screens' injectors read some of the bindings above under other names: each name below is
    // the same provider (the type the injector casts it to in the comment).
    @JvmField val fieldConfigProvider: Provider<*> = accountProviderProvider // AccountProvider
    /**
     * Alias fields copy the reference held by an earlier field. Kotlin runs property initializers
     * top to bottom, so an alias must stay below its source. Referring to a field declared later
     * would copy a null that stays null. Here accountStorage and bindAccountStorage both point at
     * the localAuthGatewayProvider object.
     */
    @JvmField val accountStorage: Provider<*> = localAuthGatewayProvider // LocalAuthGateway
    /**
     * sessionManager, resourcesProvider and stringResolverProvider are three names for
     * appResourcesProvider, so all three give the same object.
     */
    @JvmField val sessionManager: Provider<*> = appResourcesProvider // StringResolver
    /**
     * suggestionProvider and searchParameterCacheProvider are both provider66 and return one
     * shared instance.
     */
    @JvmField val suggestionProvider: Provider<*> = provider66 // SearchParameterCache
    /**
     * profileProvider and imageLoaderProvider are both provider58.
     */
    @JvmField val profileProvider: Provider<*> = provider58 // the image loader (Picasso)
    @JvmField val offersProvider: Provider<*> = provider65 // IoSchedulerProvider
    @JvmField val suggestedAdProvider: Provider<*> = provider71 // SyncScheduler
    @JvmField val adCacheProvider: Provider<*> = provider67 // AdCache
    @JvmField val imageLoader: Provider<*> = privacySettingsProvider // PrivacySettings
    @JvmField val paymentStatusProvider: Provider<*> = provider61 // NetworkAwareImageUrlProvider
    @JvmField val profileGatewayProvider: Provider<*> = provider115 // BigGalleryAdUnit
    @JvmField val phoneMapperProvider: Provider<*> = provider78 // SubscriptionRegistry
    @JvmField val basketStorage: Provider<*> = categoryRepositoryProvider // CategoryRepository
    @JvmField val basketCounter: Provider<*> = categoryRefresherProvider // CategoryRefresher
    @JvmField val apiDac7: Provider<*> = provider41 // AreaSyncTask
    @JvmField val apiV2: Provider<*> = apiV2Provider // ApiV2
    @JvmField val context: Provider<*> = contextProvider // Context
    @JvmField val signalSubscriberProvider: Provider<*> = provider0 // SignalSubscriber
    @JvmField val brazeAnalyticsProvider: Provider<*> = provider31 // BrazeAnalytics
    @JvmField val resourceProviderProvider: Provider<*> = provider126 // ResourceProvider
    /**
     * This alias reads the SingleCheck-wrapped binding 84, so it caches without a lock like its
     * source.
     */
    @JvmField val orderOffersRepositoryProvider: Provider<*> = provider84 // OrderOffersRepository
    @JvmField val accountSettings: Provider<*> = serviceHolderProvider // ServiceHolder
    @JvmField val resourcesProvider: Provider<*> = appResourcesProvider // StringResolver
    @JvmField val inputFieldValidatorsProvider: Provider<*> = clockSourceProvider // the G3 bus (MessageBus) AccountDeclarationPresenter takes
    @JvmField val featureFlags: Provider<*> = preferencesManagerProvider // PreferencesManager
    @JvmField val cartMapperProvider: Provider<*> = provider101 // ApiGeo (the public transport stations)
    @JvmField val homeAdProvider: Provider<*> = provider106 // HomeAdProvider
    @JvmField val bindAccountStorage: Provider<*> = localAuthGatewayProvider // LocalAuthGateway
    @JvmField val accountTokenRefresher: Provider<*> = accountTokenRefresherProvider // AccountTokenRefresher
    @JvmField val evrezoApiService: Provider<*> = evrezoApiServiceProvider // EvrezoAPIService
    /**
     * Despite its name, tokenStore hands out the errorMapperProvider object.
     */
    @JvmField val tokenStore: Provider<*> = errorMapperProvider // ErrorMapper
    @JvmField val searchParameterCacheProvider: Provider<*> = provider66 // SearchParameterCache
    /**
     * settingsProvider is mockServerDetectorProvider. The factories cast that same value to
     * config.EnvironmentConfig, MockServerDetector and ApiEndpoints, so the one object must be all
     * three.
     */
    @JvmField val settingsProvider: Provider<*> = mockServerDetectorProvider // MockServerDetector
    @JvmField val stringResolverProvider: Provider<*> = appResourcesProvider // StringResolver
    @JvmField val networkErrorHandlerProvider: Provider<*> = networkErrorMapperProvider // NetworkErrorMapper
    /**
     * Another name for accountProviderProvider, alongside fieldConfigProvider and the
     * accountProvider field.
     */
    @JvmField val configRepositoryProvider: Provider<*> = accountProviderProvider // the draft use cases' AccountProvider
    // The remote config and its holder are the module the component is built with.
    @JvmField val configHolderProvider: Provider<*> = Provider<Any> { configHolder } // ConfigHolder
    /**
     * module is the configHolder reference itself, exposed as a plain field rather than a
     * provider.
     */
    @JvmField val module: ConfigHolder = configHolder // the context module: InjectableFragment reads module.provider (the app context)
    /**
     * The lambda reads configHolder.configValues on every get(). Callers therefore see whatever
     * the property returns at that moment, not a value captured when the component was built.
     */
    @JvmField val remoteConfigHelperProvider: Provider<*> = Provider<Any> { configHolder.configValues } // RemoteConfigHelper
    /**
     * orderProvider shares remoteConfigHelperProvider, so it too reads configValues at call time.
     */
    @JvmField val orderProvider: Provider<*> = remoteConfigHelperProvider // RemoteConfigHelper
    // The home page's category list (CategoryListView) reads these three.
    @JvmField val apiHomeCategoriesProvider: Provider<*> = provider108 // ApiHomeCategories
    @JvmField val imageLoaderProvider: Provider<*> = provider58 // the image loader (Picasso)
    /**
     * Wrapping a plain lambda in DoubleCheck gives the same once-only creation as the numbered
     * bindings, without a selector. The two stores below work the same way, and the saved-ads
     * store resolves the preferences manager only on its own first get().
     */
    @JvmField val categoryDataSourceProvider: Provider<*> = DoubleCheck.provider<Any>(Provider<Any> { CategoryDataSource() }) // the home tiles' cache, one for the app
    // The ad page's use cases keep the last viewed ads and the favourite ids in this device store, one for the app.
    @JvmField val savedAdsStoreProvider: Provider<*> = DoubleCheck.provider<Any>(Provider<Any> { FullScreenGalleryPresenter(preferencesManagerProvider.get() as PreferencesManager) })
    // The main screen's link handlers share one chat disconnect lock (the account and conversation links take it).
    @JvmField val navigationHelperProvider: Provider<*> = DoubleCheck.provider<Any>(Provider<Any> { StreamDisconnectLock() })
    /**
     * profileNetworkStoreProvider is the very DoubleCheck object of navigationHelperProvider. Both
     * names yield one StreamDisconnectLock.
     */
    @JvmField val profileNetworkStoreProvider: Provider<*> = navigationHelperProvider

    /**
     * These accessors delegate to create* methods and cache nothing, so two calls give two
     * separate gateways. Only the dependencies inside each gateway are shared through the memoized
     * providers.
     */
    fun accountGateway(): NetworkAccountGatewayImpl = createAccountGateway()
    fun adGateway(): NetworkAdGatewayImpl = createAdGateway()
    fun favouriteAdsGateway(): NetworkFavouriteAdsGatewayImpl = createFavouriteAdsGateway()
    fun messagingGateway(): NetworkMessagingGatewayImpl = createMessagingGateway()
    fun orderGateway(): NetworkOrderGatewayImpl = createOrderGateway()
    fun categoryPathCollector(): CategoryPathCollector = createCategoryPathCollector()
    /**
     * syncAccount, phoneDataSource, createAccountUseCase and accountApi each call
     * createSyncAccount. Each call yields a separate SyncAccount with its own new account and auth
     * gateways.
     */
    fun syncAccount(): SyncAccount = createSyncAccount()
    fun phoneDataSource(): SyncAccount = createSyncAccount() // the account refresh the phone check (PhoneNumberCheck) polls
    fun createAccountUseCase(): SyncAccount = createSyncAccount() // the phone use cases' account refresh (DeletePhoneNumber, SetPrimaryPhone*)
    /**
     * areaRepository and createSyncManager both run createAreaLookup, so each call builds a
     * separate object over the same database instance.
     */
    fun areaRepository(): y_2 = createAreaLookup() // the area lookup the AreaUpdateBy* use cases take
    /**
     * The field gives the provider and accountProvider() gives its cast instance. Both resolve to
     * the one memoized AccountProvider.
     */
    @JvmField val accountProvider: Provider<*> = accountProviderProvider // AccountProvider (ChangeDataDialog)
    fun accountProvider(): AccountProvider = accountProviderProvider.get() as AccountProvider // the insert form's name
    fun accountApi(): SyncAccount = createSyncAccount() // ModifyAccount's account refresh (ChangeDataDialog)
    fun accountMapper(): NetworkAccountGatewayImpl = createAccountGateway() // ModifyAccount's gateway (ChangeDataDialog)
    /**
     * Returns a new FetchCategoryUseCase on each call; only its repository and refresher are
     * shared.
     */
    fun createBasketRepository(): FetchCategoryUseCase = createFetchCategoryUseCase()
    fun adRepository(): NetworkAdGatewayImpl = createAdGateway()
    fun draftAdRepository(): NetworkDraftAdGatewayImpl = createDraftAdGateway()
    fun createSyncManager(): y_2 = createAreaLookup() // the area lookup the area use cases and AreaSyncTask take
    fun createBasketUseCase(): CategoryPathCollector = createCategoryPathCollector() // SearchPresenter's and DelegatingHandler(15)'s path collector

    /**
     * The local auth gateway, service holder and clock source come from memoized providers and are
     * shared. The account and auth gateways are built fresh for this SyncAccount. The argument
     * order must match SyncAccount's constructor.
     */
    fun createSyncAccount(): SyncAccount = SyncAccount(
        self.localAuthGatewayProvider.get() as LocalAuthGateway,
        self.serviceHolderProvider.get() as ServiceHolder,
        self.createAccountGateway(),
        self.createAuthGateway(),
        self.clockSourceProvider.get() as ClockSource
    )

    /**
     * Each manager gets a new messaging gateway and its own ErrorLogger, but shares the
     * component's PreferencesManager.
     */
    fun createPushSessionManager(): PushSessionManager = PushSessionManager(
        self.createMessagingGateway(),
        self.preferencesManagerProvider.get() as PreferencesManager,
        ErrorLogger()
    )

    /**
     * AccountManager.get is the Android lookup for the context taken from contextProvider. The
     * manager goes through Preconditions.checkNotNullFromProvides before the refresher and resources
     * providers are resolved.
     */
    fun createAuthorizeInterceptor(): AuthorizeInterceptor {
        // If contextProvider's value is not a Context, this cast throws ClassCastException before
        // any other dependency is touched.
        val manager = AccountManager.get(self.contextProvider.get() as Context)
        // A null manager makes Dagger's checkNotNullFromProvides throw NullPointerException. The
        // method then exits before the token refresher or resources binding is built for the first
        // time.
        Preconditions.checkNotNullFromProvides(manager)
        val refresher = self.accountTokenRefresherProvider.get() as AccountTokenRefresher
        val resources = self.appResourcesProvider.get() as AppResources
        val logger = ErrorLogger()
        // Each interceptor gets its own ErrorLogger. The refresher and resources are the
        // component's shared instances.
        return AuthorizeInterceptor(manager, refresher, resources, logger)
    }

    /** The tracking settings (the user's consent per vendor) that the analytics trackers and the start's initializer take; a new one per call. */
    fun createImageCache(): TrackingSettings =
        TrackingSettings(self.privacySettingsProvider.get() as DidomiConsentManager)

    /**
     * Builds a new binding per call from the shared context and the consent object.
     * createImageCache above casts that same object to its other type and also returns a new
     * TrackingSettings each time.
     */
    fun createAdManagerBinding(): AdManagerBinding =
        AdManagerBinding(self.contextProvider.get() as Context, self.privacySettingsProvider.get() as PrivacySettings)

    /**
     * Each path collector gets its own FetchCategoryUseCase from createFetchCategoryUseCase.
     */
    fun createFetchCategoryUseCase(): FetchCategoryUseCase = FetchCategoryUseCase(
        self.categoryRepositoryProvider.get() as CategoryRepository,
        self.categoryRefresherProvider.get() as CategoryRefresher
    )

    /**
     * Each collector gets its own use case and logger. Collectors still share one
     * CategoryRepository and one CategoryRefresher through those providers.
     */
    fun createCategoryPathCollector(): CategoryPathCollector = CategoryPathCollector(
        self.createFetchCategoryUseCase(),
        ErrorLogger()
    )

    /**
     * databaseProvider.get() is called once per DAO, so each DAO comes from whatever instance that
     * call returns. Each DAO passes through Preconditions.checkNotNullFromProvides before y_2 is built.
     */
    fun createAreaLookup(): y_2 {
        // If no one has asked for the database yet, this get() is the call that builds it.
        val cityDao = (self.databaseProvider.get() as EvrezoDatabase).getCityDao()
        Preconditions.checkNotNullFromProvides(cityDao)
        // The DoubleCheck wrapper returns the same database as the line above, so both DAOs come
        // from one instance.
        val regionDao = (self.databaseProvider.get() as EvrezoDatabase).getRegionDao()
        Preconditions.checkNotNullFromProvides(regionDao)
        // A new UserRoleParser and SessionHandler are made per call. The literal arguments are
        // fixed and nothing here depends on input.
        return y_2(cityDao, regionDao, UserRoleParser(8), SessionHandler(8), 2)
    }

    /**
     * Reads configHolder.config at call time and wraps the shared context in a new SharedHandler.
     * The detector is cast to config.EnvironmentConfig here.
     */
    fun createObjectHolder(): ObjectHolder = ObjectHolder(
        self.configHolder.config,
        self.mockServerDetectorProvider.get() as config.EnvironmentConfig,
        SharedHandler(self.contextProvider.get() as Context)
    )

    /**
     * The two APIs, error mapper and body converter are shared instances; only the status mapper
     * is new per gateway.
     */
    fun createAccountGateway(): NetworkAccountGatewayImpl = NetworkAccountGatewayImpl(
        self.apiV2Provider.get() as ApiV2,
        self.evrezoApiServiceProvider.get() as EvrezoAPIService,
        self.errorMapperProvider.get() as ErrorMapper,
        self.errorBodyConverterProvider.get() as ErrorBodyConverter,
        NetworkAccountStatusToAccountStatusMapper()
    )

    /**
     * buildAdMapper runs three times here, once for user ads, once on its own and once for
     * editable ads, so three independent mapper trees are made. The detector is cast to
     * config.EnvironmentConfig for the insert mapper and to MockServerDetector for the edit
     * mapper. appResourcesProvider is read twice but returns one object.
     */
    fun createAdGateway(): NetworkAdGatewayImpl = NetworkAdGatewayImpl(
        self.apiV2Provider.get() as ApiV2,
        self.apiClassifiedProvider.get() as ApiClassified,
        NetworkUserAdToUserAdMapper(
            buildAdMapper(),
            NetworkAdFeatureToAdFeatureMapper(NetworkPriceToPriceMapper())
        ),
        buildAdMapper(),
        NetworkDeleteReasonToDeleteReasonMapper(),
        self.apiV3Provider.get() as ApiV3,
        NetworkUserAdToEditableAdMapper(
            self.appResourcesProvider.get() as AppResources,
            buildAdMapper()
        ),
        InsertAdParametersToNetworkInsertAdParametersMapper(
            self.mockServerDetectorProvider.get() as config.EnvironmentConfig
        ),
        EditAdParametersToNetworkEditAdParametersMapper(
            self.mockServerDetectorProvider.get() as MockServerDetector
        ),
        InsertAdErrorMapper(
            self.errorBodyConverterProvider.get() as ErrorBodyConverter,
            InsertAdCustomErrorMapper(self.appResourcesProvider.get() as AppResources)
        ),
        NetworkCountableToCountableMapper()
    )

    /**
     * Builds its own account mapper tree with new address and image mappers. The detector is cast
     * to MockServerDetector.
     */
    fun createAuthGateway(): NetworkAuthGatewayImpl = NetworkAuthGatewayImpl(
        self.evrezoApiServiceProvider.get() as EvrezoAPIService,
        self.apiV2Provider.get() as ApiV2,
        self.errorMapperProvider.get() as ErrorMapper,
        NetworkAccountToAccountMapper(
            NetworkAddressToAddressMapper(),
            NetworkImageToImageMapper(NetworkImageSizeVariationToImageSizeVariationMapper())
        ),
        self.errorBodyConverterProvider.get() as ErrorBodyConverter,
        self.mockServerDetectorProvider.get() as MockServerDetector
    )

    /**
     * One more buildAdMapper tree sits inside the basket item mapper. The feature-parameter mapper
     * gets the shared resources object.
     */
    fun createBasketGateway(): NetworkBasketGatewayImpl = NetworkBasketGatewayImpl(
        self.apiV2Provider.get() as ApiV2,
        NetworkBasketToBasketMapper(
            NetworkBasketItemToBasketItemMapper(
                buildAdMapper(),
                NetworkFeatureParametersToFeatureParametersMapper(
                    self.appResourcesProvider.get() as AppResources
                ),
                NetworkFeaturePriceToFeaturePriceToMapper()
            )
        ),
        BasketItemToNetworkBasketItemMapper(
            FeatureParametersToNetworkFeatureParametersMapper()
        ),
        self.errorBodyConverterProvider.get() as ErrorBodyConverter
    )

    /**
     * Apart from two new mappers, every argument is a shared instance, including the preferences
     * manager.
     */
    fun createCategoryGateway(): NetworkCategoryGatewayImpl = NetworkCategoryGatewayImpl(
        self.apiV2Provider.get() as ApiV2,
        self.apiCategorySuggesterProvider.get() as ApiCategorySuggester,
        NetworkCategoryToCategoryMapper(),
        NetworkCategorySuggestionsToCategorySuggestionsMapper(),
        self.preferencesManagerProvider.get() as PreferencesManager
    )

    /**
     * The legacy and current field mappers each get their own NetworkPropertyToPropertyMapper, and
     * three separate ErrorLoggers are made in all. The accountProvider passed in is the
     * component-wide instance.
     */
    fun createConfigGateway(): NetworkConfigGatewayImpl = NetworkConfigGatewayImpl(
        self.apiV2Provider.get() as ApiV2,
        NetworkFieldConfigToFieldConfigMapperLegacy(
            NetworkPropertyToPropertyMapper(ErrorLogger())
        ),
        NetworkFieldConfigToFieldConfigMapper(
            NetworkPropertyToPropertyMapper(ErrorLogger()),
            self.appResourcesProvider.get() as AppResources,
            ErrorLogger(),
            self.accountProviderProvider.get() as AccountProvider
        ),
        NetworkPropertyToSuburbMapper(),
        self.errorBodyConverterProvider.get() as ErrorBodyConverter
    )

    /**
     * Uses the shared Dac7 API and body converter with two new request and response mappers.
     */
    fun createDac7Gateway(): NetworkDac7GatewayImpl = NetworkDac7GatewayImpl(
        self.apiDac7Provider.get() as ApiDac7,
        Dac7UserDataToNetworkDac7RequestMapper(),
        NetworkDac7RequestResponseToDac7UserDataMapper(),
        self.errorBodyConverterProvider.get() as ErrorBodyConverter
    )

    /**
     * This gateway takes both error paths, the shared body converter and the shared network error
     * mapper, plus new tracking, provider and package-point mappers.
     */
    fun createDeliveryGateway(): NetworkDeliveryGatewayImpl = NetworkDeliveryGatewayImpl(
        self.apiV2Provider.get() as ApiV2,
        self.apiDeliveryProvider.get() as ApiDelivery,
        NetworkDeliveryTrackingToDeliveryTrackingMapper(),
        self.errorBodyConverterProvider.get() as ErrorBodyConverter,
        NetworkDeliveryProviderToDeliveryProviderMapper(
            NetworkDeliveryTypeToDeliveryTypeMapper()
        ),
        NetworkPackagePointToPackagePoint(NetworkOpeningHoursMapper()),
        self.networkErrorMapperProvider.get() as NetworkErrorMapper
    )

    /**
     * appResourcesProvider is read twice, and both mappers get the same resources object. The
     * draft error converter is the shared DoubleCheck instance.
     */
    fun createDraftAdGateway(): NetworkDraftAdGatewayImpl = NetworkDraftAdGatewayImpl(
        self.apiDraftAdProvider.get() as ApiDraftAd,
        NetworkDraftAdToDraftAdMapper(self.appResourcesProvider.get() as AppResources),
        DraftAdParametersToNetworkDraftAdParameters(self.appResourcesProvider.get() as AppResources),
        self.draftAdErrorResponseConverterProvider.get() as DraftAdErrorResponseConverter
    )

    /**
     * Takes the shared ApiV2 and ApiMessaging instances and one new ad mapper tree.
     */
    fun createFavouriteAdsGateway(): NetworkFavouriteAdsGatewayImpl = NetworkFavouriteAdsGatewayImpl(
        self.apiV2Provider.get() as ApiV2,
        self.apiMessagingProvider.get() as ApiMessaging,
        buildAdMapper()
    )

    /**
     * The detector is cast to ApiEndpoints here, the third type this one object is expected to
     * satisfy. Context is the shared app binding.
     */
    fun createMessagingGateway(): NetworkMessagingGatewayImpl = NetworkMessagingGatewayImpl(
        self.apiMessagingProvider.get() as ApiMessaging,
        self.apiStreamProvider.get() as ApiStream,
        ErrorLogger(),
        self.mockServerDetectorProvider.get() as ApiEndpoints,
        NetworkMessageToMessageMapper(),
        NetworkUnreadMessageCountToIntMapper(),
        self.contextProvider.get() as Context
    )

    /**
     * The class imported as NoopTracker and all five mappers are new per gateway. The order APIs,
     * network error mapper and image URL provider are shared.
     */
    fun createOrderGateway(): NetworkOrderGatewayImpl = NetworkOrderGatewayImpl(
        self.apiOrderProvider.get() as ApiOrder,
        self.orderApiProvider.get() as OrderApi,
        NetworkOrderAdInfoToOrderAdInfoMapper(),
        NetworkOrderToOrderMapper(),
        NetworkOrderRequestMapper(),
        NoopTracker(),
        self.networkErrorMapperProvider.get() as NetworkErrorMapper,
        NetworkPaymentStatusMapper(),
        NetworkOffersMapper(NetworkOfferInfoMapper()),
        NetworkOrderItemMapper(self.imageUrlProviderProvider.get() as ImageUrlProvider)
    )

    /**
     * All three arguments are shared providers, so repeated calls differ only in the gateway
     * object itself.
     */
    fun createPhoneGateway(): NetworkPhoneGatewayImpl = NetworkPhoneGatewayImpl(
        self.phoneAuthApiProvider.get() as PhoneAuthApi,
        self.apiV2Provider.get() as ApiV2,
        self.errorBodyConverterProvider.get() as ErrorBodyConverter
    )

    /**
     * Each profile gateway gets a new Clock for its last-active-time mapper.
     */
    fun createProfileGateway(): NetworkProfileGatewayImpl = NetworkProfileGatewayImpl(
        self.apiProfileProvider.get() as ApiProfile,
        NetworkProfileToProfileMapper(
            NetworkAddressToAddressMapper(),
            NetworkBusinessToBusinessMapper(),
            NetworkLastActiveTimeToLastActiveTimeMapper(Clock(), self.appResourcesProvider.get() as AppResources)
        )
    )

    /**
     * Uses the shared ApiV2 and ApiSavedSearch instances with a new mapper.
     */
    fun createSavedSearchGateway(): NetworkSavedSearchGatewayImpl = NetworkSavedSearchGatewayImpl(
        self.apiV2Provider.get() as ApiV2,
        self.apiSavedSearchProvider.get() as ApiSavedSearch,
        NetworkSavedSearchToSavedSearchMapper()
    )

    /**
     * Two separate NetworkShopToShopMapper instances are made, one inside the list-page mapper and
     * one passed on its own.
     */
    fun createShopsGateway(): NetworkShopsGatewayImpl = NetworkShopsGatewayImpl(
        self.apiShopProvider.get() as ApiShop,
        self.apiV3Provider.get() as ApiV3,
        NetworkShopsToShopListPageMapper(NetworkShopToShopMapper()),
        NetworkShopToShopMapper(),
        self.errorMapperProvider.get() as ErrorMapper
    )

    /**
     * The suggested-ad mapper gets the shared resources object.
     */
    fun createVelleRenGateway(): NetworkVelleRenGatewayImpl = NetworkVelleRenGatewayImpl(
        self.apiSuggestedAdProvider.get() as ApiSuggestedAd,
        NetworkVelleRenToVelleRenMapper(
            NetworkSuggestedAdToSuggestedAdMapper(self.appResourcesProvider.get() as AppResources)
        )
    )

    /**
     * Shares the order API and network error mapper with createOrderGateway but builds its own
     * item mapper. The literal argument is passed as it stands.
     */
    fun createOrderSyncStrategy(): y_2 = y_2(
        self.orderApiProvider.get() as OrderApi,
        NetworkOrderItemMapper(self.imageUrlProviderProvider.get() as ImageUrlProvider),
        UserRoleParser(25),
        NoopTracker(),
        self.networkErrorMapperProvider.get() as NetworkErrorMapper
    )

    /**
     * Calls createProfileGateway, so every holder has a private gateway and Clock. Only the
     * network error mapper is shared.
     */
    fun createProfileHolder(): ObjectHolder {
        val gateway = self.createProfileGateway()
        val clock = Clock()
        val mapper = self.networkErrorMapperProvider.get() as NetworkErrorMapper
        return ObjectHolder(gateway, clock, mapper)
    }

    /** Hilt's fragment context fix stays on: the graph binds no flag that disables it. */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /** Hilt's activity-retained components start here (one per activity, kept across its recreations). */
    override fun retainedComponentBuilder(): dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder =
        RetainedCBuilder(this)

    /** Hilt's service components start here (one per service). */
    override fun serviceComponentBuilder(): dagger.hilt.android.internal.builders.ServiceComponentBuilder =
        ServiceCBuilder(this)

    /** Hilt's builder of the activity-retained component ([ApplicationComponent]). */
    class RetainedCBuilder(private val component: NetworkComponent) :
        dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        // Stays null until savedStateHandleHolder is called on this builder.
        private var holder: dagger.hilt.android.internal.managers.SavedStateHandleHolder? = null

        // apply returns this same builder, so the setter can be chained before build().
        override fun savedStateHandleHolder(
            savedStateHandleHolder: dagger.hilt.android.internal.managers.SavedStateHandleHolder
        ): RetainedCBuilder = apply { holder = savedStateHandleHolder }

        // Throws IllegalStateException naming the holder class if the setter was never called.
        // Otherwise it returns a new ApplicationComponent over this component.
        override fun build(): dagger.hilt.android.components.ActivityRetainedComponent {
            checkNotNull(holder) { dagger.hilt.android.internal.managers.SavedStateHandleHolder::class.java.canonicalName + " must be set" }
            return ApplicationComponent(component)
        }
    }

    /** Hilt's builder of the service component ([ViewModelComponent]). */
    class ServiceCBuilder(private val component: NetworkComponent) :
        dagger.hilt.android.internal.builders.ServiceComponentBuilder {
        /**
         * Stays null until service is called on this builder.
         */
        private var service: android.app.Service? = null

        /**
         * Returns this builder after storing the service, for chaining.
         */
        override fun service(service: android.app.Service): ServiceCBuilder = apply { this.service = service }

        /**
         * Throws IllegalStateException naming android.app.Service if no service was set. Otherwise
         * it returns a new ViewModelComponent bound to this component.
         */
        override fun build(): dagger.hilt.android.components.ServiceComponent {
            checkNotNull(service) { android.app.Service::class.java.canonicalName + " must be set" }
            return ViewModelComponent(component)
        }
    }

    /**
     * The companion holds the one factory that needs no component state.
     */
    companion object {
        @JvmStatic
        fun buildAdMapper(): NetworkAdToAdMapper = NetworkAdToAdMapper(
            NetworkPriceToPriceMapper(),
            NetworkImageToImageMapper(NetworkImageSizeVariationToImageSizeVariationMapper()),
            NetworkBadgeToBadgeMapper(NetworkRegionToRegionMapper()),
            NetworkAdCategoryToAdCategoryMapper(),
            NetworkRefusedReasonToRefusedReasonMapper(),
            NetworkAdStatisticsToAdStatisticsMapper(),
            NetworkContactInfoToContactInfoMapper(NetworkContactOptionToContactOptionMapper()),
            NetworkParameterToParameterMapper(NetworkPropertyToPropertyMapper(ErrorLogger()))
        )
    }
}
