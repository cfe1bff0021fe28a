/*
 * Builds one dependency-injection binding on demand from an integer index. get() picks a block by
 * dividing the index by PARTITION_SIZE, and get0 or get1 then match the exact index and construct
 * the object. Each constructor argument comes from the shared component in one of three ways: a
 * Provider field whose untyped result is cast to the expected type, one of its create… methods, or
 * a small helper such as ErrorLogger or Clock built inline. Bindings therefore form chains; for
 * example, SignalSubscriber at index 0 needs a SignalRepository, which leads through
 * SignalDataSource, SignalApi and the V3 Retrofit down to the OkHttpClient at index 8. Most
 * Retrofit bindings share one client, converter factory and call adapter factory, while the
 * stream, prefix-box, category-suggester and draft-ad APIs swap in their own client or converter.
 */
package app.di

import android.accounts.AccountManager
import android.content.Context
import com.google.android.gms.internal.measurement.b4_2
import com.google.gson.Gson
import com.oblera.scm.evrezo.network.api.ApiV2
import com.oblera.scm.evrezo.network.area.gateway.NetworkAreaGatewayImpl
import com.oblera.scm.evrezo.network.area.model.mapper.NetworkAreaToAreaMapper
import com.oblera.scm.evrezo.network.order.model.mapper.NetworkMyOrderItemMapper
import com.oblera.scm.evrezo.network.order.model.mapper.NetworkMyOrdersMapper
import com.oblera.scm.evrezo.network.order.model.mapper.NetworkOfferInfoMapper
import com.oblera.scm.evrezo.network.order.model.mapper.NetworkOfferItemMapper
import com.oblera.scm.evrezo.network.order.model.mapper.NetworkOrderItemMapper
import com.oblera.scm.evrezo.network.common.interceptor.AccountTokenRefresher
import com.oblera.scm.evrezo.network.common.interceptor.ApiHeaderInterceptor
import com.oblera.scm.evrezo.network.common.interceptor.CurlApiLogInterceptor
import com.oblera.scm.evrezo.network.common.interceptor.ImageDownloadInterceptor
import com.oblera.scm.evrezo.network.common.interceptor.PrefixBoxApiHeaderInterceptor
import com.oblera.scm.evrezo.network.common.interceptor.TestEvrezoBasicAuthInterceptor
import com.oblera.scm.evrezo.network.di.ApiServiceModule_ProvideSignalApiFactory
import com.oblera.scm.evrezo.network.di.RetrofitModule
import com.oblera.scm.evrezo.network.di.ApiServiceModule_ProvideStreamApiFactory
import com.oblera.scm.evrezo.network.di.ApiServiceModule_ProvideV3ApiServiceFactory
import com.oblera.scm.evrezo.network.di.ImageModule_ProvideCoilOkHttpClientFactory
import com.oblera.scm.evrezo.network.di.ImageModule_ProvideImageLoaderFactory
import com.oblera.scm.evrezo.network.di.NetworkModule_ProvideErrorHandlerFactory
import com.oblera.scm.evrezo.network.di.NetworkModule_ProvideGsonConverterFactoryFactory
import com.oblera.scm.evrezo.network.di.NetworkModule_ProvideGsonConverterFactoryForPrefixBoxFactory
import com.oblera.scm.evrezo.network.di.NetworkModule_ProvideGsonConverterFactoryForStreamFactory
import com.oblera.scm.evrezo.network.di.NetworkModule_ProvideGsonFactory
import com.oblera.scm.evrezo.network.di.NetworkModule_ProvideGsonForPrefixBoxFactory
import com.oblera.scm.evrezo.network.di.NetworkModule_ProvideGsonForStreamFactory
import com.oblera.scm.evrezo.network.di.NetworkModule_ProvideHttpLoggingInterceptorFactory
import com.oblera.scm.evrezo.network.di.NetworkModule_ProvideImageDownloadInterceptorFactory
import com.oblera.scm.evrezo.network.di.NetworkModule_ProvideOkHttpClientFactory
import com.oblera.scm.evrezo.network.di.NetworkModule_ProvideOkHttpClientForCategorySuggesterFactory
import com.oblera.scm.evrezo.network.di.NetworkModule_ProvideOkHttpClientForDraftAdFactory
import com.oblera.scm.evrezo.network.di.NetworkModule_ProvideOkHttpClientForPicassoFactory
import com.oblera.scm.evrezo.network.di.NetworkModule_ProvideOkHttpClientForPrefixBoxFactory
import com.oblera.scm.evrezo.network.di.NetworkModule_ProvideOkHttpClientForStreamFactory
import com.oblera.scm.evrezo.network.di.NetworkModule_ProvidePicassoFactory
import com.oblera.scm.evrezo.network.di.NetworkModule_ProvideRxJava2CallAdapterFactoryFactory
import com.oblera.scm.evrezo.network.di.RetrofitModule_ProvideApiCategorySuggesterRetrofitFactory
import com.oblera.scm.evrezo.network.di.RetrofitModule_ProvideApiDraftAdRetrofitFactory
import com.oblera.scm.evrezo.network.di.RetrofitModule_ProvideApiGeoRetrofitFactory
import com.oblera.scm.evrezo.network.di.RetrofitModule_ProvideDeliveryRetrofitFactory
import com.oblera.scm.evrezo.network.di.RetrofitModule_ProvideProfileRetrofitFactory
import com.oblera.scm.evrezo.network.di.RetrofitModule_ProvideShopRetrofitFactory
import com.oblera.scm.evrezo.network.di.RetrofitModule_ProvideV2RetrofitFactory
import com.oblera.scm.evrezo.network.insertad.gateway.errorconverter.DraftAdErrorResponseConverter
import com.oblera.scm.evrezo.persistence.database.EvrezoDatabase
import dagger.internal.Preconditions
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import app.account.AccountManagerImpl
import app.account.address.ItemStateHolder
import app.account4.AccountProvider
import app.ads4.BigGalleryAdUnit
import app.ads4.DetailLowerAdUnit
import app.ads4.DetailUpperAdUnit
import app.ads4.FirstListingAdUnit
import app.ads4.HomeAdProvider
import app.ads4.OtherListingAdUnit
import app.ads4.SmallGalleryAdUnit
import app.analytics3.AnalyticsTracker
import app.analytics4.BrazeAnalytics
import app.areas.AreaSyncTask
import auth.FacebookAccessTokenGateway
import app.auth.LocalAuthGateway
import app.category5.CategoryRefresher
import app.chat4.ChatClientInitializer
import app.chat4.StreamDisconnect
import app.config2.ApiEndpoints
import app.config2.DeviceInfoProvider
import app.config2.EnvironmentConfigHolder
import app.config2.EnvironmentConfigWrapper
import app.config2.MockServerDetector
import app.consent.DidomiConsentManager
import app.consent.PrivacySettings
import app.coroutines2.ComplaintRepository
import app.coroutines2.OrderOffersRepository
import app.delegates.DelegatingHandler
import app.device.DeviceInfoRepository
import app.dispatch5.AppInitializer
import app.dispatch5.PreferencesManager
import app.error.ErrorMapper
import app.favourites.FavouriteAdsUseCase
import app.fields.params.CarSearchConverter
import app.fields.params.MapSearchConverter
import app.flags.ConfigFlag
import app.forms.AccountForegroundObserver
import app.forms.Clock
import com.oblera.scm.evrezo.utils.MessageBus as ClockSource
import app.forms.DefaultHolder
import app.forms.ErrorBodyConverter
import app.forms.ErrorLogger
import app.forms.IoSchedulerProvider
import app.holder.ServiceHolder
import app.json.JsonParser
import app.network.error.NetworkErrorMapper
import app.notification.NotificationDisplayerHolder
import app.notification.NotificationHelper
import app.offers.OfferAdMapper
import app.offers.OfferImageMapper
import app.offers.OfferMapper
import app.offers.OffersCache
import offers.OffersDao
import app.order.network.OrderApi
import app.delivery.DeliveryTypeParser
import app.parsing.OrderStateParser
import app.user.UserRoleParser
import app.resources.StringResolver as ResourceProvider
import app.resources.StringResolver as Resources2
import app.resources.StringResolver
import app.retry.SignalSubscriber
import app.screen.continuation.SubscriptionRegistry
import app.search.SearchParameterCache
import app.signal.SignalApi
import app.signal.SignalDataSource
import app.signal.SignalRepository
import app.signin.EmptyListener
import app.storage.LocalStore
import category.repository.CategoryRepository
import category.repository.ItemHolder
import context.ContextHelper
import image.ImageUrlProvider
import imaging.NetworkAwareImageUrlProvider
import social2.SessionHandler
import sync.AdCacheChecker as SyncRunner

