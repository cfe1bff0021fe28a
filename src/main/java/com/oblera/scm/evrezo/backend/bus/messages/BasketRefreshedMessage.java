/*
 * Marker bus message with no data, where its type alone is the signal.
 */
package com.oblera.scm.evrezo.backend.bus.messages;

public class BasketRefreshedMessage {
    public BasketRefreshedMessage() {
    }

}
