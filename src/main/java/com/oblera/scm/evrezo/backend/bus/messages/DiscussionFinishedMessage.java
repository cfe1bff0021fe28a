package com.oblera.scm.evrezo.backend.bus.messages;

/**
 * Event Class
 * Event emmited when a discussion has finished
 */
public class DiscussionFinishedMessage {


    /**
     * Only the constructor writes this field, so each event keeps one outcome.
     */
    private boolean success;

    /**
     * Instantiates a new Discussion finished message.
     *
     * @param success the success
     */
    public DiscussionFinishedMessage(boolean success) {
        this.success = success;
    }

    /**
     * Returns whether a successful message.
     *
     * @return true or false
     */

    public boolean isSuccess() {
        return this.success;
    }


}
