package com.oblera.pulse.tracker.internal.utils;

/** Null-safe object helpers of the tracker (the first commit calls them and lacks them). */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static <T> T requireNonNull(T value) {
        if (value == null) throw new NullPointerException();
        return value;
    }
}