// Bindings are grouped in blocks of this many indices.
const val PARTITION_SIZE = 100

/**
 * Creates the binding with the given [index] from the dependencies held by [component].
 */
class SwitchingProvider(
    val component: NetworkComponent,
    val index: Int,
) : dagger.internal.Provider<Any> {
    /**
     * Dispatches on index / PARTITION_SIZE using integer division. Index 126 gives 1 and runs
     * get1, index 42 gives 0 and runs get0, and index 250 gives 2 and throws AssertionError
     * carrying the index. A negative index such as -5 also gives block 0, because division
     * truncates toward zero, and then falls to get0's else branch. The case labels in get0 and
     * get1 are literal numbers, so if PARTITION_SIZE were 50, index 60 would be routed to get1,
     * which has no case 60, and would throw.
     */
    override fun get(): Any =
        when (index / PARTITION_SIZE) {
            // Block 0 covers indices 0 to 99, so a new binding numbered below 100 belongs in get0.
            0 -> get0()
            // Block 1 covers indices 100 to 199, but get1 matches only 100 through 126, so 127 to
            // 199 reach it and throw until a case is added there; index 200 and above also need a
            // new branch here.
            1 -> get1()
            else -> throw AssertionError(index)
        }

    /**
     * Each call creates fresh inline arguments such as ErrorLogger, Clock and the mappers, while
     * arguments read from component providers are whatever those providers return. Every `as` cast
     * throws ClassCastException if a provider yields a different type.
     */
    private fun get0(): Any =
        when (index) {
            // Needs provider4 to yield a SignalRepository, the type index 4 constructs, so
            // resolving this binding can first build the whole signal chain down to the network
            // client. The holder argument comes from provider2, whose binding at index 2 forwards
            // provider3's result.
            0 -> SignalSubscriber(
                component.`mockServerDetectorProvider`.get() as MockServerDetector,
                component.`provider2`.get() as NotificationDisplayerHolder,
                component.`provider4`.get() as SignalRepository,
                ErrorLogger(),
            )
            // ApiEndpoints is also the type index 73 requires inside EnvironmentConfigWrapper's
            // environmentConfig when it reads the order base URL.
            1 -> ApiEndpoints()
            // Returns provider3's object once it passes the NotificationDisplayerHolder cast,
            // instead of constructing a holder of its own; index 3 is where that type is built.
            2 -> {
                component.`contextHolder`
                component.`provider3`.get() as NotificationDisplayerHolder
            }
            3 -> NotificationDisplayerHolder()
            // SignalRepository and SignalDataSource at index 5 each wrap the next link, ending at
            // the SignalApi created at index 6.
            4 -> SignalRepository(component.`provider5`.get() as SignalDataSource)
            5 -> SignalDataSource(component.`provider6`.get() as SignalApi)
            // Makes the SignalApi from provider7's Retrofit; index 70 reads the same provider for
            // the V3 API service, so both are built on the same Retrofit configuration.
            6 -> ApiServiceModule_ProvideSignalApiFactory.provideSignalApi(component.`apiServiceModule`, component.`provider7`.get() as Retrofit)
            // Uses the trio shared by most Retrofit bindings here: the client from provider8, the
            // Gson converter factory from provider18 and the RxJava2 call adapter factory from
            // provider20, plus the MockServerDetector.
            7 -> RetrofitModule.provideApiV3Retrofit(component.`provider8`.get() as OkHttpClient, component.`provider18`.get() as GsonConverterFactory, component.`provider20`.get() as RxJava2CallAdapterFactory, component.`mockServerDetectorProvider`.get() as MockServerDetector)
            // Main client. It receives the logging, API header, curl log and basic-auth
            // interceptors, and an authorize interceptor obtained by calling
            // createAuthorizeInterceptor() on every build. Indices 37 and 53 pass the same
            // interceptor set to other factory methods, and index 95 passes all but the last two,
            // so a change to this argument list does not reach those clients.
            8 -> NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(component.`networkModule`, component.`provider9`.get() as HttpLoggingInterceptor, component.`provider10`.get() as ApiHeaderInterceptor, component.`createAuthorizeInterceptor`(), component.`provider16`.get() as CurlApiLogInterceptor, component.`provider17`.get() as TestEvrezoBasicAuthInterceptor, component.`mockServerDetectorProvider`.get() as MockServerDetector)
            // Every OkHttpClient binding in both blocks reads this logging interceptor through
            // provider9, except the Picasso client at index 59.
            9 -> NetworkModule_ProvideHttpLoggingInterceptorFactory.provideHttpLoggingInterceptor(component.`networkModule`)
            10 -> ApiHeaderInterceptor(component.`mockServerDetectorProvider`.get() as MockServerDetector)
            // Returns configHolder's config. The same value is passed where a Context or
            // Application is expected, such as the Room builder at index 33 and the local named
            // context in AppInitializer at index 21.
            11 -> {
                component.`drawerNavigator`
                component.`configHolder`.`config`
            }
            // Takes provider13's ItemStateHolder, the type index 13 builds. AppInitializer at
            // index 21 and AccountManagerImpl at index 29 read that same provider.
            12 -> AccountTokenRefresher(component.`provider13`.get() as ItemStateHolder, component.`provider14`.get() as FacebookAccessTokenGateway)
            13 -> ItemStateHolder()
            14 -> {
                component.`drawerNavigator`
                EmptyListener()
            }
            15 -> {
                component.`drawerNavigator`
                // Built from contextProvider's Context; index 126 builds the same StringResolver
                // class, through an import alias, from configHolder's config instead.
                StringResolver(component.`contextProvider`.get() as Context)
            }
            16 -> CurlApiLogInterceptor()
            17 -> TestEvrezoBasicAuthInterceptor(component.`mockServerDetectorProvider`.get() as MockServerDetector)
            // Converter factory used by most Retrofit bindings. It wraps provider19's Gson, which
            // JsonParser at index 26 and SearchParameterCache at index 66 also read. The stream
            // and prefix-box APIs use separate Gson instances from indices 51 and 125.
            18 -> NetworkModule_ProvideGsonConverterFactoryFactory.provideGsonConverterFactory(component.`networkModule`, component.`provider19`.get() as Gson)
            19 -> NetworkModule_ProvideGsonFactory.provideGson(component.`networkModule`)
            20 -> NetworkModule_ProvideRxJava2CallAdapterFactoryFactory.provideRxJava2CallAdapterFactory(component.`networkModule`)
            21 -> {
                // Collects all twenty AppInitializer arguments into locals first, so the providers
                // are called in the order written here. The auth gateway, image cache, push
                // session manager and messaging gateway come from create… calls rather than
                // provider fields.
                val authGateway = component.`createAuthGateway`()
                val tokenRefresher = component.`accountTokenRefresherProvider`.get() as AccountTokenRefresher
                val notificationDisplayerHolder = component.`provider3`.get() as NotificationDisplayerHolder
                val notificationHelper = component.`provider28`.get() as NotificationHelper
                val localAuthGateway = component.`localAuthGatewayProvider`.get() as LocalAuthGateway
                val categoryRefresher = component.`categoryRefresherProvider`.get() as CategoryRefresher
                val areaSyncTask = component.`provider41`.get() as AreaSyncTask
                // Despite its name, this local holds configHolder's config, the same value index
                // 11 returns.
                val context = component.`configHolder`.`config`
                val preferencesManager = component.`preferencesManagerProvider`.get() as PreferencesManager
                val privacySettings = component.`privacySettingsProvider`.get() as PrivacySettings
                val signalSubscriber = component.`provider0`.get() as SignalSubscriber
                val analytics = component.`provider31`.get() as BrazeAnalytics
                val imageCache = component.`createImageCache`()
                val accountProvider = component.`accountProviderProvider`.get() as AccountProvider
                val foregroundObserver = component.`provider44`.get() as AccountForegroundObserver
                val itemStateHolder = component.`provider13`.get() as ItemStateHolder
                val errorLogger = ErrorLogger()
                // createObjectHolder() is called again for StreamDisconnect below, so each of the
                // two objects gets its own call's result rather than a shared local.
                val chatClientInitializer = ChatClientInitializer(component.`createObjectHolder`())
                val pushSessionManager = component.`createPushSessionManager`()
                val streamDisconnect = StreamDisconnect(
                    component.`createObjectHolder`(),
                    component.`preferencesManagerProvider`.get() as PreferencesManager,
                    component.`createMessagingGateway`(),
                )
                // Arguments are positional, so their order must match the twenty constructor
                // parameters of AppInitializer.
                AppInitializer(
                    authGateway,
                    tokenRefresher,
                    notificationDisplayerHolder,
                    notificationHelper,
                    localAuthGateway,
                    categoryRefresher,
                    areaSyncTask,
                    context,
                    preferencesManager,
                    privacySettings,
                    signalSubscriber,
                    analytics,
                    imageCache,
                    accountProvider,
                    foregroundObserver,
                    itemStateHolder,
                    errorLogger,
                    chatClientInitializer,
                    pushSessionManager,
                    streamDisconnect,
                )
            }
            // Indices 22, 24, 27 and 77 are all built from the Retrofit that provider23 returns,
            // which is the V2 Retrofit of index 23.
            22 -> component.`apiServiceModule`.provideEvrezoAPIService(component.`provider23`.get() as Retrofit)
            // Takes the same four inputs as index 7 but is produced by a different RetrofitModule
            // factory method.
            23 -> RetrofitModule_ProvideV2RetrofitFactory.provideV2Retrofit(component.`provider8`.get() as OkHttpClient, component.`provider18`.get() as GsonConverterFactory, component.`provider20`.get() as RxJava2CallAdapterFactory, component.`mockServerDetectorProvider`.get() as MockServerDetector)
            24 -> component.`apiServiceModule`.provideApiV2(component.`provider23`.get() as Retrofit)
            25 -> {
                val parser = component.`provider26`.get() as JsonParser
                // ErrorMapper here, and JsonParser at index 26, are built with no-argument
                // constructors and given their dependency by property assignment. apply returns
                // the receiver, so the binding yields the configured instance. The dependency is
                // fetched before construction, so a failing provider leaves no partly set object.
                ErrorMapper().apply {
                    this.parser = parser
                }
            }
            26 -> {
                val gson = component.`provider19`.get() as Gson
                JsonParser().apply {
                    this.gson = gson
                }
            }
            // Built on provider23's Retrofit, the same one the V2 services at indices 22, 24 and
            // 77 use.
            27 -> ErrorBodyConverter(component.`provider23`.get() as Retrofit)
            // Reads provider0's SignalSubscriber, the type index 0 builds, so creating
            // NotificationHelper can trigger the whole signal chain.
            28 -> NotificationHelper(component.`contextProvider`.get() as Context, component.`provider0`.get() as SignalSubscriber)
            29 -> {
                // AccountManager.get is the Android framework lookup for the given context.
                // checkNotNullFromProvides throws NullPointerException on null before the
                // remaining dependencies are fetched.
                val accountManager = AccountManager.get(component.`contextProvider`.get() as Context)
                Preconditions.checkNotNullFromProvides(accountManager)
                val preferencesManager = component.`preferencesManagerProvider`.get() as PreferencesManager
                val signalSubscriber = component.`provider0`.get() as SignalSubscriber
                val analytics = component.`provider31`.get() as BrazeAnalytics
                val clockSource = component.`clockSourceProvider`.get() as ClockSource
                val accountStorage = component.`provider13`.get() as ItemStateHolder
                val context = component.`contextProvider`.get() as Context
                val userRoleParser = UserRoleParser(12)
                // The instance is not used.
                OrderStateParser(13)
                // The SessionHandler given to AccountManagerImpl is built from the userRoleParser
                // local and a new DeliveryTypeParser.
                val sessionHandler = SessionHandler(userRoleParser, DeliveryTypeParser())
                // Takes eleven positional arguments. The last one is cast through the Resources2
                // import alias, which names StringResolver. AnalyticsTracker gets the result of a
                // fresh createImageCache() call, as index 21 also makes its own call.
                AccountManagerImpl(
                    accountManager,
                    preferencesManager,
                    signalSubscriber,
                    analytics,
                    clockSource,
                    accountStorage,
                    context,
                    sessionHandler,
                    ErrorLogger(),
                    AnalyticsTracker(component.`createImageCache`()),
                    component.`appResourcesProvider`.get() as Resources2,
                )
            }
            30 -> {
                component.`drawerNavigator`
                PreferencesManager(component.`contextProvider`.get() as Context)
            }
            // Casts the result of b4_2.k on the config to Application, throwing ClassCastException
            // on any other type. PrivacySettings comes from the same provider that AppInitializer
            // reads.
            31 -> BrazeAnalytics(
                b4_2.k(component.`configHolder`.`config`) as android.app.Application,
                DelegatingHandler(15, component.`createBasketUseCase`()),
                component.`privacySettingsProvider`.get() as PrivacySettings,
            )
            32 -> {
                // Queries databaseProvider once for each DAO. Either DAO being null fails the
                // binding with NullPointerException before CategoryRepository is constructed.
                val adTypeDao = (component.`databaseProvider`.get() as EvrezoDatabase).getAdTypeDao()
                Preconditions.checkNotNullFromProvides(adTypeDao)
                val categoryDao = (component.`databaseProvider`.get() as EvrezoDatabase).getCategoryDao()
                Preconditions.checkNotNullFromProvides(categoryDao)
                CategoryRepository(adTypeDao, categoryDao, SessionHandler(20), FavouriteAdsUseCase(), ErrorLogger())
            }
            33 -> {
                // Room uses "evrezo-database" as the on-device database file name, so changing it
                // would open a different, empty file.
                val builder = androidx.room.Room.databaseBuilder(
                    component.`configHolder`.`config`,
                    EvrezoDatabase::class.java,
                    "evrezo-database",
                )
                // no migration required, destructive on downgrade, all tables dropped
                builder.fallbackToDestructiveMigration(true)
                // Every get() that reaches this branch calls build() again and returns a new
                // database object.
                builder.build() as EvrezoDatabase
            }
            // Reads the repository through categoryRepositoryProvider, whose type index 32 builds,
            // and calls createCategoryGateway() on each build.
            34 -> CategoryRefresher(
                component.`categoryRepositoryProvider`.get() as CategoryRepository,
                component.`createCategoryGateway`(),
                component.`preferencesManagerProvider`.get() as PreferencesManager,
                Clock(),
                ErrorLogger(),
            )
            // The category suggester's Retrofit at index 36 takes provider37's client instead of
            // provider8's, while keeping the shared converter and adapter factories.
            35 -> component.`apiServiceModule`.provideApiCategorySuggester(component.`provider36`.get() as Retrofit)
            36 -> RetrofitModule_ProvideApiCategorySuggesterRetrofitFactory.provideApiCategorySuggesterRetrofit(component.`provider37`.get() as OkHttpClient, component.`provider18`.get() as GsonConverterFactory, component.`provider20`.get() as RxJava2CallAdapterFactory, component.`mockServerDetectorProvider`.get() as MockServerDetector)
            // Receives the same interceptor arguments as the main client at index 8, through a
            // separate NetworkModule factory method.
            37 -> NetworkModule_ProvideOkHttpClientForCategorySuggesterFactory.provideOkHttpClientForCategorySuggester(component.`networkModule`, component.`provider9`.get() as HttpLoggingInterceptor, component.`provider10`.get() as ApiHeaderInterceptor, component.`createAuthorizeInterceptor`(), component.`provider16`.get() as CurlApiLogInterceptor, component.`provider17`.get() as TestEvrezoBasicAuthInterceptor, component.`mockServerDetectorProvider`.get() as MockServerDetector)
            38 -> {
                component.`drawerNavigator`
                // Returns provider39's DidomiConsentManager after a non-null check; the manager
                // itself is constructed at index 39.
                Preconditions.checkNotNullFromProvides(component.`provider39`.get() as DidomiConsentManager)
            }
            39 -> DidomiConsentManager(
                component.`configHolder`.`config`,
                component.`mockServerDetectorProvider`.get() as MockServerDetector,
                ErrorLogger(),
            )
            // ClockSource is an import alias for MessageBus, so this binding constructs a
            // MessageBus; AccountManagerImpl reads it through clockSourceProvider.
            40 -> ClockSource()
            // Fetches PreferencesManager twice: once for NetworkAreaGatewayImpl, which maps areas
            // with NetworkAreaToAreaMapper, and once for AreaSyncTask itself.
            41 -> AreaSyncTask(
                component.`createSyncManager`(),
                NetworkAreaGatewayImpl(
                    component.`apiV2Provider`.get() as ApiV2,
                    NetworkAreaToAreaMapper(),
                    component.`preferencesManagerProvider`.get() as PreferencesManager,
                ),
                component.`preferencesManagerProvider`.get() as PreferencesManager,
                Clock(),
                ErrorLogger(),
            )
            // Indices 44, 80 and 116 all read AccountProvider through accountProviderProvider. It
            // combines the local auth gateway with the result of createSyncAccount().
            42 -> AccountProvider(
                component.`localAuthGatewayProvider`.get() as LocalAuthGateway,
                component.`createSyncAccount`(),
                ErrorLogger(),
            )
            43 -> ServiceHolder()
            44 -> AccountForegroundObserver(component.`accountProviderProvider`.get() as AccountProvider)
            45 -> component.`apiServiceModule`.provideApiMessaging(component.`provider46`.get() as Retrofit)
            // Builds the messaging Retrofit from the shared trio; index 45 turns it into the
            // messaging API.
            46 -> RetrofitModule.provideApiMessagingRetrofit(component.`provider8`.get() as OkHttpClient, component.`provider18`.get() as GsonConverterFactory, component.`provider20`.get() as RxJava2CallAdapterFactory, component.`mockServerDetectorProvider`.get() as MockServerDetector)
            47 -> ApiServiceModule_ProvideStreamApiFactory.provideStreamApi(component.`apiServiceModule`, component.`provider48`.get() as Retrofit)
            // Replaces two parts of the shared trio: the client comes from provider49, and the
            // converter from provider50, which wraps the stream Gson from provider51. Only the
            // call adapter factory is shared.
            48 -> RetrofitModule.provideApiStreamRetrofit(component.`provider49`.get() as OkHttpClient, component.`provider50`.get() as GsonConverterFactory, component.`provider20`.get() as RxJava2CallAdapterFactory, component.`mockServerDetectorProvider`.get() as MockServerDetector)
            // The only interceptor passed in is the logging interceptor; the header, authorize,
            // curl and basic-auth interceptors given to index 8 are not arguments here.
            49 -> NetworkModule_ProvideOkHttpClientForStreamFactory.provideOkHttpClientForStream(component.`networkModule`, component.`provider9`.get() as HttpLoggingInterceptor)
            50 -> NetworkModule_ProvideGsonConverterFactoryForStreamFactory.provideGsonConverterFactoryForStream(component.`networkModule`, component.`provider51`.get() as Gson)
            51 -> NetworkModule_ProvideGsonForStreamFactory.provideGsonForStream(component.`networkModule`)
            // Index 52's image loader is built from configHolder's config and the client from
            // provider53.
            52 -> ImageModule_ProvideImageLoaderFactory.provideImageLoader(component.`configHolder`.`config`, component.`provider53`.get() as OkHttpClient)
            // Takes the same interceptor inputs as index 8 but is built by ImageModule, which is
            // given no networkModule instance.
            53 -> ImageModule_ProvideCoilOkHttpClientFactory.provideCoilOkHttpClient(component.`provider9`.get() as HttpLoggingInterceptor, component.`provider10`.get() as ApiHeaderInterceptor, component.`createAuthorizeInterceptor`(), component.`provider16`.get() as CurlApiLogInterceptor, component.`provider17`.get() as TestEvrezoBasicAuthInterceptor, component.`mockServerDetectorProvider`.get() as MockServerDetector)
            54 -> component.`apiServiceModule`.provideApiDelivery(component.`provider55`.get() as Retrofit)
            55 -> RetrofitModule_ProvideDeliveryRetrofitFactory.provideDeliveryRetrofit(component.`provider8`.get() as OkHttpClient, component.`provider18`.get() as GsonConverterFactory, component.`provider20`.get() as RxJava2CallAdapterFactory, component.`mockServerDetectorProvider`.get() as MockServerDetector)
            56 -> NetworkModule_ProvideErrorHandlerFactory.provideErrorHandler(component.`networkModule`)
            57 -> DeviceInfoProvider(component.`contextProvider`.get() as Context, Clock())
            // Picasso gets its own client from provider59, built in the next branch.
            58 -> NetworkModule_ProvidePicassoFactory.providePicasso(component.`networkModule`, component.`contextProvider`.get() as Context, component.`provider59`.get() as OkHttpClient)
            // This client is given the image download interceptor and the basic-auth interceptor,
            // but no logging, header or authorize interceptor.
            59 -> NetworkModule_ProvideOkHttpClientForPicassoFactory.provideOkHttpClientForPicasso(component.`networkModule`, component.`provider60`.get() as ImageDownloadInterceptor, component.`provider17`.get() as TestEvrezoBasicAuthInterceptor, component.`mockServerDetectorProvider`.get() as MockServerDetector)
            60 -> NetworkModule_ProvideImageDownloadInterceptorFactory.provideImageDownloadInterceptor(component.`networkModule`)
            // Wraps the plain ImageUrlProvider with context and preferences. The offer and order
            // mappers at index 84 take the plain provider, not this wrapper.
            61 -> NetworkAwareImageUrlProvider(
                component.`contextProvider`.get() as Context,
                component.`preferencesManagerProvider`.get() as PreferencesManager,
                component.`imageUrlProviderProvider`.get() as ImageUrlProvider,
            )
            // Built on provider64's EnvironmentConfigHolder; index 63 returns that same provider's
            // holder after a non-null check.
            62 -> ImageUrlProvider(component.`provider64`.get() as EnvironmentConfigHolder)
            63 -> {
                component.`drawerNavigator`
                Preconditions.checkNotNullFromProvides(component.`provider64`.get() as EnvironmentConfigHolder)
            }
            // EnvironmentConfigHolder here, and EnvironmentConfigWrapper at index 75, are each
            // built from the MockServerDetector alone.
            64 -> EnvironmentConfigHolder(component.`mockServerDetectorProvider`.get() as MockServerDetector)
            65 -> {
                component.`drawerNavigator`
                IoSchedulerProvider()
            }
            // Takes PreferencesManager and the shared Gson from provider19, the same Gson behind
            // the main converter factory.
            66 -> SearchParameterCache(
                component.`preferencesManagerProvider`.get() as PreferencesManager,
                component.`provider19`.get() as Gson,
                ConfigFlag(27),
                ErrorLogger(),
            )
            // SyncRunner is an import alias for AdCacheChecker, which is built here from
            // preferences and a new Clock.
            67 -> SyncRunner(
                component.`preferencesManagerProvider`.get() as PreferencesManager,
                Clock(),
            )
            68 -> component.`apiServiceModule`.provideApiClassified(component.`provider69`.get() as Retrofit)
            69 -> RetrofitModule.provideClassifiedRetrofit(component.`provider8`.get() as OkHttpClient, component.`provider18`.get() as GsonConverterFactory, component.`provider20`.get() as RxJava2CallAdapterFactory, component.`mockServerDetectorProvider`.get() as MockServerDetector)
            // Creates the V3 API service from provider7's Retrofit, the same one SignalApi is made
            // from at index 6.
            70 -> ApiServiceModule_ProvideV3ApiServiceFactory.provideV3ApiService(component.`apiServiceModule`, component.`provider7`.get() as Retrofit)
            // The ad cache under its other name (sync.SyncScheduler is sync.AdCacheChecker): the same
            // instance as index 67, so the ad the gallery fetch stores is the one the ad page reads.
            71 -> component.`provider67`.get()!!
            // Makes OrderApi from provider73's Retrofit through apiServiceModule; index 76 makes
            // one from the same Retrofit by calling create directly. Indices 84 and 114 read
            // OrderApi through orderApiProvider.
            72 -> component.`apiServiceModule`.provideOrderApi(component.`provider73`.get() as Retrofit)
            73 -> {
                val client = component.`provider8`.get() as OkHttpClient
                val gsonFactory = component.`provider18`.get() as GsonConverterFactory
                val adapterFactory = component.`provider20`.get() as RxJava2CallAdapterFactory
                // Reads the wrapper from provider74 and casts its environmentConfig to
                // ApiEndpoints, throwing ClassCastException if it holds another type.
                val orderUrlConfig = component.`provider74`.get() as EnvironmentConfigWrapper
                // Assembled inline with Retrofit.Builder and no MockServerDetector. baseUrl throws
                // IllegalArgumentException if orderApiUrl is not a valid HTTP URL or its path does
                // not end in a slash; for example, a path ending "/orders" is rejected and
                // "/orders/" is accepted.
                Retrofit.Builder()
                    .baseUrl((orderUrlConfig.environmentConfig as ApiEndpoints).orderApiUrl)
                    .client(client)
                    .addConverterFactory(gsonFactory)
                    .addCallAdapterFactory(adapterFactory)
                    .build()
            }
            74 -> {
                component.`drawerNavigator`
                // Returns provider75's wrapper after a non-null check, so index 73 receives the
                // EnvironmentConfigWrapper constructed at index 75.
                Preconditions.checkNotNullFromProvides(component.`provider75`.get() as EnvironmentConfigWrapper)
            }
            75 -> EnvironmentConfigWrapper(component.`mockServerDetectorProvider`.get() as MockServerDetector)
            // Retrofit.create throws IllegalArgumentException if OrderApi is not an interface.
            76 -> (component.`provider73`.get() as Retrofit).create(OrderApi::class.java)
            77 -> component.`apiServiceModule`.providePhoneValidationService(component.`provider23`.get() as Retrofit)
            78 -> SubscriptionRegistry()
            // The listing ad units at indices 79 and 117 depend on MapSearchConverter from
            // provider116, whose binding lives in get1.
            79 -> FirstListingAdUnit(component.`provider116`.get() as MapSearchConverter)
            // The ad units at indices 103, 104, 105 and 115 each take this converter through
            // provider80.
            80 -> CarSearchConverter(component.`accountProviderProvider`.get() as AccountProvider)
            81 -> DefaultHolder()
            82 -> ContextHelper()
            // Wraps the DeviceInfoProvider type from index 57, which combines a Context with a new
            // Clock.
            83 -> DeviceInfoRepository(component.`provider57`.get() as DeviceInfoProvider)
            84 -> {
                // Reads imageUrlProviderProvider four times in this branch, once for each mapper
                // that needs it.
                val orderApi = component.`orderApiProvider`.get() as OrderApi
                val imageMapper = OfferImageMapper(component.`imageUrlProviderProvider`.get() as ImageUrlProvider)
                val adMapper = OfferAdMapper(FavouriteAdsUseCase(), component.`imageUrlProviderProvider`.get() as ImageUrlProvider)
                // The last argument nests mappers: NetworkMyOrdersMapper wraps
                // NetworkMyOrderItemMapper, which takes an order-item mapper and an offer-item
                // mapper, and the offer-item mapper wraps NetworkOfferInfoMapper. The cache comes
                // from provider85, the type index 85 builds.
                OrderOffersRepository(
                    orderApi,
                    OffersDao(26, OfferMapper(12, imageMapper, adMapper)),
                    SessionHandler(FavouriteAdsUseCase()),
                    component.`provider85`.get() as OffersCache,
                    component.`networkErrorMapperProvider`.get() as NetworkErrorMapper,
                    NetworkMyOrdersMapper(NetworkMyOrderItemMapper(NetworkOrderItemMapper(component.`imageUrlProviderProvider`.get() as ImageUrlProvider), NetworkOfferItemMapper(NetworkOfferInfoMapper(), component.`imageUrlProviderProvider`.get() as ImageUrlProvider))),
                )
            }
            85 -> OffersCache()
            // The saved-search API is made from the Retrofit at index 87, which is built from the
            // shared trio.
            86 -> component.`apiServiceModule`.provideApiSavedSearch(component.`provider87`.get() as Retrofit)
            87 -> RetrofitModule.provideApiSavedSearchRetrofit(component.`provider8`.get() as OkHttpClient, component.`provider18`.get() as GsonConverterFactory, component.`provider20`.get() as RxJava2CallAdapterFactory, component.`mockServerDetectorProvider`.get() as MockServerDetector)
            88 -> LocalStore()
            89 -> component.`apiServiceModule`.provideShopApi(component.`provider90`.get() as Retrofit)
            // The shop Retrofit uses the shared trio; index 89 turns it into the shop API.
            90 -> RetrofitModule_ProvideShopRetrofitFactory.provideShopRetrofit(component.`provider8`.get() as OkHttpClient, component.`provider18`.get() as GsonConverterFactory, component.`provider20`.get() as RxJava2CallAdapterFactory, component.`mockServerDetectorProvider`.get() as MockServerDetector)
            91 -> component.`apiServiceModule`.provideDac7Api(component.`provider92`.get() as Retrofit)
            92 -> RetrofitModule.provideDac7Retrofit(component.`provider8`.get() as OkHttpClient, component.`provider18`.get() as GsonConverterFactory, component.`provider20`.get() as RxJava2CallAdapterFactory, component.`mockServerDetectorProvider`.get() as MockServerDetector)
            93 -> component.`apiServiceModule`.provideApiDraftAd(component.`provider94`.get() as Retrofit)
            // Uses provider95's client with the shared converter and adapter factories. Index 96
            // hands this same Retrofit provider to DraftAdErrorResponseConverter.
            94 -> RetrofitModule_ProvideApiDraftAdRetrofitFactory.provideApiDraftAdRetrofit(component.`provider95`.get() as OkHttpClient, component.`provider18`.get() as GsonConverterFactory, component.`provider20`.get() as RxJava2CallAdapterFactory, component.`mockServerDetectorProvider`.get() as MockServerDetector)
            // Unlike index 8, this client receives no TestEvrezoBasicAuthInterceptor and no
            // MockServerDetector.
            95 -> NetworkModule_ProvideOkHttpClientForDraftAdFactory.provideOkHttpClientForDraftAd(component.`networkModule`, component.`provider9`.get() as HttpLoggingInterceptor, component.`provider10`.get() as ApiHeaderInterceptor, component.`createAuthorizeInterceptor`(), component.`provider16`.get() as CurlApiLogInterceptor)
            96 -> DraftAdErrorResponseConverter(component.`provider94`.get() as Retrofit)
            97 -> component.`apiServiceModule`.provideProfileApi(component.`provider98`.get() as Retrofit)
            98 -> RetrofitModule_ProvideProfileRetrofitFactory.provideProfileRetrofit(component.`provider8`.get() as OkHttpClient, component.`provider18`.get() as GsonConverterFactory, component.`provider20`.get() as RxJava2CallAdapterFactory, component.`mockServerDetectorProvider`.get() as MockServerDetector)
            // Depends on provider100, whose binding is the first case in get1.
            99 -> component.`apiServiceModule`.provideApiPromotions(component.`provider100`.get() as Retrofit)
            else -> throw AssertionError(index)
        }

    private fun get1(): Any =
        when (index) {
            // Index 100 gives 100 / 100 = 1, so it is routed here. This is the promotions
            // Retrofit, built from the shared trio.
            100 -> RetrofitModule.provideApiPromotionsRetrofit(component.`provider8`.get() as OkHttpClient, component.`provider18`.get() as GsonConverterFactory, component.`provider20`.get() as RxJava2CallAdapterFactory, component.`mockServerDetectorProvider`.get() as MockServerDetector)
            101 -> component.`apiServiceModule`.provideApiGeo(component.`provider102`.get() as Retrofit)
            102 -> RetrofitModule_ProvideApiGeoRetrofitFactory.provideApiGeoRetrofit(component.`provider8`.get() as OkHttpClient, component.`provider18`.get() as GsonConverterFactory, component.`provider20`.get() as RxJava2CallAdapterFactory, component.`mockServerDetectorProvider`.get() as MockServerDetector)
            // The three ad units here, and BigGalleryAdUnit at index 115, each read
            // CarSearchConverter through provider80, a binding in get0.
            103 -> DetailUpperAdUnit(component.`provider80`.get() as CarSearchConverter)
            104 -> DetailLowerAdUnit(component.`provider80`.get() as CarSearchConverter)
            105 -> SmallGalleryAdUnit(component.`provider80`.get() as CarSearchConverter)
            // HomeAdProvider, and ItemHolder at index 107, are built without dependencies.
            106 -> HomeAdProvider()
            107 -> ItemHolder()
            108 -> component.`apiServiceModule`.provideApiHomeCategories(component.`provider109`.get() as Retrofit)
            109 -> RetrofitModule.provideApiHomeCategoriesRetrofit(component.`provider8`.get() as OkHttpClient, component.`provider18`.get() as GsonConverterFactory, component.`provider20`.get() as RxJava2CallAdapterFactory, component.`mockServerDetectorProvider`.get() as MockServerDetector)
            110 -> component.`apiServiceModule`.provideApiSuggestedAd(component.`provider111`.get() as Retrofit)
            111 -> RetrofitModule.provideApiSuggestedAdRetrofit(component.`provider8`.get() as OkHttpClient, component.`provider18`.get() as GsonConverterFactory, component.`provider20`.get() as RxJava2CallAdapterFactory, component.`mockServerDetectorProvider`.get() as MockServerDetector)
            112 -> component.`apiServiceModule`.provideApiTiles(component.`provider113`.get() as Retrofit)
            113 -> RetrofitModule.provideApiTilesRetrofit(component.`provider8`.get() as OkHttpClient, component.`provider18`.get() as GsonConverterFactory, component.`provider20`.get() as RxJava2CallAdapterFactory, component.`mockServerDetectorProvider`.get() as MockServerDetector)
            // Passes configHolder's config together with the OrderApi and NetworkErrorMapper
            // providers that OrderOffersRepository at index 84 also reads.
            114 -> ComplaintRepository(
                component.`configHolder`.`config`,
                component.`orderApiProvider`.get() as OrderApi,
                component.`networkErrorMapperProvider`.get() as NetworkErrorMapper,
            )
            115 -> BigGalleryAdUnit(component.`provider80`.get() as CarSearchConverter)
            // Calls createFetchCategoryUseCase() on every build and shares AccountProvider with
            // CarSearchConverter.
            116 -> MapSearchConverter(
                component.`accountProviderProvider`.get() as AccountProvider,
                component.`createFetchCategoryUseCase`(),
                ErrorLogger(),
            )
            117 -> OtherListingAdUnit(component.`provider116`.get() as MapSearchConverter)
            118 -> component.`apiServiceModule`.provideApiSherlock(component.`provider119`.get() as Retrofit)
            119 -> RetrofitModule.provideApiSherlockRetrofit(component.`provider8`.get() as OkHttpClient, component.`provider18`.get() as GsonConverterFactory, component.`provider20`.get() as RxJava2CallAdapterFactory, component.`mockServerDetectorProvider`.get() as MockServerDetector)
            120 -> component.`apiServiceModule`.providePrefixBoxApi(component.`provider121`.get() as Retrofit)
            // Replaces both the client, from provider122, and the converter, from provider124;
            // only the call adapter from provider20 and the MockServerDetector are shared.
            121 -> RetrofitModule.provideApiPrefixBoxRetrofit(component.`provider122`.get() as OkHttpClient, component.`provider124`.get() as GsonConverterFactory, component.`provider20`.get() as RxJava2CallAdapterFactory, component.`mockServerDetectorProvider`.get() as MockServerDetector)
            // The prefix-box client is given its own header interceptor and the shared logging
            // interceptor, but no authorize interceptor.
            122 -> NetworkModule_ProvideOkHttpClientForPrefixBoxFactory.provideOkHttpClientForPrefixBox(component.`networkModule`, component.`provider123`.get() as PrefixBoxApiHeaderInterceptor, component.`provider9`.get() as HttpLoggingInterceptor)
            123 -> PrefixBoxApiHeaderInterceptor(component.`mockServerDetectorProvider`.get() as MockServerDetector)
            // Wraps provider125's Gson, separate from the main Gson at index 19 and the stream
            // Gson at index 51.
            124 -> NetworkModule_ProvideGsonConverterFactoryForPrefixBoxFactory.provideGsonConverterFactoryForPrefixBox(component.`networkModule`, component.`provider125`.get() as Gson)
            125 -> NetworkModule_ProvideGsonForPrefixBoxFactory.provideGsonForPrefixBox(component.`networkModule`)
            // The last binding: 126 / 100 = 1 selects get1. ResourceProvider is an import alias
            // for StringResolver.
            126 -> ResourceProvider(component.`configHolder`.`config`)
            else -> throw AssertionError(index)
        }
}
