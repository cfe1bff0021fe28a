package com.oblera.scm.evrezo.backend.bus.messages;

/**
 * The result of an insert or edit as the insert form's success view hands it on (written from its
 * callers, InsertAdActivity and EditSuccessButtonListener): whether it succeeded, and its text.
 */
public class InsertAdResultMessage {
    public boolean success;
    public String message;
}
