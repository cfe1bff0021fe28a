/*
 * Builds the pieces of the networking stack: three Gson instances and converter factories around
 * them, several OkHttpClient variants that differ in read timeout and interceptors, a Picasso
 * built on a given client, an error mapper and an RxJava 2 call adapter factory. The methods take
 * their dependencies as parameters and the class has no fields, so every call builds a new object
 * and any sharing is left to whoever calls it. Only provideGson sets up custom parsing; the
 * PrefixBox and Stream variants use Gson's defaults.
 */
package com.oblera.scm.evrezo.network.di;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.oblera.scm.evrezo.network.common.interceptor.ApiHeaderInterceptor;
import com.oblera.scm.evrezo.network.common.interceptor.AuthorizeInterceptor;
import com.oblera.scm.evrezo.network.common.interceptor.CurlApiLogInterceptor;
import com.oblera.scm.evrezo.network.common.interceptor.ImageDownloadInterceptor;
import com.oblera.scm.evrezo.network.common.interceptor.PrefixBoxApiHeaderInterceptor;
import com.oblera.scm.evrezo.network.common.interceptor.TestEvrezoBasicAuthInterceptor;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import hu.evrezo.core.model.deserializers.BooleanDeserializer;
import hu.evrezo.core.model.deserializers.IntegerDeserializer;
import hu.evrezo.core.model.deserializers.LongDeserializer;
import hu.evrezo.core.model.deserializers.PairDeserializer;
import hu.evrezo.core.model.deserializers.StringDeserializer;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;


import app.config2.MockServerDetector;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

import app.network.error.ErrorMapper;
import app.network.error.NetworkErrorMapper;

public class NetworkModule {
    /**
     * Returns a new NetworkErrorMapper on every call, under the ErrorMapper interface.
     */
    public ErrorMapper provideErrorHandler() {
        return new NetworkErrorMapper();
    }

