/*
 * Builds one Retrofit instance per backend service from the same OkHttpClient, Gson converter
 * factory and call adapter factory, changing only the base URL read from the environment
 * configuration. Every provider casts the given MockServerDetector to ApiEndpoints and reads one
 * URL property from it, so the object passed in must implement both types. The object holds no
 * state, and each call returns a new Retrofit, so a caller that wants one instance per service
 * must keep the result itself. The converter and adapter take effect when service interfaces are
 * created from the returned instance.
 */
package com.oblera.scm.evrezo.network.di

import retrofit2.CallAdapter.Factory as AdapterFactory
import app.config2.ApiEndpoints
import app.config2.MockServerDetector
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Kotlin singleton with no fields; its functions only build and return objects, so they can be
 * called in any order and any number of times.
 */
object RetrofitModule {

    /**
     * The call adapter factory goes ahead of Retrofit's built-in adapters, so it is asked first
     * how to handle each service method's return type.
     */
    fun provideProfileRetrofit(
        okHttpClient: OkHttpClient,
        gsonFactory: GsonConverterFactory,
        adapterFactory: AdapterFactory,
        environmentConfig: MockServerDetector
    ): Retrofit {

        // The cast throws ClassCastException when environmentConfig is not also an ApiEndpoints.
        // Retrofit's baseUrl throws IllegalArgumentException for a string that is not a valid HTTP
        // or HTTPS URL, or whose path has a last segment not followed by a slash, so every URL
        // property read here must meet both conditions.
        return Retrofit.Builder()
            .baseUrl((environmentConfig as ApiEndpoints).profileUrl)
            .addCallAdapterFactory(adapterFactory)
            .callFactory(okHttpClient)
            .addConverterFactory(gsonFactory)
            .build()
    }

    fun provideShopRetrofit(
        okHttpClient: OkHttpClient,
        gsonFactory: GsonConverterFactory,
        adapterFactory: AdapterFactory,
        environmentConfig: MockServerDetector
    ): Retrofit {

        // Retrofit.Builder keeps converters and adapters in separate lists, so the order of these
        // builder calls relative to baseUrl and callFactory does not change the built instance.
        return Retrofit.Builder()
            .baseUrl((environmentConfig as ApiEndpoints).shopApiUrl)
            .addCallAdapterFactory(adapterFactory)
            .callFactory(okHttpClient)
            .addConverterFactory(gsonFactory)
            .build()
    }

    /**
     * Here and in most providers below, the converter is added before the adapter; because each
     * goes into its own list, this matches the ordering used for profile and shop.
     */
    fun provideApiSuggestedAdRetrofit(
        client: OkHttpClient,
        gsonFactory: GsonConverterFactory,
        adapterFactory: AdapterFactory,
        environmentConfig: MockServerDetector
    ): Retrofit {

        // Gson is the only added converter, so it serializes and parses every body type except
        // those Retrofit handles itself, such as ResponseBody.
        return Retrofit.Builder()
            .baseUrl((environmentConfig as ApiEndpoints).suggestedAdUrl)
            .callFactory(client)
            .addConverterFactory(gsonFactory)
            .addCallAdapterFactory(adapterFactory)
            .build()
    }

    fun provideApiDraftAdRetrofit(
        client: OkHttpClient,
        gsonFactory: GsonConverterFactory,
        adapterFactory: AdapterFactory,
        environmentConfig: MockServerDetector
    ): Retrofit {

        return Retrofit.Builder()
            .baseUrl((environmentConfig as ApiEndpoints).draftUrl)
            .callFactory(client)
            .addConverterFactory(gsonFactory)
            .addCallAdapterFactory(adapterFactory)
            .build()
    }

