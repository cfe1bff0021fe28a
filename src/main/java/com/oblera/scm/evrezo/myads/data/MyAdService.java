/*
 * Declares the Retrofit HTTP endpoints for the user's own ads: deleting one with a reason,
 * fetching the delete reasons, and paging through the ad list. Each call returns a Single of the
 * full Response, so callers see the HTTP status as well as the body.
 */
package com.oblera.scm.evrezo.myads.data;

import com.oblera.scm.evrezo.model.DeleteAdModel;
import com.oblera.scm.evrezo.model.DeleteReasonsResponse;
import com.oblera.scm.evrezo.model.MyAdsListResponseModel;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MyAdService {

    @POST("ads/delete")
    Single<Response<DeleteAdModel>> deleteAd(@Query("list_id") Long id, @Query("delete_reason_id") int reasonId);

    @GET("config/deleteReasons")
    Single<Response<DeleteReasonsResponse>> deleteReasons();

    @GET("account/myAds/")
    Single<Response<MyAdsListResponseModel>> getMyAds(@Query("limit") String limit, @Query("page") String page, @Query("type") String adTypes);

}
