/*
 * Provides the ApiTemplate service through a named singleton Retrofit that points at the templates
 * base URL. Its client is a copy of the "QueryOkHttpClient" client with an interceptor that
 * rewrites each request's query string. The interceptor drops api_key, appends a fixed app_id and,
 * for URLs containing "view.json", also drops account_token.
 */
package com.oblera.scm.evrezo.di

import com.oblera.scm.evrezo.api.ApiTemplate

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
class ApiTemplateModule {
    @Provides
    @Singleton
    fun provideApiV1(@Named("ApiTemplate") retrofit: Retrofit): ApiTemplate =
        retrofit.create(ApiTemplate::class.java)

    @Provides
    @Named("ApiTemplate")
    @Singleton
    fun provideRetrofit(
        @Named("QueryOkHttpClient") client: OkHttpClient,
        gsonFactory: GsonConverterFactory,
        adapterFactory: RxJava2CallAdapterFactory
    ): Retrofit {

        // newBuilder derives a new client that shares the injected client's configuration, so the
        // injected client itself stays free of this interceptor.
        val httpClient = client.newBuilder()
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request()
                    val urlWithApiKey = request.url.toString()
                    // The match runs over the whole URL string, including host, path and query, so
                    // a URL like .../ads/view.json?id=5 qualifies; when it is true, account_token
                    // is removed.
                    val isAuthNeeded = urlWithApiKey.contains("view.json")
                    // api_key is stripped from every request, and app_id is appended after
                    // whatever query parameters remain.
                    val builder = request.url.newBuilder()
                        .removeAllQueryParameters("api_key")
                        .addQueryParameter("app_id", "YOUR_APP_ID")
                    // view.json requests are sent without the account token
                    if (isAuthNeeded) {
                        builder.removeAllQueryParameters("account_token")
                    }
                    val updatedUrl = builder.build()

                    // Only the URL changes; request.newBuilder() carries the method, headers and
                    // body over unchanged.
                    val newRequest = request.newBuilder().url(updatedUrl).build()
                    return chain.proceed(newRequest)
                }
            })
        return Retrofit.Builder()
            .baseUrl(app.config2.ApiEndpoints().apiTemplatesUrl)
            .client(httpClient.build())
            .addConverterFactory(gsonFactory)
            .addCallAdapterFactory(adapterFactory).build()
    }
}
