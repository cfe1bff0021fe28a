/*
 * Supplies the REST stack for injection: Gson instances, Retrofit converters, OkHttp clients and
 * interceptors, the two Retrofit services and NetworkUtil, ending in the APIManager that bundles
 * them. Constructor values are kept in fields and read later by provider methods: clientId by the
 * API key interceptor and APIManager, logLevel by the logging interceptor, context by NetworkUtil,
 * and the extra interceptors by the header client. Each @Singleton method runs at most once per
 * component, so what it returns is shared by all consumers.
 */
package com.oblera.scm.evrezo.base.rest.di.module;

import android.content.Context;

import app.config2.ApiEndpoints;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.oblera.scm.evrezo.base.rest.APIManager;
import com.oblera.scm.evrezo.base.rest.APIManagerInterface;
import com.oblera.scm.evrezo.base.rest.error.RestErrorMessageFactory;
import com.oblera.scm.evrezo.base.rest.network.NetworkUtil;
import com.oblera.scm.evrezo.base.rest.service.EvrezoAPIService;
import com.oblera.scm.evrezo.base.rest.service.PredefinedMessagesService;
import com.oblera.scm.evrezo.network.AuthorizeInterceptor;

import dagger.Provides;

import java.io.IOException;
import java.util.List;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class RestModule {

    private Context context;
    private String clientId;
    private List<Interceptor> additionalInterceptors;
    private HttpLoggingInterceptor.Level logLevel;

    /**
     * Passes null for the extra interceptors. provideHttpClient then installs only the API key,
     * authorize and logging interceptors.
     */
    public RestModule(Context context, String clientId, HttpLoggingInterceptor.Level logLevel) {
        this(context, clientId, logLevel, null);
    }

    /**
     * Fields are stored as given without checks; each one is read only when the provider method
     * that uses it runs.
     */
    public RestModule(Context context, String clientId, HttpLoggingInterceptor.Level logLevel, List<Interceptor> additionalInterceptors) {
        this.context = context;
        this.clientId = clientId;
        this.additionalInterceptors = additionalInterceptors;
        this.logLevel = logLevel;
    }

    @Provides
    @Singleton
    EvrezoAPIService provideEvrezoAPIService(@Named("gsonconverter_lower_case_with_underscores") GsonConverterFactory gsonConverterFactory,
                                               @Named("okhttpclient_with_header_interceptor") OkHttpClient okHttpClient) {

        // The main service uses the lower-case converter and the client that adds the api_key
        // header; Retrofit resolves its relative endpoint paths against apiV2Url.
        Retrofit retrofit = provideGenericRetrofitBuilder(gsonConverterFactory, okHttpClient, new ApiEndpoints().apiV2Url).build();
        return retrofit.create(EvrezoAPIService.class);

    }

    @Provides
    @Singleton
    PredefinedMessagesService providePredefinedMessagesService(@Named("gsonconverter_lower_case_with_underscores") GsonConverterFactory gsonConverterFactory,
                                                               @Named("okhttpclient_without_interceptor") OkHttpClient okHttpClient) {

        // Same converter but the bare client, so requests to messagesUrl pass through neither the
        // api_key nor the authorize interceptor.
        Retrofit retrofit = provideGenericRetrofitBuilder(gsonConverterFactory, okHttpClient, new ApiEndpoints().messagesUrl).build();
        return retrofit.create(PredefinedMessagesService.class);

    }

    /**
     * Shared setup for both services; RxJava2CallAdapterFactory lets service methods return RxJava
     * 2 types such as Observable or Single in place of Call.
     */
    private Retrofit.Builder provideGenericRetrofitBuilder(GsonConverterFactory gsonConverterFactory, OkHttpClient okHttpClient, String baseUrl) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.client(okHttpClient);
        retrofitBuilder.addConverterFactory(gsonConverterFactory);
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return retrofitBuilder;
    }

    /**
     * The converter used by both services, so their JSON keys are mapped through the
     * lower-case-with-underscores Gson.
     */
    @Provides
    @Named("gsonconverter_lower_case_with_underscores")
    @Singleton
    GsonConverterFactory provideGsonConverterFactoryLowerCaseWithUnderScores(@Named("gson_lower_case") Gson gson) {
        return GsonConverterFactory.create(gson);
    }

    @Provides
    @Named("gsonconverter_camel_case")
    @Singleton
    GsonConverterFactory provideGsonConverterFactoryCamelCase(@Named("gson_camel_case") Gson gson) {
        return GsonConverterFactory.create(gson);
    }

    @Provides
    @Named("gson_lower_case")
    @Singleton
    Gson provideGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Maps Java field names to JSON keys by splitting at capitals, for example field termsText
        // is read and written as terms_text, unless @SerializedName names the key.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        return gsonBuilder.create();
    }

    @Provides
    @Named("gson_camel_case")
    @Singleton
    Gson provideGsonCamelCase() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY);
        return gsonBuilder.create();
    }


    @Provides
    @Named("gson_network_util")
    @Singleton
    Gson provideNetworkUtilGson() {
        // Plain Gson with default settings, reaching RestErrorMessageFactory under its own name so
        // it is never mixed up with the lower-case instance.
        return new Gson();
    }

    @Provides
    @Named("okhttpclient_with_header_interceptor")
    @Singleton
    OkHttpClient provideHttpClient(Interceptor apiKeyInserterInterceptor,
                                   HttpLoggingInterceptor loggingInterceptor,
                                   AuthorizeInterceptor authorizeInterceptor) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Extra interceptors from the four-argument constructor go first; with the three-argument
        // constructor the list is null and this step is skipped.
        if (additionalInterceptors != null) {
            builder.interceptors().addAll(additionalInterceptors);
        }

        // OkHttp runs application interceptors in list order, so the api_key header and the
        // authorize step are applied before logging, and the log shows the request as it is sent.
        builder.interceptors().add(apiKeyInserterInterceptor);
        builder.interceptors().add(authorizeInterceptor);
        builder.interceptors().add(loggingInterceptor);

        return builder.build();
    }

    @Provides
    @Named("okhttpclient_without_interceptor")
    @Singleton
    OkHttpClient provideHttpClientWithoutInterceptor(HttpLoggingInterceptor loggingInterceptor) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        return builder.build();
    }

    @Provides
    @Singleton
    Interceptor provideAPIKeyInserterInterceptor() {
        // Runs for each request on the header client: copies the request, adds an api_key header
        // holding clientId and passes the copy on; addHeader keeps any existing api_key value
        // beside the new one.
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                Request.Builder requestBuilder = original.newBuilder()
                        .addHeader("api_key", clientId);

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        };
    }

    @Provides
    @Singleton
    HttpLoggingInterceptor provideLoggingInterceptor() {
        // logLevel from the constructor decides how much of each exchange is logged, for example
        // Level.BODY logs headers and bodies and Level.NONE logs nothing.
        return new HttpLoggingInterceptor().setLevel(this.logLevel);
    }

    @Provides
    @Singleton
    RestErrorMessageFactory provideRestErrorMessageFactory(@Named("gson_network_util") Gson gson) {
        return new RestErrorMessageFactory(gson);
    }

    @Provides
    @Singleton
    NetworkUtil provideNetworkUtil(RestErrorMessageFactory restErrorMessageFactory) {
        // NetworkUtil receives the Context from the constructor together with the shared error
        // message factory.
        return new NetworkUtil(context, restErrorMessageFactory);
    }

    @Provides
    @Singleton
    APIManagerInterface provideAPIManager(EvrezoAPIService evrezoAPIService, PredefinedMessagesService predefinedMessagesService, NetworkUtil networkUtil) {
        return new APIManager(evrezoAPIService, predefinedMessagesService, networkUtil, clientId);
    }

    @Provides
    @Singleton
    public AuthorizeInterceptor provideAuthorizeInterceptor() {
        return new AuthorizeInterceptor();
    }

}
