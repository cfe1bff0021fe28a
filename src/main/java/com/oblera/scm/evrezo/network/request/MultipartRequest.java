/*
 * Sends a POST whose body is a multipart entity built once in the constructor from string parts
 * and file parts. The Content-Type header comes from that entity, and getEntity exposes it.
 * Responses are parsed as in APINetworkRequest: a pre-parsed APINetworkResponse is passed through;
 * otherwise the bytes are read as ISO-8859-2 JSON into the model class.
 */
package com.oblera.scm.evrezo.network.request;

import android.util.Log;

import com.android.volley.APINetworkResponse;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonSyntaxException;
import com.oblera.scm.evrezo.model.DataModel;
import com.oblera.scm.evrezo.network.listener.OnNetworkResponseListener;
import com.oblera.scm.evrezo.utils.ObjectMapper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class MultipartRequest<T extends DataModel> extends BasicRequest<T> {

    private static final String TAG = MultipartRequest.class.getSimpleName();
    /*---------------------------- private Variables ---------------*/
    private MultipartEntity entity = new MultipartEntity();

    /**
     * Maps part names to files. It must not be null, since it is iterated without a check.
     */
    protected final Map<String, File> mFileParts;
    /**
     * Maps part names to text. It may be null, which adds no text parts.
     */
    protected final Map<String, String> mStringParts;

    public MultipartRequest(String url, Class<T> clazz, APIRequest<T> apiRequest,
                            OnNetworkResponseListener<T> l,
                            Map<String, String> mStringParts, Map<String, File> mFileParts) {
        // Always POST, whatever the APIRequest's endpoint.
        super(Method.POST, url, clazz, apiRequest, l);
        this.mStringParts = mStringParts;
        this.mFileParts = mFileParts;
        // Runs after the entity field is initialized, since field initializers run before the
        // constructor body.
        buildMultipartEntity();
    }

    private void buildMultipartEntity() {
        if(mStringParts != null) {
            for (Map.Entry<String, String> entry : mStringParts.entrySet()) {
                try {
                    entity.addPart(entry.getKey(), new StringBody(entry.getValue()));
                } catch (UnsupportedEncodingException e) {
                    // A part whose body cannot be built is logged and left out; the remaining
                    // parts are still added.
                    VolleyLog.e("UnsupportedEncodingException");
                }
            }
        }

        for(Map.Entry<String , File> entry : mFileParts.entrySet()){
            entity.addPart(entry.getKey(),new FileBody(entry.getValue()));
        }


    }


    @Override
    public String getBodyContentType() {
        // The value carries the boundary the entity uses between parts, so it must come from this
        // same entity.
        return entity.getContentType().getValue();
    }

    public MultipartEntity getEntity() {
        return entity;
    }

    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response normalResponse;
        if (response instanceof APINetworkResponse) {
            normalResponse = Response.success((T)((APINetworkResponse)response).parsedObject, HttpHeaderParser.parseCacheHeaders(response));
        } else {

            DataModel retval = null;
            // An empty body, a null model class or a null readJson result all end in the "No data
            // returned" error.
            if (response.data.length > 0 && clazz != null) {
                String jsonString = null;
                try {
                    jsonString = new String(response.data, "ISO-8859-2");
                } catch (UnsupportedEncodingException e) {

                    return Response.error(new ParseError(e));

                }
                try {
                    retval = (DataModel) ObjectMapper.readJson(jsonString,clazz);
                } catch (JsonSyntaxException e) {
                    // parsing the result failed
                    Log.e(TAG, "parseNetworkResponse error: " + e.getMessage());
                    // Malformed JSON becomes a ParseError.
                    return Response.error(new ParseError(e));

                }
            }

            if (retval != null) {
                normalResponse = Response.success((T)retval, HttpHeaderParser.parseCacheHeaders(response));
            } else {
                normalResponse = Response.error(new VolleyError("No data returned"));
            }
        }
        return normalResponse;
    }

    @Override
    protected void deliverResponse(T response) {
        // There is no null check here, so the listener passed to the constructor must be non-null.
        listener.onResponse(response);
    }
}
