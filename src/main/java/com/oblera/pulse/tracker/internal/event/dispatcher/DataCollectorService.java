/*
 * Retrofit endpoint that posts one Batch as the request body to the track path under the base URL.
 */
package com.oblera.pulse.tracker.internal.event.dispatcher;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.ResponseBody;

interface DataCollectorService {

    @POST("api/v1/track/sdrn:oblera:client:YOUR_CLIENT_ID")
    Call<ResponseBody> dispatch(@Body Batch events);
}
