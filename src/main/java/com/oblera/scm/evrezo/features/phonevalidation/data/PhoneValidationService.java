/*
 * Declares the phone validation HTTP calls for Retrofit. Each is a POST that returns an RxJava
 * Single of the full Response, so callers can read the status code as well as the body. The first
 * three calls send their values as URL query parameters, while requestSmsCode serialises its map
 * as the request body.
 */
package com.oblera.scm.evrezo.features.phonevalidation.data;

import com.oblera.scm.evrezo.base.model.BaseResponseModel;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PhoneValidationService {

    @POST("phone/requestCode")
    Single<Response<BaseResponseModel>> requestCode(@Query("phone") String phone);

    @POST("phone/validateCode")
    Single<Response<BaseResponseModel>> validateCode(@Query("phone") String phone, @Query("validation_code") String validationCode);

    @POST("phone/checkPhones")
    Single<Response<BaseResponseModel>> checkPhones(@Query("list_id") String listId);

    @POST("phone/requestSmsCode")
    Single<Response<RequestSmsResponse>> requestSmsCode(@Body Map<String, Object> body);
}
