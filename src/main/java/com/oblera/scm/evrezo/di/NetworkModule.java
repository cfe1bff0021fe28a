/*
 * Builds the shared networking objects for dependency injection: a Gson with custom deserializers
 * and snake_case field naming, request interceptors that attach credentials, and OkHttpClients
 * that chain those interceptors. The default, query and draft-ad API clients share one shape and
 * differ only in which @Named interceptors they receive: credentials sent as headers, as URL query
 * parameters, or as a bearer Authorization header. A fourth client, qualified "Picasso", has no
 * interceptors at all. Every binding is @Singleton, so one instance is shared within the
 * component. The Gson instance also feeds the Retrofit converter factory, so Retrofit bodies and
 * any direct Gson use agree on naming and parsing.
 */
package com.oblera.scm.evrezo.di;

import androidx.core.util.Pair;

import com.google.gson.AnnotationBasedExclusionStrategy;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.manager.UserAccountManager;
import com.oblera.scm.evrezo.model.AuthResponseModel;
import com.oblera.scm.evrezo.model.deserializers.AuthResponseModelDeserializer;
import com.oblera.scm.evrezo.model.deserializers.BooleanDeserializer;
import com.oblera.scm.evrezo.model.deserializers.CategoryDeserializer;
import com.oblera.scm.evrezo.model.deserializers.DateDeserializer;
import com.oblera.scm.evrezo.model.deserializers.DiscussionResponseDataDeserializer;
import com.oblera.scm.evrezo.model.deserializers.IntegerDeserializer;
import com.oblera.scm.evrezo.model.deserializers.LongDeserializer;
import com.oblera.scm.evrezo.model.deserializers.MediaDataDeserializer;
import com.oblera.scm.evrezo.model.deserializers.MediaListDeserializer;
import com.oblera.scm.evrezo.model.deserializers.MessageDeserializer;
import com.oblera.scm.evrezo.model.deserializers.PairDeserializer;
import com.oblera.scm.evrezo.model.deserializers.StringDeserializer;
import com.oblera.scm.evrezo.model.deserializers.ZipCodeDeserializer;
import com.oblera.scm.evrezo.model.submodels.DiscussionData;
import com.oblera.scm.evrezo.model.submodels.MediaData;
import com.oblera.scm.evrezo.model.submodels.MediaList;
import com.oblera.scm.evrezo.model.submodels.Message;
import com.oblera.scm.evrezo.model.submodels.ZipCode;
import com.oblera.scm.evrezo.model.submodels.categoryparams.Category;
import com.oblera.scm.evrezo.network.AuthorizeInterceptor;
import com.oblera.scm.evrezo.network.CurlApiLogInterceptor;
import com.oblera.scm.evrezo.network.QueryAuthorizeInterceptor;

import dagger.Provides;

