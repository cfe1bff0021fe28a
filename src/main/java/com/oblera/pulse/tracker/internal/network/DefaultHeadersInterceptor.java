package com.oblera.pulse.tracker.internal.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okhttp3.internal.http.RealInterceptorChain;

/**
 * Add to headers a form-urlencoded Content-Type, an application/json Accept type, and user-agent.
 */
class DefaultHeadersInterceptor implements Interceptor {
    private final String userAgent;

    /**
     * Creates an interceptor that sets default headers for Collector API.
     *
     * @param userAgent The user agent to send to collector.
     */
    public DefaultHeadersInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The cast throws ClassCastException for any other chain type. The user agent fixed at
        // construction goes on every request passing through.
        RealInterceptorChain realChaing = (RealInterceptorChain) chain;
        Request.Builder request = realChaing.request().newBuilder();
        request.header("Content-Type", "application/x-www-form-urlencoded");
        request.header("Accept", "application/json");
        request.header("User-Agent", this.userAgent);
        return realChaing.proceed(request.build());
    }
}
