/*
 * Base for the basket and card responses. It holds the status code, message, error list and
 * success flag, with helpers that turn them into a login check and a displayable error text.
 */
package com.oblera.scm.evrezo.backend.basketv2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeneralResponseModel {

    @SerializedName("status_code")
    private int statusCode;
    private String message;
    private List<ErrorModel> errors;
    private boolean success;

    /**
     * Requires both the success flag and status code 200; either one alone returns false.
     */
    public boolean isAccountLoginOk(){
        return success && statusCode == 200;
    }

    /**
     * Returns the first error's message when it is non-null and non-empty, otherwise the caller's
     * fallback text. Later errors are ignored, and a null or empty list also gives the fallback.
     */
    public String getErrorMessage(String basicsText) {

        if(errors!=null
                && errors.size()>0
                && errors.get(0).getMessage()!=null
                && errors.get(0).getMessage().length()>0 ){
            return errors.get(0).getMessage();
        }else{
            return basicsText;
        }
    }

    public String getMessage(){
        return message;
    }

    public List<ErrorModel> getErrors(){
        return errors;
    }

}
