/*
 * Describes one API call: endpoint, parameters, cancel flag, listener and an optional file to
 * upload. Instances come from the Builder, which keeps at most one parameter per key and adds an
 * app_id query parameter on build(). The built request keeps the Builder's parameter list object
 * itself. Builder(prev) and build(prev) copy field references both ways, so those objects share
 * one list.
 */
package com.oblera.scm.evrezo.network.request;

import android.net.Uri;

import com.oblera.scm.evrezo.config.ApiEndpoint;
import com.oblera.scm.evrezo.model.DataModel;
import com.oblera.scm.evrezo.network.RequestParameter;
import com.oblera.scm.evrezo.network.listener.OnNetworkResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class APIRequest <T extends DataModel> {

    private Object requestId;
    private ApiEndpoint endpoint;
    private List<RequestParameter> requestParameters;
    private boolean cancelSameRequests;
    private OnNetworkResponseListener<T> listener;
    private Uri fileUri;

    public APIRequest(Builder builder) {
        this.requestId = builder.requestId;
        this.endpoint = builder.apiEndpoint;
        this.requestParameters = builder.requestParameters;
        this.cancelSameRequests = builder.cancelSameRequests;
        this.fileUri = builder.fileUri;
        this.listener = builder.networkResponseListener;
    }

    public Object getRequestId() {
        return requestId;
    }

    public ApiEndpoint getEndpoint() {
        return endpoint;
    }

    public List<RequestParameter> getRequestParameters() {
        return requestParameters;
    }

    public boolean shouldCancelSameRequests() {
        return cancelSameRequests;
    }

    public Uri getFileUri() {
        return fileUri;
    }

    public OnNetworkResponseListener<T> getListener() {
        return listener;
    }

    /**
     * Only the two upload endpoints count as multipart; every other endpoint returns false.
     */
    public boolean isMultiPart() {
        return endpoint == ApiEndpoint.UPLOAD_IMAGE || endpoint == ApiEndpoint.UPLOAD_MEDIA;
    }

    public static final class Builder<T extends DataModel> {

        private Object requestId;
        private ApiEndpoint apiEndpoint;
        private List<RequestParameter> requestParameters;
        private boolean cancelSameRequests;
        private Uri fileUri;
        private OnNetworkResponseListener<T> networkResponseListener;

        /**
         * Starts with an empty list so parameter() can search it at once.
         */
        public Builder() {
            requestParameters = new ArrayList<RequestParameter>();
        }

        /**
         * Takes prev's list object, not a copy, so parameters added through this builder also
         * change prev's list.
         */
        public Builder(APIRequest prev) {
            this.requestId = prev.requestId;
            this.apiEndpoint = prev.endpoint;
            this.requestParameters = prev.requestParameters;
            this.cancelSameRequests = prev.cancelSameRequests;
            this.networkResponseListener = prev.listener;
            this.fileUri = prev.fileUri;
        }

        public Builder requestId(Object requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder endpoint(ApiEndpoint endpoint) {
            this.apiEndpoint = endpoint;
            return this;
        }

        /**
         * A null parameter is ignored. Otherwise its key, values and type go into a new entry
         * through the replace-by-key path.
         */
        public Builder parameter(RequestParameter parameter) {
            if (parameter != null) {
                parameter(parameter.getKey(), parameter.getValues(), parameter.getType());
            }
            return this;
        }

        /**
         * Finds the first entry with key k, removes it and appends the new one, so a replaced key
         * moves to the end: with [a, b], setting a gives [b, a]. k must not be null, since
         * k.equals is called.
         */
        public Builder parameter(String k, List<String> v, RequestParameter.Type t) {

            int index = -1;

            for (RequestParameter requestParameter : requestParameters) {
                if (k.equals(requestParameter.getKey())) {
                    index = requestParameters.indexOf(requestParameter);
                    break;
                }
            }
            if (index != -1) {
                if (index >= 0 && index < requestParameters.size()) {
                    requestParameters.remove(index);
                }
            }

            requestParameters.add(new RequestParameter(k, v, t));
            return this;
        }

        /**
         * Each entry goes through parameter(), so when the list repeats a key the later entry
         * wins.
         */
        public Builder parameters(List<RequestParameter> params) {
            Iterator<RequestParameter> i = params.iterator();
            while (i.hasNext()) {
                parameter(i.next());
            }
            return this;
        }

        /**
         * A null value is skipped and does not remove an earlier entry with the same key. Any
         * other value becomes a one-element list holding its toString().
         */
        public Builder parameter(String k, Object v, RequestParameter.Type t) {
            if (v != null) {
                return parameter(k, Arrays.asList(v.toString()), t);
            }
            return this;
        }

        public Builder cancelSameRequests(boolean value) {
            this.cancelSameRequests = value;
            return this;
        }

        public Builder fileUri(Uri fileUri) {
            this.fileUri = fileUri;
            return this;
        }

        public Builder<T> listener(OnNetworkResponseListener<T> listener) {
            this.networkResponseListener = listener;
            return this;
        }

        /**
         * Recreated when null so the app_id step can run.
         */
        public APIRequest build() {
            if (requestParameters == null) {
                requestParameters = new ArrayList<RequestParameter>();
            }
            // Whether app_id is found depends on RequestParameter.equals. Either way, parameter()
            // replaces an existing app_id entry by key, so repeated builds leave one app_id entry.
            if (!requestParameters.contains(appIdParameter)) {
                parameter(appIdParameter);
            }
            return new APIRequest<T>(this);
        }

        /**
         * Writes this builder's fields into prev instead of making a new request, and skips the
         * app_id step.
         */
        public void build(APIRequest prev) {
            prev.requestId = this.requestId;
            prev.endpoint = this.apiEndpoint;
            prev.requestParameters = this.requestParameters;
            prev.cancelSameRequests = this.cancelSameRequests;
            prev.listener = this.networkResponseListener;
            prev.fileUri = this.fileUri;
        }

        /**
         * Typed QUERY, so APINetworkRequest.getParams leaves it out of the form body.
         */
        private static final RequestParameter appIdParameter =
                new RequestParameter("app_id", Arrays.asList(new String[]{ "YOUR_APP_ID" }), RequestParameter.Type.QUERY);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("APIRequest{");
        builder.append("requestId=").append(requestId);
        // The endpoint is printed only when a requestId is set.
        if (requestId != null) {
            builder.append(", endpoint=").append(endpoint);
        }
        if (requestParameters != null) {
            builder.append(", requestParameters=").append(Arrays.toString(requestParameters.toArray()));
        }
        builder.append(", cancelSameRequests=").append(cancelSameRequests);
        if (fileUri != null) {
            builder.append(", fileUri=").append(fileUri.toString());
        }
        builder.append("}");
        return builder.toString();
    }
}
