/*
 * Declares the account endpoints as a Retrofit interface, and each path is resolved against the
 * base URL of the Retrofit instance that creates it. Authenticated endpoints send the token in the
 * account_token header. Return types differ: Call methods run only when executed or enqueued,
 * while Single and Observable methods start the request on subscription. The Single and Observable
 * methods need an RxJava call adapter registered on that Retrofit instance.
 */
package com.oblera.scm.evrezo.base.rest.service;

import com.oblera.scm.evrezo.base.model.AccountModel;
import com.oblera.scm.evrezo.base.model.BaseResponseModel;
import com.oblera.scm.evrezo.base.model.NewsletterResponseModel;
import com.oblera.scm.evrezo.base.model.OAuthResponseModel;
import com.oblera.scm.evrezo.base.model.TermsResponseModel;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface EvrezoAPIService {

    /**
     * The whole map is handed to the registered converter as the request body, so its keys become
     * the body's field names.
     */
    @POST("account/login")
    Call<OAuthResponseModel> login(
            @Body Map<String, Object> postParams
    );

    @POST("account/logout")
    Single<BaseResponseModel> logout(
            @Header("account_token")
            final String token
    );

    @GET("account")
    Call<AccountModel> account(
            @Header("account_token")
            final String token
    );

    /**
     * FormUrlEncoded sends each map entry as a form field. Login, registration and lostPassword
     * send a converted body instead.
     */
    @FormUrlEncoded
    @POST("account/update")
    Call<BaseResponseModel> updateAccount(
            @Header("account_token")
            final String token,
            @FieldMap Map<String, Object> postParams
    );

    @POST("account/registration")
    Call<BaseResponseModel> registration(
            @Body Map<String, Object> postParams
    );

    @POST("account/lostPassword")
    Call<BaseResponseModel> lostPassword(
            @Body Map<String, Object> postParams
    );

    /**
     * Both passwords go as separate form fields, old_password and password, next to the token
     * header.
     */
    @FormUrlEncoded
    @POST("account/changePassword")
    Call<BaseResponseModel> changePassword(
            @Header("account_token")
            final String token,
            @Field("old_password") String oldPassword,
            @Field("password") String password
    );

    /**
     * accountId travels in the query string even though this is a POST with no body.
     */
    @POST("account/acceptTerms")
    Observable<BaseResponseModel> acceptTerms(
            @Query("accountId")
            final long accountId,
            @Header("account_token")
            final String token
    );

    @GET("account/hasAcceptedTerms")
    Observable<TermsResponseModel> hasAcceptedTerms(
            @Query("accountId")
            final long accountId,
            @Header("account_token")
            final String token
    );

    /**
     * The GET, POST and DELETE methods share one path, and the HTTP method alone selects checking,
     * subscribing or unsubscribing.
     */
    @GET("account/newsletter")
    Observable<NewsletterResponseModel> isSubscribed(
            @Header("account_token")
            final String token
    );

    @POST("account/newsletter")
    Observable<BaseResponseModel> subscribe(
            @Header("account_token")
            final String token
    );

    @DELETE("account/newsletter")
    Observable<BaseResponseModel> unsubscribe(
            @Header("account_token")
            final String token
    );
}
