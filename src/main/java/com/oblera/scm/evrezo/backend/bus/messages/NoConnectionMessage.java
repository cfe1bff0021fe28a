package com.oblera.scm.evrezo.backend.bus.messages;

/**
 * Event Class
 * Event emmited when there is no network connection
 */
public class NoConnectionMessage {
    /**
     * No fields; the type alone carries the meaning.
     */
    public NoConnectionMessage() {
    }
}
