package com.oblera.scm.evrezo.backend.socket;

/**
 * Listener interface for telling the parent components.
 */
public interface SocketListener {

    /**
     * The response carries only discussion_id, so other payload fields are not available.
     */
    void onNewMessageEvent(SocketModel response);

    void onTypingEvent(SocketModel response);

}
