/*
 * Holds the subscription state from the "is_subscribed" key. Because the field is a primitive
 * boolean, it is false when the key is missing.
 */
package com.oblera.scm.evrezo.base.model;

import com.google.gson.annotations.SerializedName;

public class NewsletterResponseModel extends BaseResponseModel {

    @SerializedName("is_subscribed") private boolean subscribed;

    public boolean isSubscribed() {
        return subscribed;
    }
}
