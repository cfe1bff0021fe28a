package com.oblera.scm.evrezo.backend.socket;

/**
 * Listener interface for telling the parent components.
 */
public interface PhoneValidationListener {

    /**
     * Receives null when a phone_validation event arrives with no arguments.
     */
    void onPhoneValidationResponse(PhoneValidatonModel response);

}
