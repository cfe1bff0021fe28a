/*
 * A response wrapper for a single ad, which Gson reads from the "ad" key. getAd returns null when
 * that key is absent.
 */
package com.oblera.scm.evrezo.base.model;

import com.google.gson.annotations.SerializedName;

public class AdViewModel extends BaseResponseModel {

    @SerializedName("ad") AdModel ad;

    public AdModel getAd() {
        return ad;
    }

}
