/*
 * Gives the account framework one authenticator, kept in a static field and created lazily on the
 * first bind.
 */
package com.oblera.scm.evrezo.account.authenticator.manager.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Exposes the single EvrezoAuthenticator's binder to the account framework.
 */
public class EvrezoAuthenticatorService extends Service {
    @SuppressLint("StaticFieldLeak")
    private static EvrezoAuthenticator EVREZO_AUTHENTICATOR = null;

    @Override
    public IBinder onBind(Intent intent) {
        EvrezoAuthenticator authenticator = getAuthenticator();
        return authenticator.getIBinder();
    }

    private EvrezoAuthenticator getAuthenticator() {
        // It is built with the first service instance as its context, and later binds, even to new
        // instances of this service, reuse that same object.
        if (EVREZO_AUTHENTICATOR == null) {
            EVREZO_AUTHENTICATOR = new EvrezoAuthenticator(this);
        }
        return EVREZO_AUTHENTICATOR;
    }
}
