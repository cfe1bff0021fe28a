/*
 * Turns a failed Retrofit response into one message by parsing its error body as JSON with Gson
 * and returning the first error's text.
 */
package com.oblera.scm.evrezo.base.rest.error;

import com.google.gson.Gson;
import com.oblera.scm.evrezo.base.model.BaseErrorModel;

import javax.inject.Inject;

import retrofit2.Response;

public class RestErrorMessageFactory {

    private Gson gson;

    @Inject
    public RestErrorMessageFactory(Gson gson) {
        this.gson = gson;
    }

    public String restErrorMessage(Response response) throws Exception {
        // string() reads and consumes the body, so this can succeed only once per response; an
        // empty error list makes get(0) throw IndexOutOfBoundsException.
        BaseErrorModel baseErrorModel = gson.fromJson(response.errorBody().string(), BaseErrorModel.class);
        return baseErrorModel.getErrors().get(0).getMessage();
    }
}
