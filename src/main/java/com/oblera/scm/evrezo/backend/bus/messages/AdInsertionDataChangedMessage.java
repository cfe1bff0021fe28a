/*
 * Bus message that is in one of two states, fixed by the constructor: success with a new empty
 * InsertAdParametersContainer, or failure holding an Exception.
 */
package com.oblera.scm.evrezo.backend.bus.messages;

import com.oblera.scm.evrezo.backend.container.InsertAdParametersContainer;

public class AdInsertionDataChangedMessage {

    private Exception exception;
    private boolean success;
    private InsertAdParametersContainer adParametersContainer;

    /**
     * Success form: exception is null, and each message gets its own new container.
     */
    public AdInsertionDataChangedMessage() {
        this.exception = null;
        this.success = true;
        this.adParametersContainer = new InsertAdParametersContainer();
    }

    /**
     * Failure form: the container is null, so getAdParametersContainer must only be used after
     * isSuccess returns true.
     */
    public AdInsertionDataChangedMessage(Exception exception) {
        this.exception = exception;
        this.success = false;
        this.adParametersContainer = null;
    }

    public Exception getException() {
        return exception;
    }

    public boolean isSuccess() {
        return success;
    }

    public InsertAdParametersContainer getAdParametersContainer() {
        return adParametersContainer;
    }
}
