package com.android.volley;

/**
 * A response whose body was already read into its model (the older requests' parsers deliver
 * {@link #parsedObject} as it is instead of decoding the body again). Not a Volley class: the
 * app's own, in the package its callers import.
 */
public class APINetworkResponse extends NetworkResponse {

    public final Object parsedObject;

    public APINetworkResponse(byte[] data, Object parsedObject) {
        super(data);
        this.parsedObject = parsedObject;
    }
}
