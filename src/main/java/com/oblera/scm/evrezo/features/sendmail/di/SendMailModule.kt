/*
 * Dagger module that builds the OkHttp client for the send-mail requests, together with the
 * interceptors that go into it. Each binding has a @Named qualifier, so a consumer such as
 * PredefinedMessageAgent gets this client only by asking for "SendMailClient". The client runs two
 * interceptors in order. The first adds an api_key query parameter and, when the account manager
 * reports a signed-in user, an account_token parameter. The second is a QueryAuthorizeInterceptor.
 */
package com.oblera.scm.evrezo.features.sendmail.di

import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.network.AuthorizeInterceptor
import com.oblera.scm.evrezo.network.CurlApiLogInterceptor
import com.oblera.scm.evrezo.network.QueryAuthorizeInterceptor

import dagger.Module
import dagger.Provides

import javax.inject.Named

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

@Module
class SendMailModule {
    /**
     * Interceptors run in the order they are added, so the query parameters are already on the URL
     * when the authorize interceptor receives the request.
     */
    @Provides
    @Named("SendMailClient")
    fun provideQueryOkHttpClient(
        @Named("SendMailLogger") logger: HttpLoggingInterceptor,
        @Named("SendMailInterceptor") interceptor: Interceptor,
        @Named("SendMailAuth") authorizeInterceptor: AuthorizeInterceptor,
        @Named("SendMailCurl") curlApiLogInterceptor: CurlApiLogInterceptor
    ): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .addInterceptor(authorizeInterceptor)
            .build()

    @Provides
    @Named("SendMailAuth")
    fun provideQueryAuthorizeInterceptor(): AuthorizeInterceptor = QueryAuthorizeInterceptor()

    @Provides
    @Named("SendMailInterceptor")
    fun provideQueryInterceptor(): Interceptor {
        return object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val originalRequest = chain.request()

                // addQueryParameter appends, so a URL that already carries api_key ends up with
                // two values for it.
                val urlBuilder: HttpUrl.Builder = originalRequest.url.newBuilder()
                    .addQueryParameter("api_key", "YOUR_API_KEY")

                val accountManager = M.getAccountManager()
                // setQueryParameter replaces any existing account_token values. With no account
                // manager or no signed-in user, no token is added.
                if (accountManager != null && accountManager.isSignedIn) {
                    urlBuilder.setQueryParameter("account_token", accountManager.token).build()
                }

                // Only the URL changes; newBuilder carries the method, headers and body over from
                // the original request.
                val requestBuilder = originalRequest.newBuilder()
                    .url(urlBuilder.build())

                val request = requestBuilder.build()

                return chain.proceed(request)
            }
        }
    }

    @Provides
    @Named("SendMailCurl")
    fun provideCurlInterceptor(): CurlApiLogInterceptor = CurlApiLogInterceptor()

    @Provides
    @Named("SendMailLogger")
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        // BODY level logs request and response lines, headers and bodies.
        val logger = HttpLoggingInterceptor()
        logger.level = HttpLoggingInterceptor.Level.BODY
        return logger
    }
}
