/*
 * Turns a list of request parameters into a query fragment that starts with an ampersand,
 * repeating a key once per value.
 */
package com.oblera.scm.evrezo.network;

import android.net.Uri;

import java.util.List;

public class RequestUtil {

    public static String createSearchQueryFromParameters(List<RequestParameter> parameters) {
        if (parameters == null || parameters.size() <= 0) {
            return null;
        }

        Uri.Builder builder = new Uri.Builder();
        for (RequestParameter parameter : parameters) {
            for (String value : parameter.getValues()) {
                builder.appendQueryParameter(parameter.getKey(), value);
            }
        }

        // The builder has no scheme or path, so its string starts with "?"; swapping it for "&"
        // lets the result extend an existing query. Key q with values a and b gives "&q=a&q=b".
        return builder.toString().replace("?", "&");
    }

}
