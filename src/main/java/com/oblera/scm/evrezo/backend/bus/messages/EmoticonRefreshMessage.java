package com.oblera.scm.evrezo.backend.bus.messages;

/**
 * Event Class
 * Event emmited when a EmoticoN GRID should be refreshed
 */
public class EmoticonRefreshMessage {

    /**
     * No fields; posting an instance is the whole message.
     */
    public EmoticonRefreshMessage() {
    }

}
