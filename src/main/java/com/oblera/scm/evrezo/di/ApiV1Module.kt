/*
 * Provides ApiV1 through a named singleton Retrofit at the v1 base URL. Its client is the
 * "QueryOkHttpClient" client plus an interceptor that replaces app_id on every outgoing request.
 * All other query parameters, the headers and the body are left as they were.
 */
package com.oblera.scm.evrezo.di

import com.oblera.scm.evrezo.api.ApiV1

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class ApiV1Module {
    @Provides
    @Singleton
    fun provideApiV1(@Named("ApiV1") retrofit: Retrofit): ApiV1 =
        retrofit.create(ApiV1::class.java)

    @Provides
    @Named("ApiV1")
    @Singleton
    fun provideRetrofit(
        @Named("QueryOkHttpClient") client: OkHttpClient,
        gsonFactory: GsonConverterFactory,
        adapterFactory: RxJava2CallAdapterFactory
    ): Retrofit {

        // Added with addInterceptor, so it runs as an application interceptor, ahead of any
        // network interceptors the base client carries.
        val httpClient = client.newBuilder()
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request()
                    // Removing before adding leaves exactly one app_id: for example,
                    // ?q=car&app_id=x becomes ?q=car&app_id= followed by the fixed value, with
                    // app_id moved to the end.
                    val builder = request.url.newBuilder()
                        .removeAllQueryParameters("app_id")
                        .addQueryParameter("app_id", "YOUR_APP_ID")
                    val updatedUrl = builder.build()

                    val newRequest = request.newBuilder().url(updatedUrl).build()
                    return chain.proceed(newRequest)
                }
            })
        return Retrofit.Builder()
            .baseUrl(app.config2.ApiEndpoints().apiV1Url)
            .client(httpClient.build())
            .addConverterFactory(gsonFactory)
            .addCallAdapterFactory(adapterFactory).build()
    }
}
