/*
 * Provides the phone validation Retrofit instance and the service built from it; the result of
 * provideRetrofit is what providePhoneValidationService receives.
 */
package com.oblera.scm.evrezo.features.phonevalidation.di;

import app.config2.ApiEndpoints;

import com.oblera.scm.evrezo.features.phonevalidation.data.PhoneValidationService;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class PhoneValidationModule {

    @Provides
    public PhoneValidationService providePhoneValidationService (final Retrofit retrofit) {
        // Retrofit implements the interface at runtime, turning each annotated method into an HTTP
        // call against the base URL set below.
        return retrofit.create(PhoneValidationService.class);
    }

    @Provides
    public Retrofit provideRetrofit(OkHttpClient okHttpClient, GsonConverterFactory gsonConverterFactory, RxJava2CallAdapterFactory rxJavaAdapterFactory) {
        // The base URL comes from a new ApiEndpoints on each call. The client, converter and
        // adapter all come from the caller, so this module keeps no state.
        return new Retrofit.Builder()
                .baseUrl(new ApiEndpoints().apiV2Url)
                .client(okHttpClient)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaAdapterFactory)
                .build();
    }


}
