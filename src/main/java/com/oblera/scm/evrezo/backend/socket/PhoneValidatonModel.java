/*
 * Holds one phone validation result that Gson fills from the keys "phone" and "ok". A missing "ok"
 * leaves success false.
 */
package com.oblera.scm.evrezo.backend.socket;

import com.google.gson.annotations.SerializedName;

public class PhoneValidatonModel {
    public PhoneValidatonModel() { }

    public PhoneValidatonModel(String phoneNumber, boolean success) {
        this.phoneNumber = phoneNumber;
        this.success = success;
    }

    @SerializedName("phone")
    String phoneNumber;

    @SerializedName("ok")
    boolean success;

    public boolean isSuccess() {
        return success;
    }
}
