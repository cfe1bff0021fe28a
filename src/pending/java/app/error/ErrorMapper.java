package app.error;

import com.oblera.scm.evrezo.base.model.BaseErrorModel;
import com.oblera.scm.evrezo.base.model.ErrorModel;

import java.util.List;

import rn.JsonParserHolder;

import sn.ApiException;

import vh0.o0_2;

public final class ErrorMapper {
    public JsonParserHolder jsonParser;

    /**
     * Parses the response body as a BaseErrorModel and keeps only the first error's message; the
     * error list must hold at least one entry.
     */
    public final ApiException mapError(o0_2 response) {
        String jsonString = response.c.string();
        BaseErrorModel errorModel =
                (BaseErrorModel) this.jsonParser.parser.b(BaseErrorModel.class, jsonString);
        List<ErrorModel> errors = errorModel.getErrors();
        String message = ((ErrorModel) errors.get(0)).getMessage();
        return new ApiException(message);
    }
}
