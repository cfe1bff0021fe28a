package com.oblera.pulse.tracker.internal.event.dispatcher;

import Go.Call;

import Ko.Body;
import Ko.POST;

import Sn.ResponseBody;

interface DataCollectorService {

    /**
     * One call sends one Batch, turned into a request body by ConverterFactory.RequestConverter.
     */
    @POST("api/v1/track/sdrn:oblera:client:YOUR_CLIENT_ID")
    Call<ResponseBody> dispatch(@Body Batch events);
}
