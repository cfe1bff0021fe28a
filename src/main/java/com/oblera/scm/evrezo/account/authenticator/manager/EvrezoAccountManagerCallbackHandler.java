/*
 * Process-wide holder for one EvrezoAccountManagerCallback, so the callback set at login can be
 * reached elsewhere. A new setCallback replaces the previous one, and clear drops it.
 */
package com.oblera.scm.evrezo.account.authenticator.manager;

public class EvrezoAccountManagerCallbackHandler {

    private static EvrezoAccountManagerCallbackHandler instance = null;
    private EvrezoAccountManagerCallback callback;

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public synchronized static EvrezoAccountManagerCallbackHandler getInstance() {
        if (instance == null) {
            instance = new EvrezoAccountManagerCallbackHandler();
        }
        return instance;
    }

    public EvrezoAccountManagerCallback getCallback() {
        return callback;
    }

    public void setCallback(EvrezoAccountManagerCallback callback) {
        this.callback = callback;
    }

    public void clear() {
        callback = null;
    }

    public void sendTealiumCall(int result) {
        if (callback != null) {
            callback.tealiumCall(result);
        }
    }
}
