package com.oblera.pulse.tracker.internal.config;

import retrofit2.Call;
import retrofit2.Response;

import android.util.Log;

import com.oblera.pulse.tracker.internal.repository.Configuration;

/**
 * Simplifies interaction with Retrofit, catches errors and does nulls-handling.
 */
class ConfigurationServiceWrapper {

    private final ConfigurationService service;

    public ConfigurationServiceWrapper(final ConfigurationService service) {
        this.service = service;
    }

    /**
     * @return prepared client-side call (but not executed!)
     */
    private Call<Configuration> prepareCall() {
        return service.configuration();
    }

    /**
     * Executes call and returns raw-ish response.
     */
    private Response<Configuration> obtainResponse(final Call<Configuration> call) {
        // Any exception raised while executing the call becomes a null response, so
        // fetchConfiguration does not throw from this step.
        try {
            return call.execute();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Converts raw response into parsed object, handling any errors and returning null instead.
     */
    private Configuration parseResponse(final Response<Configuration> response) {
        // A missing response, or one that fails the response.isSuccessful() check, yields null without
        // logging.
        if (response == null || !response.isSuccessful())
            return null;

        Configuration configuration = response.body();

        // A body that is null after passing the check is logged as a warning and still returned as
        // null.
        if (configuration == null) {
            try {
                // this would happen if Proguard is enabled and not configured properly
                Log.w("PULSE",
                        "Got response from configuration server but can't parse it. Either server is broken, or Proguard is misconfigured.");
            } catch (Exception e) {
                // failures while logging are ignored
            }
        }

        return configuration;
    }

    /**
     * @return parsed configuration, or null if it cannot be fetched.
     */
    public Configuration fetchConfiguration() {
        // Every failure path ends in null, so callers must handle a null configuration.
        Call<Configuration> call = prepareCall();
        Response<Configuration> response = obtainResponse(call);
        Configuration result = parseResponse(response);
        return result;
    }

}