import java.util.Date;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class NetworkModule {

    /**
     * The custom deserializers apply only to the exact classes listed, because registerTypeAdapter
     * does not extend them to subclasses. The exclusion strategy is added for deserialization
     * only, so it never affects how JSON is written.
     */
    @Provides
    @Singleton
    public Gson provideGson() {
        // With LOWER_CASE_WITH_UNDERSCORES, a field named accountToken maps to the JSON key
        // account_token. serializeNulls writes null fields as explicit JSON nulls instead of
        // dropping them, and pretty printing indents the output.
        return new GsonBuilder()
                .addDeserializationExclusionStrategy(new AnnotationBasedExclusionStrategy())
                .registerTypeAdapter(AuthResponseModel.class, new AuthResponseModelDeserializer())
                .registerTypeAdapter(Boolean.class, new BooleanDeserializer())
                .registerTypeAdapter(Long.class, new LongDeserializer())
                .registerTypeAdapter(Integer.class, new IntegerDeserializer())
                .registerTypeAdapter(String.class, new StringDeserializer())
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .registerTypeAdapter(Pair.class, new PairDeserializer())
                .registerTypeAdapter(MediaData.class, new MediaDataDeserializer())
                .registerTypeAdapter(MediaList.class, new MediaListDeserializer())
                .registerTypeAdapter(ZipCode.class, new ZipCodeDeserializer())
                .registerTypeAdapter(Message.class, new MessageDeserializer())
                .registerTypeAdapter(DiscussionData.class, new DiscussionResponseDataDeserializer())
                .registerTypeAdapter(Category.class, new CategoryDeserializer())
                .serializeNulls()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .setPrettyPrinting()
                .create();
    }

    /**
     * Provided as a singleton and injected into each API client provider.
     */
    @Provides
    @Singleton
    public HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY is the most verbose level: it logs request and response lines, headers and full
        // bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        return logging;
    }

    /**
     * This is the unqualified Interceptor binding, so it is what provideOkHttpClient receives.
     */
    @Provides
    @Singleton
    public Interceptor provideInterceptor() {
        // Runs on every outgoing call. It copies the request, always adds the api_key header, and
        // adds account_token only for a signed-in user.
        return chain ->{
            Request.Builder builder = chain.request().newBuilder();
            builder.addHeader("api_key", "YOUR_API_KEY");
            // The account manager is looked up on each request rather than captured when the
            // interceptor is built. A sign-in or sign-out after the client exists therefore
            // changes later calls, and a null manager is treated as signed out.
            UserAccountManager mUserAccountManager = M.getAccountManager();
            if(mUserAccountManager != null && mUserAccountManager.isSignedIn()){
                // addHeader appends instead of replacing, so a request that already carries
                // account_token ends up with two values.
                builder.addHeader("account_token", mUserAccountManager.getToken()).build();
            }
            // The edited copy must be passed to proceed. The original request object is immutable
            // and would still lack the headers.
            return chain.proceed(builder.build());
         };
    }

    /**
     * Sends the same credentials as URL query parameters instead of headers. Only injection points
     * qualified "QueryInterceptor" receive it.
     */
    @Provides
    @Named("QueryInterceptor")
    @Singleton
    public Interceptor provideQueryInterceptor() {
        return chain ->{
            Request request =  chain.request();
            HttpUrl.Builder builder = request.url().newBuilder()
                    .addQueryParameter("api_key", "YOUR_API_KEY");
            UserAccountManager mUserAccountManager = M.getAccountManager();
            if(mUserAccountManager != null && mUserAccountManager.isSignedIn()){
                // setQueryParameter removes any existing account_token values before adding this
                // one. api_key above uses addQueryParameter, so it repeats if the URL already has
                // one.
                builder.setQueryParameter("account_token", mUserAccountManager.getToken()).build();
            }
            // Only the URL is swapped; the method, headers and body come from the original
            // request.
            return chain.proceed(request.newBuilder().url(builder.build()).build());
        };
    }

    /**
     * Attaches no api_key. When a user is signed in it adds only an Authorization header.
     */
    @Provides
    @Named("DraftAdInterceptor")
    @Singleton
    public Interceptor provideDraftAdInterceptor() {
        return chain ->{
            Request.Builder builder = chain.request().newBuilder();
            UserAccountManager mUserAccountManager = M.getAccountManager();
            if(mUserAccountManager != null && mUserAccountManager.isSignedIn()){
                // For token abc the header value is "Bearer abc".
                builder.addHeader("Authorization", getBearerToken(mUserAccountManager)).build();
            }
            return chain.proceed(builder.build());
        };
    }

    /**
     * Unqualified AuthorizeInterceptor, injected into both the default and the draft-ad client
     * providers.
     */
    @Provides
    @Singleton
    public AuthorizeInterceptor provideAuthorizeInterceptor() {
        return new AuthorizeInterceptor();
    }

    /**
     * Binds the QueryAuthorizeInterceptor subtype under the AuthorizeInterceptor type. Only
     * injection points qualified "QueryAuthorizeInterceptor" get this instance rather than the
     * plain one.
     */
    @Provides
    @Named("QueryAuthorizeInterceptor")
    @Singleton
    public AuthorizeInterceptor provideQueryAuthorizeInterceptor() {
        return new QueryAuthorizeInterceptor();
    }

    @Provides
    @Singleton
    public CurlApiLogInterceptor provideCurlInterceptor(){
        return new CurlApiLogInterceptor();
    }

    /**
     * Application interceptors run in the order they are added. The credential interceptor
     * therefore edits the request before authorizeInterceptor sees it.
     */
    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(HttpLoggingInterceptor logger,
                                     Interceptor interceptor,
                                     AuthorizeInterceptor authorizeInterceptor,
                                     CurlApiLogInterceptor curlApiLogInterceptor){

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(interceptor);
        builder.addInterceptor(authorizeInterceptor);
        return builder.build();
    }

    @Provides
    @Named("QueryOkHttpClient")
    @Singleton
    public OkHttpClient provideQueryOkHttpClient(HttpLoggingInterceptor logger,
                                     @Named("QueryInterceptor") Interceptor interceptor,
                                     @Named("QueryAuthorizeInterceptor") AuthorizeInterceptor authorizeInterceptor,
                                     CurlApiLogInterceptor curlApiLogInterceptor){

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(interceptor);
        builder.addInterceptor(authorizeInterceptor);
        return builder.build();
    }

    /**
     * Takes the bearer-header interceptor by qualifier, but the unqualified AuthorizeInterceptor.
     * That second interceptor is the same singleton used by the default client.
     */
    @Provides
    @Named("DraftAdOkHttpClient")
    @Singleton
    public OkHttpClient provideDraftAdOkHttpClient(HttpLoggingInterceptor logger,
                                          @Named("DraftAdInterceptor") Interceptor interceptor,
                                          AuthorizeInterceptor authorizeInterceptor,
                                          CurlApiLogInterceptor curlApiLogInterceptor){

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(interceptor);
        builder.addInterceptor(authorizeInterceptor);
        return builder.build();
    }

    /**
     * A client with OkHttp defaults and no interceptors. Requests made with it carry none of the
     * credentials added above.
     */
    @Provides
    @Named("Picasso")
    @Singleton
    public OkHttpClient provideOkHttpClientForPicasso(){
        return new OkHttpClient.Builder().build();
    }

    /**
     * Wraps the singleton Gson, so Retrofit request and response bodies use the same naming policy
     * and deserializers.
     */
    @Provides
    @Singleton
    public GsonConverterFactory provideGsonConverterFactory(Gson gson){
        return GsonConverterFactory.create(gson);
    }

    @Provides
    @Singleton
    public RxJava2CallAdapterFactory provideRxJava2CallAdapterFacotry(){
        // Calls made through adapters from create() run synchronously on the subscribing thread.
        // Moving them off that thread is up to the caller's schedulers.
        return RxJava2CallAdapterFactory.create();
    }

    /**
     * Called only after isSignedIn() returned true. Turns token abc into "Bearer abc".
     */
    private String getBearerToken(UserAccountManager userAccountManager) {
        return String.format("Bearer %s", userAccountManager.getToken());
    }
}
