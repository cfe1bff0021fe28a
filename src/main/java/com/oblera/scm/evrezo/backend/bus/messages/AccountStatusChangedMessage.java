/*
 * Event carrying two flags, logged in and updated, both set once in the constructor with no
 * getters.
 */
package com.oblera.scm.evrezo.backend.bus.messages;

public class AccountStatusChangedMessage {

    private boolean mIsLoggedIn;
    private boolean mIsUpdated;

    public AccountStatusChangedMessage(boolean mIsLoggedIn, boolean mIsUpdated) {
        this.mIsLoggedIn = mIsLoggedIn;
        this.mIsUpdated = mIsUpdated;
    }

}
