/*
 * Holds a phone number and a success flag that Gson fills from the JSON keys "phone" and "ok".
 * Only the flag has a getter.
 */
package com.oblera.scm.evrezo.backend.socket;

import com.google.gson.annotations.SerializedName;

public class PhoneValidationModel {

    @SerializedName("phone")
    String phoneNumber;

    @SerializedName("ok")
    boolean success;

    public final boolean isSuccess() {
        return success;
    }

    /**
     * Until Gson populates it, this leaves the number null and the flag false.
     */
    public PhoneValidationModel() {}

    public PhoneValidationModel(String phoneNumber, boolean success) {
        this.phoneNumber = phoneNumber;
        this.success = success;
    }
}
