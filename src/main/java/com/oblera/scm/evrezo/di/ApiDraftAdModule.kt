/*
 * Dagger bindings for the draft-ad API. One singleton Retrofit, qualified by the name
 * "ApiDraftAd", is built on the "DraftAdOkHttpClient" client and the draft base URL. Both the
 * ApiDraftAd service proxy and the DraftAdErrorResponseConverter are built from that same
 * instance.
 */
package com.oblera.scm.evrezo.di

import com.oblera.scm.evrezo.api.ApiDraftAd
import com.oblera.scm.evrezo.features.draftad.network.DraftAdErrorResponseConverter

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class ApiDraftAdModule {
    @Provides
    @Singleton
    fun provideApiDraftAd(@Named("ApiDraftAd") retrofit: Retrofit): ApiDraftAd =
        retrofit.create(ApiDraftAd::class.java)

    @Provides
    @Named("ApiDraftAd")
    @Singleton
    fun provideRetrofit(
        @Named("DraftAdOkHttpClient") client: OkHttpClient,
        gsonFactory: GsonConverterFactory,
        adapterFactory: RxJava2CallAdapterFactory
    ): Retrofit =
        Retrofit.Builder()
            .baseUrl(app.config2.ApiEndpoints().draftUrl)
            .client(client)
            .addConverterFactory(gsonFactory)
            .addCallAdapterFactory(adapterFactory).build()

    /**
     * Built from the same named Retrofit instance as the service proxy, not from a separately
     * configured one.
     */
    @Provides
    @Singleton
    fun provideErrorResponseConverter(@Named("ApiDraftAd") retrofit: Retrofit) =
        DraftAdErrorResponseConverter(retrofit)
}
