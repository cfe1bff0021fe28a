package com.oblera.pulse.tracker.internal.utils;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;

public final class TextUtils {
    private TextUtils() {
    }

    /**
     * Return the number of bytes the given string takes up when encoded with the given character
     * set.
     *
     * @param string string to encode
     * @param charset charset to use to encode
     * @return number of bytes
     */
    public static int getByteLength(final String string, final Charset charset) {
        // A null string counts as zero bytes. Example: "é" is 2 bytes in UTF-8 but 1 in
        // ISO-8859-1.
        return string != null ? string.getBytes(charset).length : 0;
    }

    /** Returns true if the sequence is null or has no characters. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * Return if the given URL is a valid base url, i.e. one that ends with
     * a slash (whether there is a path already).
     *
     * @param urlString the url to check
     * @return true if valid, false otherwise
     */
    public static boolean isValidBaseUrl(String urlString) {
        // Only syntax and a known protocol are checked; unknown protocols fail here.
        try {
            new URL(urlString);
        } catch (MalformedURLException e) {
            return false;
        }

        return urlString.endsWith("/");
    }
}
