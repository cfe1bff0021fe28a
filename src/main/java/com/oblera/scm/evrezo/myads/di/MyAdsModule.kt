package com.oblera.scm.evrezo.myads.di

import com.google.gson.Gson
import com.oblera.scm.evrezo.myads.data.MyAdService

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The older my-ads screens' own Retrofit (written from DaggerMyAdsComponent's factories): MyAdService's
 * paths are ApiV2's (`account/myAds/`, `ads/delete`, `config/deleteReasons`), so it is built on ApiV2's
 * base URL with the application graph's client and Gson.
 */
@Module
class MyAdsModule {
    @Provides
    fun provideRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit =
        Retrofit.Builder()
            .baseUrl(app.config2.ApiEndpoints().apiV2Url)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()

    @Provides
    fun provideMyAdsService(retrofit: Retrofit): MyAdService = retrofit.create(MyAdService::class.java)
}
