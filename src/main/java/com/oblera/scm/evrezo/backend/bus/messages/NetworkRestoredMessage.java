package com.oblera.scm.evrezo.backend.bus.messages;

/**
 * Event Class
 * Event emmited when network connectivity is restored
 */
public class NetworkRestoredMessage {
    /**
     * No fields; receivers react only to its arrival.
     */
    public NetworkRestoredMessage() {
    }
}
