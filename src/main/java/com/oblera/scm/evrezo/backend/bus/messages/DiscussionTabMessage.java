/*
 * Marker event with no fields; its type alone is the signal.
 */
package com.oblera.scm.evrezo.backend.bus.messages;

public class DiscussionTabMessage {
}