    fun provideApiSavedSearchRetrofit(
        client: OkHttpClient,
        gsonFactory: GsonConverterFactory,
        adapterFactory: AdapterFactory,
        environmentConfig: MockServerDetector
    ): Retrofit {

        // A service path starting with a slash resolves against the host root and drops any path
        // in this base URL; paths without a leading slash are appended to it.
        return Retrofit.Builder()
            .baseUrl((environmentConfig as ApiEndpoints).savedSearchUrl)
            .callFactory(client)
            .addConverterFactory(gsonFactory)
            .addCallAdapterFactory(adapterFactory)
            .build()
    }

    fun provideApiPromotionsRetrofit(
        client: OkHttpClient,
        gsonFactory: GsonConverterFactory,
        adapterFactory: AdapterFactory,
        environmentConfig: MockServerDetector
    ): Retrofit {

        return Retrofit.Builder()
            .baseUrl((environmentConfig as ApiEndpoints).promotionsUrl)
            .callFactory(client)
            .addConverterFactory(gsonFactory)
            .addCallAdapterFactory(adapterFactory)
            .build()
    }

    fun provideApiHomeCategoriesRetrofit(
        client: OkHttpClient,
        gsonFactory: GsonConverterFactory,
        adapterFactory: AdapterFactory,
        environmentConfig: MockServerDetector
    ): Retrofit {

        return Retrofit.Builder()
            .baseUrl((environmentConfig as ApiEndpoints).homeCategoriesUrl)
            .callFactory(client)
            .addConverterFactory(gsonFactory)
            .addCallAdapterFactory(adapterFactory)
            .build()
    }

    fun provideClassifiedRetrofit(
        client: OkHttpClient,
        gsonFactory: GsonConverterFactory,
        adapterFactory: AdapterFactory,
        environmentConfig: MockServerDetector
    ): Retrofit {

        return Retrofit.Builder()
            .baseUrl((environmentConfig as ApiEndpoints).classifiedUrl)
            .callFactory(client)
            .addConverterFactory(gsonFactory)
            .addCallAdapterFactory(adapterFactory)
            .build()
    }

    /**
     * apiV3Url and apiV2Url are separate properties, so a service must be created from the
     * instance whose base matches the version its relative paths expect.
     */
    fun provideApiV3Retrofit(
        client: OkHttpClient,
        gsonFactory: GsonConverterFactory,
        adapterFactory: AdapterFactory,
        environmentConfig: MockServerDetector
    ): Retrofit {

        return Retrofit.Builder()
            .baseUrl((environmentConfig as ApiEndpoints).apiV3Url)
            .callFactory(client)
            .addConverterFactory(gsonFactory)
            .addCallAdapterFactory(adapterFactory)
            .build()
    }

    fun provideV2Retrofit(
        client: OkHttpClient,
        gsonFactory: GsonConverterFactory,
        adapterFactory: AdapterFactory,
        environmentConfig: MockServerDetector
    ): Retrofit {

        return Retrofit.Builder()
            .baseUrl((environmentConfig as ApiEndpoints).apiV2Url)
            .callFactory(client)
            .addConverterFactory(gsonFactory)
            .addCallAdapterFactory(adapterFactory)
            .build()
    }

    /**
     * Expression-bodied form of the same chain; it builds the same kind of instance as the
     * block-bodied providers.
     */
    fun provideApiStreamRetrofit(
        client: OkHttpClient,
        gsonFactory: GsonConverterFactory,
        adapterFactory: AdapterFactory,
        environmentConfig: MockServerDetector
    ): Retrofit =
        Retrofit.Builder()
            .baseUrl((environmentConfig as ApiEndpoints).streamUrl)
            .callFactory(client)
            .addConverterFactory(gsonFactory)
            .addCallAdapterFactory(adapterFactory)
            .build()

    fun provideApiGeoRetrofit(
        client: OkHttpClient,
        gsonFactory: GsonConverterFactory,
        adapterFactory: AdapterFactory,
        environmentConfig: MockServerDetector
    ): Retrofit {

        return Retrofit.Builder()
            .baseUrl((environmentConfig as ApiEndpoints).geoApiUrl)
            .callFactory(client)
            .addConverterFactory(gsonFactory)
            .addCallAdapterFactory(adapterFactory)
            .build()
    }

