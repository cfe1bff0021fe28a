/*
 * Retrofit endpoint that POSTs an Identity to api/v1/identify with the Origin header fixed to
 * null, returning a call for an Identity.
 */
package com.oblera.pulse.tracker.internal.identity.manager;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import com.oblera.pulse.tracker.internal.repository.Identity;

interface CisService {

    @Headers("Origin: null")
    @POST("api/v1/identify")
    Call<Identity> identify(@Body Identity payload);

}
