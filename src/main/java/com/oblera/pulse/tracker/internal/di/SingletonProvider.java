package com.oblera.pulse.tracker.internal.di;

/**
 * A provider that creates its instance once, on the first get, and hands out that one after (the
 * first commit calls it and lacks it).
 */
public abstract class SingletonProvider<T> implements Provider<T> {
    private T instance;

    public abstract T create();

    @Override
    public synchronized T get() {
        if (instance == null) {
            instance = create();
        }
        return instance;
    }
}
