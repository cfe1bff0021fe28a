package com.oblera.pulse.tracker.internal.config;

import Go.P_2;
import Go.d_2;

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
    private d_2<Configuration> prepareCall() {
        return service.configuration();
    }

    /**
     * Executes call and returns raw-ish response.
     */
    private P_2<Configuration> obtainResponse(final d_2<Configuration> call) {
        // Any exception raised while executing the call becomes a null response, so
        // fetchConfiguration does not throw from this step.
        try {
            return call.e();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Converts raw response into parsed object, handling any errors and returning null instead.
     */
    private Configuration parseResponse(final P_2<Configuration> response) {
        // A missing response, or one that fails the response.a.g() check, yields null without
        // logging.
        if (response == null || !response.a.g())
            return null;

        Configuration configuration = response.b;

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
        d_2<Configuration> call = prepareCall();
        P_2<Configuration> response = obtainResponse(call);
        Configuration result = parseResponse(response);
        return result;
    }

}
