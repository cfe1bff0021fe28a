/*
 * Bus message carrying one success flag, set through the constructor and changeable afterwards
 * with setIsSuccess.
 */
package com.oblera.scm.evrezo.backend.bus.messages;

public class AccountMessage {
    private boolean isSuccess;

    public AccountMessage(boolean isSuccess) {
        setIsSuccess(isSuccess);
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean success) {
        this.isSuccess = success;
    }
}
