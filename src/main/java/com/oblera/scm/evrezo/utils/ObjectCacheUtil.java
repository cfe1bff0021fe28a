package com.oblera.scm.evrezo.utils;

/**
 * The process's cache of the last search the older list ran: the filter screen writes its
 * parameters, a list manager made later starts from them.
 */
public final class ObjectCacheUtil {

    private static final ObjectCacheUtil INSTANCE = new ObjectCacheUtil();

    private Object cached;

    private ObjectCacheUtil() {
    }

    public static ObjectCacheUtil get() {
        return INSTANCE;
    }

    public synchronized void write(Object object) {
        cached = object;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T read() {
        return (T) cached;
    }
}
