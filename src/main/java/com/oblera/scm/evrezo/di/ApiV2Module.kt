/*
 * Provides ApiV2 and its ErrorResponseConverter, both tied to one named singleton Retrofit at the
 * v2 base URL.
 */
package com.oblera.scm.evrezo.di

import com.oblera.scm.evrezo.api.ApiV2
import com.oblera.scm.evrezo.utils.ErrorResponseConverter

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class ApiV2Module {
    @Provides
    @Singleton
    fun provideApiV2(@Named("ApiV2") retrofit: Retrofit): ApiV2 =
        retrofit.create(ApiV2::class.java)

    /**
     * Takes the unqualified OkHttpClient binding rather than one of the named clients the other
     * modules use, so any change to that default client also affects this API.
     */
    @Provides
    @Named("ApiV2")
    @Singleton
    fun provideRetrofit(
        client: OkHttpClient,
        gsonFactory: GsonConverterFactory,
        adapterFactory: RxJava2CallAdapterFactory
    ): Retrofit =
        Retrofit.Builder()
            .baseUrl(app.config2.ApiEndpoints().apiV2Url)
            .client(client)
            .addConverterFactory(gsonFactory)
            .addCallAdapterFactory(adapterFactory).build()

    /**
     * Shares the "ApiV2" Retrofit with the service proxy, so both use the same instance and
     * configuration.
     */
    @Provides
    @Singleton
    fun provideErrorResponseConverter(@Named("ApiV2") retrofit: Retrofit) =
        ErrorResponseConverter(retrofit)
}
