/*
 * Bus message carrying a scroll-direction flag; the no-argument constructor leaves isScrollDown
 * false.
 */
package com.oblera.scm.evrezo.backend.bus.messages;

public class ListScrollMessage {
    private boolean isScrollDown;

    public ListScrollMessage() {

    }

    public ListScrollMessage(boolean isScrollDown) {
        this.isScrollDown = isScrollDown;
    }

    public boolean isScrollDown() {
        return this.isScrollDown;
    }

}
