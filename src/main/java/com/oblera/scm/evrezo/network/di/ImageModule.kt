/*
 * Builds the HTTP client and the Coil image loader used for image requests. The client runs the
 * API header interceptor and then the authorization interceptor, and the loader fetches through
 * that client via Coil's OkHttp fetcher. Neither provider is scoped, so every injection builds a
 * fresh client and loader.
 */
package com.oblera.scm.evrezo.network.di

import android.content.Context
import com.oblera.scm.evrezo.network.common.interceptor.ApiHeaderInterceptor
import com.oblera.scm.evrezo.network.common.interceptor.AuthorizeInterceptor
import com.oblera.scm.evrezo.network.common.interceptor.CurlApiLogInterceptor
import com.oblera.scm.evrezo.network.common.interceptor.TestEvrezoBasicAuthInterceptor
import coil3.ImageLoader
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import coil3.request.crossfade
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import app.config2.MockServerDetector
import java.util.concurrent.TimeUnit
import javax.inject.Named
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Module
@InstallIn(SingletonComponent::class)
object ImageModule {
    @Provides
    fun provideCoilOkHttpClient(
        @Named("coil_http_logging_interceptor") logger: HttpLoggingInterceptor,
        apiHeaderInterceptor: ApiHeaderInterceptor,
        authorizeInterceptor: AuthorizeInterceptor,
        @Named("curl_api_log_interceptor") curlApiLogInterceptor: CurlApiLogInterceptor,
        @Named("test_auth_interceptor") testEvrezoBasicAuthInterceptor: TestEvrezoBasicAuthInterceptor,
        environmentConfig: MockServerDetector,
    ): OkHttpClient {
        // Only the read timeout is raised, to 30 seconds, and the connect and write timeouts keep
        // OkHttp's defaults. Interceptors run in the order they are added: header first, then
        // authorization.
        val builder = OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(apiHeaderInterceptor)
            .addInterceptor(authorizeInterceptor)
        // The result does not change this client's interceptors
        environmentConfig.isMockServerPresent()

        return builder.build()
    }

    /**
     * The unqualified OkHttpClient parameter resolves to the client built above.
     */
    @Provides
    fun provideImageLoader(
        @ApplicationContext context: Context,
        client: OkHttpClient
    ): ImageLoader {
        return ImageLoader.Builder(context).components {
            // The fetcher calls this lambda to obtain its call factory, so every image download
            // goes through the injected client. Loaded images then fade in over 200 ms.
            add(OkHttpNetworkFetcherFactory(callFactory = { client }))
        }.crossfade(200)
            .build()
    }
}
