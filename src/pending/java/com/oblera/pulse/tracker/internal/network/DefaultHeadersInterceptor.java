package com.oblera.pulse.tracker.internal.network;

import Dk.p_2;

import Sn.I_2;
import Sn.v;
import Sn.w_2;

import Xn.f_2;

/**
 * Add to headers a form-urlencoded Content-Type, an application/json Accept type, and user-agent.
 */
class DefaultHeadersInterceptor implements w_2 {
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
    public I_2 intercept(v chain) {
        // The cast throws ClassCastException for any other chain type. The user agent fixed at
        // construction goes on every request passing through.
        f_2 realChaing = (f_2) chain;
        p_2 request = realChaing.e.b();
        request.A("Content-Type", "application/x-www-form-urlencoded");
        request.A("Accept", "application/json");
        request.A("User-Agent", this.userAgent);
        return realChaing.b(request.C());
    }
}
