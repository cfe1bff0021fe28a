/*
 * Stand-in for Google Mobile Ads' LoadAdError (com.google.android.gms.ads): why an ad did not load.
 * Ad services are not rebuilt (see README, "Stand-ins").
 */
package com.google.android.gms.ads;

public final class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
