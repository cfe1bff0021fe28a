package com.oblera.scm.evrezo.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;

/**
 * The process's cache of the last search the older list ran: the filter screen writes its
 * parameters, a list manager made later starts from them. The object is kept in its serialized
 * form, as an object cache keeps it, so each read is a copy of its own: the main list and the
 * seller's list made from the cache each change their own search.
 */
public final class ObjectCacheUtil {

    private static final ObjectCacheUtil INSTANCE = new ObjectCacheUtil();

    private byte[] cached;

    private ObjectCacheUtil() {
    }

    public static ObjectCacheUtil get() {
        return INSTANCE;
    }

    public synchronized void write(Object object) {
        if (object == null) {
            cached = null;
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        cached = bytes.toByteArray();
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T read() {
        if (cached == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(cached))) {
            return (T) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
