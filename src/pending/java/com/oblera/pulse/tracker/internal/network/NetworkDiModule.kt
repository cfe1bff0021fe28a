/*
 * Wires the tracker's network layer. It builds a backoff strategy, a network task manager, a
 * default-headers interceptor, an OkHttp client and a Gson converter factory, each inside a
 * SingletonProvider's create() and handed out through its get(). Those create() bodies call the
 * open provide and is methods, so a subclass that overrides one changes how the dependent object
 * is built. Context, user agent, interceptors and configuration flags come from
 * PulseEnvironmentDiModule, and the business thread handler comes from ThreadsDiModule.
 */
package com.oblera.pulse.tracker.internal.network

import retrofit2.converter.gson.GsonConverterFactory

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import com.google.gson.Gson

import android.content.Context
import android.util.Log

import com.oblera.pulse.tracker.environment.PulseEnvironment
import com.oblera.pulse.tracker.internal.PulseEnvironmentDiModule
import com.oblera.pulse.tracker.internal.di.Provider
import com.oblera.pulse.tracker.internal.di.SingletonProvider
import com.oblera.pulse.tracker.internal.threads.HandlerWrapper
import com.oblera.pulse.tracker.internal.threads.ThreadsDiModule

import java.util.LinkedList
import java.util.Random
import java.util.concurrent.TimeUnit

