/*
 * Provides the ApiUnique service from a named singleton Retrofit aimed at the site base URL. It is
 * built on the "QueryOkHttpClient" client with the shared Gson converter and RxJava2 call adapter.
 */
package com.oblera.scm.evrezo.di

import com.oblera.scm.evrezo.api.ApiUnique

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class ApiUniqueModule {
    @Provides
    @Singleton
    fun provideApiUnique(@Named("ApiUnique") retrofit: Retrofit): ApiUnique =
        retrofit.create(ApiUnique::class.java)

    @Provides
    @Named("ApiUnique")
    @Singleton
    fun provideRetrofit(
        @Named("QueryOkHttpClient") client: OkHttpClient,
        gsonFactory: GsonConverterFactory,
        adapterFactory: RxJava2CallAdapterFactory
    ): Retrofit {
        // Nothing is added to this builder copy, so the client behaves like the injected one,
        // unlike the template and V1 modules, which add interceptors at this point.
        val httpClient = client.newBuilder()

        return Retrofit.Builder()
            .baseUrl(app.config2.ApiEndpoints().siteUrl)
            .client(httpClient.build())
            .addConverterFactory(gsonFactory)
            .addCallAdapterFactory(adapterFactory).build()
    }
}
