/*
 * Marker bus message with no fields, so receivers react to its type only.
 */
package com.oblera.scm.evrezo.backend.bus.messages;

public class FilterFinishedMessage {

    public FilterFinishedMessage() {

    }
}
