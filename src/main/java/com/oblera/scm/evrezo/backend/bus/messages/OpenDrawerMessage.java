package com.oblera.scm.evrezo.backend.bus.messages;

/**
 * Event Class
 * Event emmited when a request to open side navigation drawer
 */
public class OpenDrawerMessage {

    /**
     * No fields; receiving the event is the request.
     */
    public OpenDrawerMessage() {
    }
}