    /**
     * Messaging calls share the same OkHttpClient, so any per-client timeout applies to them as to
     * the other services.
     */
    fun provideApiMessagingRetrofit(
        client: OkHttpClient,
        gsonFactory: GsonConverterFactory,
        adapterFactory: AdapterFactory,
        environmentConfig: MockServerDetector
    ): Retrofit {

        return Retrofit.Builder()
            .baseUrl((environmentConfig as ApiEndpoints).messagesUrl)
            .callFactory(client)
            .addConverterFactory(gsonFactory)
            .addCallAdapterFactory(adapterFactory)
            .build()
    }

    fun provideApiTilesRetrofit(
        client: OkHttpClient,
        gsonFactory: GsonConverterFactory,
        adapterFactory: AdapterFactory,
        environmentConfig: MockServerDetector
    ): Retrofit {

        return Retrofit.Builder()
            .baseUrl((environmentConfig as ApiEndpoints).tilesUrl)
            .callFactory(client)
            .addConverterFactory(gsonFactory)
            .addCallAdapterFactory(adapterFactory)
            .build()
    }

    fun provideApiCategorySuggesterRetrofit(
        client: OkHttpClient,
        gsonFactory: GsonConverterFactory,
        adapterFactory: AdapterFactory,
        environmentConfig: MockServerDetector
    ): Retrofit {

        return Retrofit.Builder()
            .baseUrl((environmentConfig as ApiEndpoints).categorySuggesterUrl)
            .callFactory(client)
            .addConverterFactory(gsonFactory)
            .addCallAdapterFactory(adapterFactory)
            .build()
    }

    fun provideApiSherlockRetrofit(
        client: OkHttpClient,
        gsonFactory: GsonConverterFactory,
        adapterFactory: AdapterFactory,
        environmentConfig: MockServerDetector
    ): Retrofit {

        return Retrofit.Builder()
            .baseUrl((environmentConfig as ApiEndpoints).sherlockUrl)
            .callFactory(client)
            .addConverterFactory(gsonFactory)
            .addCallAdapterFactory(adapterFactory)
            .build()
    }

    fun provideDeliveryRetrofit(
        client: OkHttpClient,
        gsonFactory: GsonConverterFactory,
        adapterFactory: AdapterFactory,
        environmentConfig: MockServerDetector
    ): Retrofit {

        return Retrofit.Builder()
            .baseUrl((environmentConfig as ApiEndpoints).deliveryApiUrl)
            .callFactory(client)
            .addConverterFactory(gsonFactory)
            .addCallAdapterFactory(adapterFactory)
            .build()
    }

    /**
     * Uses the profile and shop ordering of builder calls. build() throws IllegalStateException
     * only when no baseUrl was set, and every provider here sets it first.
     */
    fun provideDac7Retrofit(
        okHttpClient: OkHttpClient,
        gsonFactory: GsonConverterFactory,
        adapterFactory: AdapterFactory,
        environmentConfig: MockServerDetector
    ): Retrofit = Retrofit.Builder()
        .baseUrl((environmentConfig as ApiEndpoints).dac7Url)
        .addCallAdapterFactory(adapterFactory)
        .callFactory(okHttpClient)
        .addConverterFactory(gsonFactory)
        .build()

    /**
     * Follows the same chain with prefixboxUrl; another service would repeat it with a different
     * ApiEndpoints property.
     */
    fun provideApiPrefixBoxRetrofit(
        client: OkHttpClient,
        gsonFactory: GsonConverterFactory,
        adapterFactory: AdapterFactory,
        environmentConfig: MockServerDetector
    ): Retrofit {

        return Retrofit.Builder()
            .baseUrl((environmentConfig as ApiEndpoints).prefixboxUrl)
            .callFactory(client)
            .addConverterFactory(gsonFactory)
            .addCallAdapterFactory(adapterFactory)
            .build()
    }
}