internal open class NetworkDiModule(
    private val pulseEnvironmentDiModule: PulseEnvironmentDiModule,
    private val threadsDiModule: ThreadsDiModule,
) {

    private val backoffStrategyProvider: Provider<BackoffStrategy> = object : SingletonProvider<BackoffStrategy>() {
        override fun create(): BackoffStrategy {
            // Base delay comes from provideBaseBackoffDelayMs, which is 20,000 ms unless
            // overridden, paired with a fresh Random.
            return BackoffStrategy.create(provideBaseBackoffDelayMs(), Random())
        }
    }

    private val networkTaskManagerProvider: Provider<NetworkTaskManager> = object : SingletonProvider<NetworkTaskManager>() {
        override fun create(): NetworkTaskManager {
            val applicationContext: Context = providePulseEnvironment().applicationContext
            val handlerWrapper = provideBusinessThreadHandler()
            val backoffStrategy = provideBackoffStrategy()
            // The checks run in order. The advanced-testing flag wins over the API check, and
            // since isOldAndroidApi returns false here, the callback-based manager is chosen
            // unless a subclass or the flag says otherwise.
            val networkTaskManager: NetworkTaskManager = when {
                isAdvancedTestingEnabled() -> NetworkTaskManagerForTests(applicationContext, handlerWrapper, backoffStrategy)
                isOldAndroidApi() -> NetworkTaskManagerWithReceiver(applicationContext, handlerWrapper, backoffStrategy)
                else -> NetworkTaskManagerWithCallback(applicationContext, handlerWrapper, backoffStrategy)
            }
            // init runs on the chosen manager before it is returned, so provideNetworkTaskManager
            // hands out an initialized instance.
            return networkTaskManager.also(NetworkTaskManager::init)
        }
    }

    private val defaultHeadersInterceptorProvider: Provider<DefaultHeadersInterceptor> = object : SingletonProvider<DefaultHeadersInterceptor>() {
        override fun create(): DefaultHeadersInterceptor {
            return DefaultHeadersInterceptor(provideUserAgent())
        }
    }

    private val okHttpClientProvider: Provider<OkHttpClient> = object : SingletonProvider<OkHttpClient>() {
        override fun create(): OkHttpClient {
            val builder = OkHttpClient.Builder()
            // By default the connect, read and write timeouts are each 5,000 ms.
            builder.connectTimeout(provideConnectTimeoutMs(), TimeUnit.MILLISECONDS)
            builder.readTimeout(provideReadTimeoutMs(), TimeUnit.MILLISECONDS)
            builder.writeTimeout(provideWriteTimeoutMs(), TimeUnit.MILLISECONDS)
            // Each list is added in its own order. Network interceptors and application
            // interceptors go through separate builder methods, so OkHttp treats the two groups
            // differently.
            provideNetworkInterceptors().forEach(builder::addNetworkInterceptor)
            provideInterceptors().forEach(builder::addInterceptor)
            return builder.build()
        }
    }

    private val gsonConverterFactoryProvider: Provider<GsonConverterFactory> = object : SingletonProvider<GsonConverterFactory>() {
        override fun create(): GsonConverterFactory {
            // Uses a Gson with default settings, with no custom adapters or naming policy.
            return GsonConverterFactory.create(Gson())
        }
    }

    open fun provideBusinessThreadHandler(): HandlerWrapper {
        return threadsDiModule.provideBusinessThreadHandler()
    }

    open fun provideBackoffStrategy(): BackoffStrategy {
        return backoffStrategyProvider.get()
    }

    open fun provideBaseBackoffDelayMs(): Long {
        return TimeUnit.SECONDS.toMillis(20)
    }

    open fun providePulseEnvironment(): PulseEnvironment {
        return pulseEnvironmentDiModule.providePulseEnvironment()
    }

    open fun provideNetworkTaskManager(): NetworkTaskManager {
        return networkTaskManagerProvider.get()
    }

    open fun provideDefaultHeadersInterceptor(): DefaultHeadersInterceptor {
        return defaultHeadersInterceptorProvider.get()
    }

    open fun provideUserAgent(): String {
        return providePulseEnvironment().deviceProperties.userAgent
    }

    open fun provideOkHttpClient(): OkHttpClient {
        return okHttpClientProvider.get()
    }

    open fun provideConnectTimeoutMs(): Long {
        return TimeUnit.SECONDS.toMillis(5)
    }

    open fun provideReadTimeoutMs(): Long {
        return TimeUnit.SECONDS.toMillis(5)
    }

    open fun provideWriteTimeoutMs(): Long {
        return TimeUnit.SECONDS.toMillis(5)
    }

    /**
     * Order matters because OkHttp runs application interceptors in the order added. Default
     * headers come first, then the environment's interceptors, then optional logging last, so the
     * log shows the request after the earlier interceptors changed it.
     */
    open fun provideInterceptors(): List<Interceptor> {
        val interceptors = LinkedList<Interceptor>()

        interceptors.add(provideDefaultHeadersInterceptor())
        interceptors.addAll(providePulseEnvironment().interceptors)

        if (shouldEnableHttpLogging()) {
            // Building the logging interceptor is guarded against any Throwable. If it fails, only
            // logging is dropped and the rest of the list is still returned. BODY level logs
            // headers and bodies.
            try {
                interceptors.add(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
            } catch (ignored: Throwable) {
                // The error log call is itself guarded, so a failure while logging also stays
                // inside this method.
                try {
                    Log.e("PULSE", "Failed to enable HTTP logging", ignored)
                } catch (ignored: Exception) {
                    // Logging is best effort here
                }
            }
        }

        return interceptors
    }

    open fun provideNetworkInterceptors(): List<Interceptor> {
        // Copies into a new LinkedList, so the returned list is a separate list object from the
        // environment's.
        return LinkedList(providePulseEnvironment().networkInterceptors)
    }

    open fun provideGsonConverterFactory(): GsonConverterFactory {
        return gsonConverterFactoryProvider.get()
    }

    open fun isAdvancedTestingEnabled(): Boolean {
        // Only a Boolean true passes. A missing option, null, the string "true" or any other value
        // gives false.
        return java.lang.Boolean.TRUE == providePulseEnvironment().getConfigurationOption("enable_advanced_testing")
    }

    /**
     * Fixed to false here, so the receiver-based manager is only chosen when a subclass overrides
     * this.
     */
    open fun isOldAndroidApi(): Boolean {
        return false
    }

    open fun shouldEnableHttpLogging(): Boolean {
        return java.lang.Boolean.TRUE == providePulseEnvironment().getConfigurationOption("enable_http_logging")
    }
}
