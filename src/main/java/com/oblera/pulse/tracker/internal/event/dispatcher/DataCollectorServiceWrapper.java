/*
 * Sends a batch synchronously through the Retrofit service and reduces the outcome to an int: the
 * HTTP status code, or NO_INTERNET when no response arrived.
 */
package com.oblera.pulse.tracker.internal.event.dispatcher;

import retrofit2.Call;
import retrofit2.Response;

import okhttp3.ResponseBody;

public class DataCollectorServiceWrapper {

    public static final int BAD_REQUEST = 400;
    public static final int SUCCESS = 200;
    public static final int NO_INTERNET = -1;
    private final DataCollectorService service;

    public DataCollectorServiceWrapper(DataCollectorService dataCollectorService) {
        this.service = dataCollectorService;
    }

    private Response<ResponseBody> obtainResponse(Call<ResponseBody> call) {

        try {
            // execute blocks the calling thread until a response or a failure; any exception, such
            // as a network error, becomes null.
            return call.execute();
        } catch (Exception e) {
            return null;
        }
    }

    private Call<ResponseBody> prepareCall(Batch events) {
        return this.service.dispatch(events);
    }

    public int dispatchEvents(Batch events) {
        Call<ResponseBody> call = this.prepareCall(events);
        Response<ResponseBody> response = this.obtainResponse(call);
        if (response == null) {
            return NO_INTERNET;
        }
        // Error statuses come back as codes rather than exceptions, so a 400 is returned equal to
        // BAD_REQUEST.
        return response.raw().code();
    }
}
