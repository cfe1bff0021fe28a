/*
 * Supplies the pieces of a REST client: an ApiV3Service proxy that Retrofit builds over an
 * OkHttpClient, whose requests go through a query-parameter interceptor and then an authorization
 * interceptor. Data flows from the interceptor providers into the client provider, then into
 * Retrofit together with the shared Gson, and finally into the service proxy. The query
 * interceptor reads the account state when each request runs, not when it is constructed, so one
 * client handles both signed-out and signed-in requests.
 */
package com.oblera.scm.evrezo.api.apiv3.di;

import app.config2.ApiEndpoints;
import com.google.gson.Gson;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.api.apiv3.data.ApiV3Service;
import com.oblera.scm.evrezo.backend.manager.UserAccountManager;
import com.oblera.scm.evrezo.network.AuthorizeInterceptor;
import com.oblera.scm.evrezo.network.CurlApiLogInterceptor;
import com.oblera.scm.evrezo.network.QueryAuthorizeInterceptor;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class ApiV3Module {

  @Provides
  public ApiV3Service provideApiV3Service(Retrofit retrofit) {
    return retrofit.create(ApiV3Service.class);
  }

  @Provides
  public Retrofit provideRetrofit(@Named("V3OkHttpClient") OkHttpClient client, Gson gson) {
    return new Retrofit.Builder()
        .baseUrl(new ApiEndpoints().apiV3Url)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build();
  }

  @Provides
  @Named("V3OkHttpClient")
  public OkHttpClient provideQueryOkHttpClient(
      @Named("V3Logger") HttpLoggingInterceptor logger,
      @Named("V3Interceptor") Interceptor interceptor,
      @Named("V3Auth") AuthorizeInterceptor authorizeInterceptor,
      @Named("V3Curl") CurlApiLogInterceptor curlApiLogInterceptor) {
    // OkHttp runs application interceptors in the order they are added, so the query parameters
    // are already on the URL when authorizeInterceptor sees the request.
    return new OkHttpClient.Builder()
        .addInterceptor(interceptor)
        .addInterceptor(authorizeInterceptor)
        .build();
  }

  @Provides
  @Named("V3Auth")
  public AuthorizeInterceptor provideQueryAuthorizeInterceptor() {
    return new QueryAuthorizeInterceptor();
  }

  @Provides
  @Named("V3Interceptor")
  public Interceptor provideQueryInterceptor() {
    return chain -> {
      Request originalRequest = chain.request();
      // addQueryParameter appends, so a URL that already carries api_key ends up with the
      // parameter twice.
      HttpUrl.Builder builder =
          originalRequest
              .url()
              .newBuilder()
              .addQueryParameter("api_key", "YOUR_API_KEY");

      UserAccountManager accountManager = M.getAccountManager();

      // The null check covers the case where no account manager exists yet. setQueryParameter
      // replaces any account_token already on the URL instead of adding a second one.
      if (accountManager != null && accountManager.isSignedIn()) {
        builder.setQueryParameter("account_token", accountManager.getToken()).build();
      }

      // Only the URL is swapped. The method, headers and body of the original request are kept.
      Request request = originalRequest.newBuilder().url(builder.build()).build();
      return chain.proceed(request);
    };
  }

  @Provides
  @Named("V3Curl")
  public CurlApiLogInterceptor provideCurlInterceptor() {
    return new CurlApiLogInterceptor();
  }

  @Provides
  @Named("V3Logger")
  public HttpLoggingInterceptor provideHttpLoggingInterceptor() {
    HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
    // BODY level logs the request and response lines, the headers and the full bodies.
    logger.setLevel(HttpLoggingInterceptor.Level.BODY);
    return logger;
  }
}
