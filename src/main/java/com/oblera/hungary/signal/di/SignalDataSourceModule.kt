package com.oblera.hungary.signal.di

import app.config2.ApiEndpoints
import com.oblera.hungary.signal.SignalConfig
import com.oblera.hungary.signal.data.SignalDataSource
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.HttpLoggingInterceptor.Level.BASIC
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class SignalDataSourceModule {



    @Singleton
    @Provides
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor = HttpLoggingInterceptor().apply { level = BASIC }

    @Singleton
    @Provides
    fun provideOkHttpClient(loggingInterceptor: HttpLoggingInterceptor): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .build()


    @Singleton
    @Provides
    fun providesRetrofit(okHttpClient: OkHttpClient): Retrofit = with (Retrofit.Builder()) {
        // The base URL is read once, when Retrofit is first built. As a singleton, it ignores
        // later changes to the test flag. The push service's root is a setting (the backend's v3 root).
        val baseUrl = if (SignalConfig.isTestSignal) {
            TEST_SIGNAL_URL
        } else {
            ApiEndpoints().apiV3Url + "signal/"
        }

        // Retrofit needs a base URL that ends in "/", and both do.
        baseUrl(baseUrl)
        // Lets SignalApi methods return RxJava 2 Single.
        addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        addConverterFactory(GsonConverterFactory.create())
        client(okHttpClient)
        build()
    }


    @Singleton
    @Provides
    fun providesSignalDataSource(retrofit: Retrofit): SignalDataSource = SignalDataSource(retrofit)

    companion object {
        private const val TEST_SIGNAL_URL = "https://test-apiv3.signal-service.example/signal/"
    }
}
