package com.oblera.pulse.tracker.internal.di;

/** Hands out an instance of T (the tracker's own DI; the first commit calls it and lacks it). */
public interface Provider<T> {
    T get();
}
