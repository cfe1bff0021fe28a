package com.oblera.pulse.tracker.internal.identity.manager;

import retrofit2.Call;
import retrofit2.Response;

import android.util.Log;

import com.oblera.pulse.tracker.internal.repository.Identity;

/**
 * Wrapper that wraps around the actual retrofit service, and catches all exceptions.
 * This makes working with Retrofit service easier.
 */
class CisServiceWrapper {

    private final CisService service;

    public CisServiceWrapper(CisService cisService) {
        this.service = cisService;
    }

    /**
     * Any exception from call.execute() is swallowed and turned into null, so fetchIdentity never throws
     * for a failed request.
     */
    private Response<Identity> obtainResponse(Call<Identity> call) {
        Response<Identity> response;
        try {
            response = call.execute();
        } catch (Exception e) {
            response = null;
        }
        return response;
    }

    /**
     * Null means no usable identity. A missing or unsuccessful response gives null. A successful
     * one with a null body is logged and still gives null. A failure inside logging must not abort
     * the call.
     */
    private Identity parseResponse(Response<Identity> response) {
        if (response != null && response.isSuccessful()) {
            Identity body = response.body();
            if (body == null) {
                try {
                    Log.w("PULSE", "Got response from CIS server but can't parse it. Either server is broken, or Proguard is misconfigured.");
                } catch(Exception ignored) {
                    // Ignore exceptions when logging failed parsing
                }
            }
            return body;
        } else {
            return null;
        }
    }

    private Call<Identity> prepareCall(Identity input) {
        return service.identify(input);
    }

    /**
     * Callers only need a null check; every failure path ends in null.
     */
    public Identity fetchIdentity(Identity input) {
        return parseResponse(obtainResponse(prepareCall(input)));
    }
}
