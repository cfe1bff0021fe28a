/*
 * Read-only response model; Gson fills its three fields by reflection, so keys missing from the
 * JSON leave termsAccepted false and links and termsText null.
 */
package com.oblera.scm.evrezo.base.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TermsResponseModel extends BaseResponseModel {

    /**
     * The explicit key name outranks any Gson field naming policy, so this stays termsAccepted
     * rather than terms_accepted even under the lower-case-with-underscores Gson.
     */
    @SuppressWarnings("unused")
    @SerializedName("termsAccepted")
    private boolean termsAccepted;

    @SuppressWarnings("unused")
    @SerializedName("links")
    private List<LinkModel> links;

    @SuppressWarnings("unused")
    @SerializedName("termsText")
    private String termsText;

    @SuppressWarnings("unused")
    public boolean isTermsAccepted() {
        return termsAccepted;
    }

    @SuppressWarnings("unused")
    public List<LinkModel> getLinks() {
        return links;
    }

    @SuppressWarnings("unused")
    public String getTermsText() {
        return termsText;
    }
}
