/*
 * Sets up the Dagger wiring behind TrustApi. The two interceptor providers feed the OkHttp client.
 * That client, together with a Gson converter and an RxJava2 call adapter that this module does
 * not provide, builds the Retrofit instance that TrustApi is created from. None of the providers
 * is scoped, so each injection builds new objects.
 */
package com.oblera.scm.evrezo.features.trust.di

import com.oblera.scm.evrezo.api.TrustApi
import com.oblera.scm.evrezo.network.common.interceptor.CurlApiLogInterceptor
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class TrustModule {

    @Provides
    fun provideTrustApi(retrofit: Retrofit): TrustApi =
        retrofit.create(TrustApi::class.java)

    @Provides
    fun provideRetrofit(client: OkHttpClient,
                        gsonConverterFactory: GsonConverterFactory,
                        adapterFactory: RxJava2CallAdapterFactory): Retrofit =
        Retrofit.Builder()
            .baseUrl(app.config2.ApiEndpoints().siteUrl)
            .client(client)
            .addConverterFactory(gsonConverterFactory)
            .addCallAdapterFactory(adapterFactory)
            .build()

    @Provides
    fun provideOkHttpClient(logger: HttpLoggingInterceptor,
                            interceptor: CurlApiLogInterceptor): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .addNetworkInterceptor(logger)
            .build()

    @Provides
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
        // BASIC logs request and response lines only, without headers or bodies.
        level = HttpLoggingInterceptor.Level.BASIC
    }

    @Provides
    fun provideCurlInterceptor(): CurlApiLogInterceptor = CurlApiLogInterceptor()
}
