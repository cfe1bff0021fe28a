package com.oblera.scm.evrezo.backend.bus.messages;

/**
 * Event Class
 * Event emmited when the basket has changed
 */
public class BasketChangedMessage {

    /**
     * No fields; the event type itself is the signal.
     */
    public BasketChangedMessage() {

    }
}
