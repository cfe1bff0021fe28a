package com.oblera.scm.evrezo.backend.bus.messages;

/**
 * Event Class
 * Event emmited when a new notification arrive
 */
public class NotificationMessage {
    int unreadCount = 0;

    /**
     * unreadCount defaults to 0; the field is package-private, so code in this package can change
     * it.
     */
    public NotificationMessage() {
    }

    public NotificationMessage(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