    /**
     * With snake_case naming, a Java field named adTitle is read from the JSON key ad_title.
     */
    public Gson provideGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // These adapters handle parsing of the boxed Boolean, Long, Integer and String types and
        // of androidx's Pair wherever they appear in the JSON.
        gsonBuilder.registerTypeAdapter(Boolean.class, new BooleanDeserializer());
        gsonBuilder.registerTypeAdapter(Long.class, new LongDeserializer());
        gsonBuilder.registerTypeAdapter(Integer.class, new IntegerDeserializer());
        gsonBuilder.registerTypeAdapter(String.class, new StringDeserializer());
        gsonBuilder.registerTypeAdapter(androidx.core.util.Pair.class, new PairDeserializer());
        // Inferred from its callers: setLenient() and LONG_OR_DOUBLE below stand for the two obfuscated Gson settings.
        gsonBuilder.setLenient();
        // The naming policy applies to every class this Gson serializes, unless a field overrides
        // it with its own serialized name.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        // When the target type is Object, for example the values of a Map<String, Object>, the
        // JSON number 42 becomes Long 42 and 4.5 becomes Double 4.5, not Double 42.0.
        ToNumberPolicy policy = ToNumberPolicy.LONG_OR_DOUBLE;
        Objects.requireNonNull(policy);
        gsonBuilder.setObjectToNumberStrategy(policy);
        return gsonBuilder.create();
    }

    /**
     * Throws a NullPointerException that names gson, so a converter is never built around a null
     * Gson.
     */
    public GsonConverterFactory provideGsonConverterFactory(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return GsonConverterFactory.create(gson);
    }

    /**
     * Same body as provideGsonConverterFactory; the behaviour differs only through the Gson that
     * the caller passes in.
     */
    public GsonConverterFactory provideGsonConverterFactoryForPrefixBox(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return GsonConverterFactory.create(gson);
    }

    /**
     * Same body as the other two converter methods; only the Gson supplied changes how responses
     * are parsed.
     */
    public GsonConverterFactory provideGsonConverterFactoryForStream(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return GsonConverterFactory.create(gson);
    }

    /**
     * Uses plain Gson defaults, with none of the custom deserializers, leniency or snake_case
     * naming, so JSON keys must match the Java field names exactly: a field userId is read from
     * "userId", not from "user_id".
     */
    public Gson provideGsonForPrefixBox() {
        return new GsonBuilder().create();
    }

    /**
     * Also uses Gson defaults, separate from both provideGson and provideGsonForPrefixBox.
     */
    public Gson provideGsonForStream() {
        return new GsonBuilder().create();
    }

    public HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY is the most verbose level, logging the request and response lines, headers and full
        // bodies.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }

    public ImageDownloadInterceptor provideImageDownloadInterceptor() {
        return new ImageDownloadInterceptor();
    }

    public OkHttpClient provideOkHttpClient(HttpLoggingInterceptor logger, ApiHeaderInterceptor apiHeaderInterceptor, AuthorizeInterceptor authorizeInterceptor, CurlApiLogInterceptor curlApiLogInterceptor, TestEvrezoBasicAuthInterceptor basicAuthInterceptor, MockServerDetector environmentConfig) {
        // The 30 second read timeout limits how long a single read on the socket may wait for
        // response data; the connect and write timeouts keep OkHttp's defaults.
        OkHttpClient.Builder readTimeout = new OkHttpClient.Builder().readTimeout(30L, TimeUnit.SECONDS);
        
        // OkHttp runs application interceptors in the order they are added, so the API header
        // interceptor sees each request before the authorize interceptor does.
        readTimeout.addInterceptor(apiHeaderInterceptor);
        readTimeout.addInterceptor(authorizeInterceptor);
        
        environmentConfig.isMockServerPresent();
        return readTimeout.build();
    }


    public OkHttpClient provideOkHttpClientForCategorySuggester(HttpLoggingInterceptor logger, ApiHeaderInterceptor apiHeaderInterceptor, AuthorizeInterceptor authorizeInterceptor, CurlApiLogInterceptor curlApiLogInterceptor, TestEvrezoBasicAuthInterceptor basicAuthInterceptor, MockServerDetector environmentConfig) {
        // A 500 ms read timeout is one sixtieth of the 30 s used elsewhere; a response that stalls
        // for more than half a second fails with a SocketTimeoutException.
        OkHttpClient.Builder readTimeout = new OkHttpClient.Builder().readTimeout(500L, TimeUnit.MILLISECONDS);
        
        readTimeout.addInterceptor(apiHeaderInterceptor);
        readTimeout.addInterceptor(authorizeInterceptor);
        environmentConfig.isMockServerPresent();
        return readTimeout.build();
    }

    /**
     * Has the same timeout and interceptor order as provideOkHttpClient, built in a single chain
     * and without taking a MockServerDetector.
     */
    public OkHttpClient provideOkHttpClientForDraftAd(HttpLoggingInterceptor logger, ApiHeaderInterceptor apiHeaderInterceptor, AuthorizeInterceptor authorizeInterceptor, CurlApiLogInterceptor curlApiLogInterceptor) {
        return new OkHttpClient.Builder().readTimeout(30L, TimeUnit.SECONDS).addInterceptor(apiHeaderInterceptor).addInterceptor(authorizeInterceptor).build();
    }

    /**
     * No timeouts are set, so OkHttp's default 10 second connect, read and write timeouts apply;
     * the image download interceptor is the only interceptor on this client.
     */
    public OkHttpClient provideOkHttpClientForPicasso(ImageDownloadInterceptor imageDownloadInterceptor, TestEvrezoBasicAuthInterceptor basicAuthInterceptor, MockServerDetector environmentConfig) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(imageDownloadInterceptor);
        return builder.build();
    }

    /**
     * Carries only the PrefixBox header interceptor, so requests through this client get no
     * authorize interceptor.
     */
    public OkHttpClient provideOkHttpClientForPrefixBox(PrefixBoxApiHeaderInterceptor interceptor, HttpLoggingInterceptor logger) {
        OkHttpClient.Builder readTimeout = new OkHttpClient.Builder().readTimeout(30L, TimeUnit.SECONDS);
        readTimeout.addInterceptor(interceptor);
        return readTimeout.build();
    }

    /**
     * Adds no interceptors, so requests are sent exactly as Retrofit builds them, limited only by
     * the 30 second read timeout.
     */
    public OkHttpClient provideOkHttpClientForStream(HttpLoggingInterceptor logger) {
        return new OkHttpClient.Builder().readTimeout(30L, TimeUnit.SECONDS).build();
    }

    public Picasso providePicasso(Context context, OkHttpClient client) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        // The application context outlives any Activity, so the Picasso instance does not keep a
        // short-lived screen's context alive.
        Context applicationContext = context.getApplicationContext();

        // Picasso's builder makes the memory cache, the stats, the dispatcher and the executor: core
        // and maximum size are both 3 and the priority queue is unbounded, so at most three
        // downloads run at once and the rest wait in priority order.
        return new Picasso.Builder(applicationContext).downloader(new OkHttp3Downloader(client)).build();
    }

    /**
     * create() returns a factory that performs calls synchronously on the thread that subscribes,
     * so the caller picks the thread with subscribeOn.
     */
    public RxJava2CallAdapterFactory provideRxJava2CallAdapterFactory() {
        return RxJava2CallAdapterFactory.create();
    }
}
