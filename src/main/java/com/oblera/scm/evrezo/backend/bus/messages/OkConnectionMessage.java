package com.oblera.scm.evrezo.backend.bus.messages;

/**
 * Bus event with no data: a request the waiting screen was blocked on has been answered (the
 * remote ad list, or the account after a login, whether or not it loaded).
 */
public class OkConnectionMessage {
}
