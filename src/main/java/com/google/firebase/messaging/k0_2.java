package com.google.firebase.messaging;

/**
 * The service connection's bind request
 * as R8 left it in app.login.DispatchingCallback (kind 21): once the service has handled the
 * request's intent, the request is finished. The request class is package-private in the served
 * library.
 */
public final class k0_2 {
    private k0_2() {
    }

    public static void finish(Object bindRequest) {
        ((WithinAppServiceConnection.BindRequest) bindRequest).finish();
    }
}
