package com.google.android.datatransport.cct;

import java.net.URL;

import com.google.firebase.encoders.DataEncoder;
import app.dispatch2.LibraryPrivates;

/**
 * Public view of the CCT transport backend's package-private response and private settings, which
 * app.savedsearch4.MultiCallback's copy of the backend's request sending (doSend) reads and builds.
 */
public final class CctTransportAccess {
    private CctTransportAccess() {
    }

    public static Object response(int code, URL redirectUrl, long nextRequestMillis) {
        return new CctTransportBackend.HttpResponse(code, redirectUrl, nextRequestMillis);
    }

    public static int readTimeout(Object backend) {
        return (Integer) LibraryPrivates.get(CctTransportBackend.class, backend, "readTimeout");
    }

    public static DataEncoder dataEncoder(Object backend) {
        return (DataEncoder) LibraryPrivates.get(CctTransportBackend.class, backend, "dataEncoder");
    }
}
