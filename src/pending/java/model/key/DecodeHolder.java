/*
 * Groups state for decode-path lookups. It has a shared placeholder path typed Object throughout,
 * with a single step that lists no decoders, plus a per-instance pool and a cache.
 */
package model.key;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import graphics.path.ErrorResponseConverter;

import collection.CompactMap;

import pipeline.CompositePath;
import pipeline.PathStep;

public final class DecodeHolder {
    public static final CompositePath emptyPath = new CompositePath(Object.class, Object.class, Object.class, Collections.singletonList(new PathStep(Object.class, Object.class, Object.class, Collections.emptyList(), new ErrorResponseConverter(0), null)), null);
    public final CompactMap pool = new CompactMap(0);
    /**
     * Starts with a null value until something is stored in it. Being atomic, it can be read and
     * replaced from several threads without a lock.
     */
    public final AtomicReference cache = new AtomicReference();
}
