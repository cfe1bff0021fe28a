/*
 * Turns a failed Retrofit response into an ApiException carrying the first error message that Gson
 * parses from the error body.
 */
package app.error;

import com.oblera.scm.evrezo.base.model.BaseErrorModel;
import com.oblera.scm.evrezo.base.model.ErrorModel;

import java.util.List;

import app.json.JsonParser;
import app.network.ApiException;

import retrofit2.Response;

public final class ErrorMapper {
    public JsonParser parser;

    public final ApiException mapError(Response<?> response) throws java.io.IOException {
        // Retrofit sets errorBody only for unsuccessful responses, and string() consumes the body,
        // so call this once per failed response.
        String jsonString = response.errorBody().string();
        BaseErrorModel errorModel =
                this.parser.gson.fromJson(jsonString, BaseErrorModel.class);
        List<ErrorModel> errors = errorModel.getErrors();
        // get(0) throws IndexOutOfBoundsException when the parsed error list is empty.
        String message = ((ErrorModel) errors.get(0)).getMessage();
        return new ApiException(message);
    }
}
