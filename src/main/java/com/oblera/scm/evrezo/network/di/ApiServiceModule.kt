/*
 * Hands the app's Retrofit instance to Hilt as a source of typed HTTP service interfaces, with one
 * provider per interface. Every provider receives the same Retrofit binding from the singleton
 * graph and calls the reified create() extension. That extension takes the interface from the
 * declared return type and returns a Retrofit-generated proxy. No provider carries a scope
 * annotation, so Dagger calls it again for each injection site, and each site gets its own proxy
 * over the shared Retrofit configuration.
 */
package com.oblera.scm.evrezo.network.di

import com.oblera.scm.evrezo.network.api.ApiCategorySuggester
import com.oblera.scm.evrezo.network.api.ApiClassified
import com.oblera.scm.evrezo.network.api.ApiDac7
import com.oblera.scm.evrezo.network.api.ApiDelivery
import com.oblera.scm.evrezo.network.api.ApiDraftAd
import com.oblera.scm.evrezo.network.api.ApiGeo
import com.oblera.scm.evrezo.network.api.ApiHomeCategories
import com.oblera.scm.evrezo.network.api.ApiMessaging
import com.oblera.scm.evrezo.network.api.ApiOrder
import com.oblera.scm.evrezo.network.api.ApiPrefixBox
import com.oblera.scm.evrezo.network.api.ApiProfile
import com.oblera.scm.evrezo.network.api.ApiPromotions
import com.oblera.scm.evrezo.network.api.ApiSavedSearch
import com.oblera.scm.evrezo.network.api.ApiSherlock
import com.oblera.scm.evrezo.network.api.ApiShop
import com.oblera.scm.evrezo.network.api.ApiStream
import com.oblera.scm.evrezo.network.api.ApiSuggestedAd
import com.oblera.scm.evrezo.network.api.ApiTiles
import com.oblera.scm.evrezo.network.api.ApiV2
import com.oblera.scm.evrezo.network.api.ApiV3
import com.oblera.scm.evrezo.network.api.EvrezoAPIService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import app.auth.PhoneAuthApi
import retrofit2.Retrofit
import retrofit2.create
import app.signal.SignalApi

/**
 * Bindings installed in SingletonComponent are visible to every child Hilt component, so any
 * screen or worker can request these interfaces.
 */
@Module
@InstallIn(SingletonComponent::class)
class ApiServiceModule {
    /**
     * The type argument to create() comes from the return type, so changing that type alone
     * switches which interface Retrofit implements.
     */
    @Provides
    fun provideApiCategorySuggester(retrofit: Retrofit): ApiCategorySuggester = retrofit.create()

    @Provides
    fun provideApiV2(retrofit: Retrofit): ApiV2 = retrofit.create()

    /**
     * Dagger matches this binding by its return type, PhoneAuthApi, not by the method name.
     */
    @Provides
    fun providePhoneValidationService(retrofit: Retrofit): PhoneAuthApi = retrofit.create()

    @Provides
    fun provideApiGeo(retrofit: Retrofit): ApiGeo = retrofit.create()

    @Provides
    fun provideApiClassified(retrofit: Retrofit): ApiClassified = retrofit.create()

    @Provides
    fun provideApiSuggestedAd(retrofit: Retrofit): ApiSuggestedAd = retrofit.create()

    @Provides
    fun provideApiDraftAd(retrofit: Retrofit): ApiDraftAd = retrofit.create()

    @Provides
    fun provideApiMessaging(retrofit: Retrofit): ApiMessaging = retrofit.create()

    @Provides
    fun provideEvrezoAPIService(retrofit: Retrofit): EvrezoAPIService = retrofit.create()

    @Provides
    fun provideApiSavedSearch(retrofit: Retrofit): ApiSavedSearch = retrofit.create()

    @Provides
    fun provideV3ApiService(retrofit: Retrofit): ApiV3 = retrofit.create()

    @Provides
    fun provideApiTiles(retrofit: Retrofit): ApiTiles = retrofit.create()

    /**
     * SignalApi lives in another package but is built on the same Retrofit, so it shares that
     * instance's base URL, client and converters.
     */
    @Provides
    fun provideSignalApi(retrofit: Retrofit): SignalApi = retrofit.create()

    @Provides
    fun provideApiPromotions(retrofit: Retrofit): ApiPromotions = retrofit.create()

    @Provides
    fun provideProfileApi(retrofit: Retrofit): ApiProfile = retrofit.create()

    @Provides
    fun provideStreamApi(retrofit: Retrofit): ApiStream = retrofit.create()

    @Provides
    fun provideShopApi(retrofit: Retrofit): ApiShop = retrofit.create()

    @Provides
    fun provideApiDelivery(retrofit: Retrofit): ApiDelivery = retrofit.create()

    @Provides
    fun providePrefixBoxApi(retrofit: Retrofit): ApiPrefixBox = retrofit.create()

    @Provides
    fun provideDac7Api(retrofit: Retrofit): ApiDac7 = retrofit.create()

    @Provides
    fun provideOrderApi(retrofit: Retrofit): ApiOrder = retrofit.create()

    @Provides
    fun provideApiSherlock(retrofit: Retrofit): ApiSherlock = retrofit.create()

    /**
     * A new interface needs one more provider like these, while a second provider for an already
     * bound type fails the Dagger build as a duplicate binding.
     */
    @Provides
    fun provideApiHomeCategories(retrofit: Retrofit): ApiHomeCategories = retrofit.create()
}
