/*
 * Builds a Volley request from a Builder and turns the response into the model type T. A response
 * already parsed upstream (APINetworkResponse) is passed through; otherwise the bytes are decoded
 * and read as JSON into the model class. Form parameters come from the APIRequest's BODY
 * parameters, and a successful result goes to the listener when one is set.
 */
package com.oblera.scm.evrezo.network.request;

import android.util.Log;

import com.android.volley.APINetworkResponse;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonSyntaxException;
import com.oblera.scm.evrezo.model.DataModel;
import com.oblera.scm.evrezo.network.RequestParameter;
import com.oblera.scm.evrezo.network.listener.OnNetworkResponseListener;
import com.oblera.scm.evrezo.utils.ObjectMapper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class APINetworkRequest<T extends DataModel> extends BasicRequest<T> {

    private static final String TAG = APINetworkRequest.class.getSimpleName();

    public APINetworkRequest (Builder builder) {
        super(builder.method, builder.url, builder.clazz, builder.apiRequest, builder.listener);
        setRetryPolicy(builder.retryPolicy);
        // A null priority keeps Volley's default, since BasicRequest.getPriority falls back to it.
        setPriority(builder.priority);
    }

    @Override
    public Response<T> parseNetworkResponse(NetworkResponse response) {
        Response normalResponse;
        // Its parsedObject is used as it is, with no decoding or JSON step.
        if (response instanceof APINetworkResponse) {
            normalResponse = Response.success((T) ((APINetworkResponse) response).parsedObject, HttpHeaderParser.parseCacheHeaders(response));
        } else {

            DataModel retval = null;
            // An empty body or a null model class skips parsing, so retval stays null and the
            // result is the "No data returned" error. The same happens if readJson returns null.
            if (response.data.length > 0 && clazz != null) {
                String jsonString = null;
                try {
                    // The body is read as ISO-8859-2 text before JSON parsing. A charset the
                    // platform lacks ends in a ParseError.
                    jsonString = new String(response.data, "ISO-8859-2");
                } catch (UnsupportedEncodingException e) {

                    return Response.error(new ParseError(e));

                }
                try {
                    retval = (DataModel) ObjectMapper.readJson(jsonString, clazz);
                } catch (JsonSyntaxException e) {
                    // parsing the result failed
                    Log.e(TAG, "parseNetworkResponse error: " + e.getMessage());
                    // Malformed JSON is logged and reported as a ParseError, not as a missing-data
                    // error.
                    return Response.error(new ParseError(e));

                }
            }

            if (retval != null) {
                normalResponse = Response.success((T) retval, HttpHeaderParser.parseCacheHeaders(response));
            } else {
                normalResponse = Response.error(new VolleyError("No data returned"));
            }
        }
        return normalResponse;
    }

    /**
     * Each setter returns the builder for chaining. Anything not set keeps its default: method is
     * 0 (Volley's GET) and the rest are null.
     */
    public static final class Builder<T extends DataModel> {
        private int method;
        private String url;
        private Class<?> clazz;
        private APIRequest<T> apiRequest;
        private OnNetworkResponseListener<T> listener;
        private RetryPolicy retryPolicy;
        private Request.Priority priority;

        public Builder apiRequest(APIRequest<T> apiRequest) {
            this.apiRequest = apiRequest;
            return this;
        }

        public Builder method(int method) {
            this.method = method;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder withClass(Class<T> clazz) {
            this.clazz = clazz;
            return this;
        }

        public Builder listener(OnNetworkResponseListener<T> listener) {
            this.listener = listener;
            return this;
        }

        public Builder retryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public Builder priority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public APINetworkRequest<T> build() {
            return new APINetworkRequest<T>(this);
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // Without a listener the parsed result is dropped silently.
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Only the lookup below is guarded. A null apiRequest throws there and yields an empty
        // map, so the request is sent with no form fields.
        Map<String, String> params = new HashMap();

        List<RequestParameter> requestParameters;
        try {
            requestParameters = apiRequest.getRequestParameters();
        } catch (NullPointerException e) {
            Log.e(TAG, "getParams: apirequest is null");
            return params;
        }

        // only body parameters
        for (RequestParameter parameter : requestParameters) {
            // QUERY parameters, such as the app_id that APIRequest.Builder.build adds, are skipped
            // here.
            if (parameter.getType() == RequestParameter.Type.BODY) {
                // With more than one value each key gets its index ("key[0]", "key[1]"), so no
                // value overwrites another in the map. A single-value parameter must hold at least
                // one value, since get(0) is read.
                if (parameter.getValues().size() > 1) {
                    for (int i = 0; i < parameter.getValues().size(); i++) {
                        params.put(parameter.getKey() + "[" + i + "]", parameter.getValues().get(i));
                    }
                } else {
                    params.put(parameter.getKey(), parameter.getValues().get(0));
                }
            }
        }

        return params;
    }

    /**
     * Delegates to BasicRequest, which prints the APIRequest and the model class.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    public APIRequest<T> getApiRequest() {
        return apiRequest;
    }

    /**
     * Returns the same clazz field that BasicRequest.getModelClass reads.
     */
    public Class<T> getModelClass() {
        return clazz;
    }
}
