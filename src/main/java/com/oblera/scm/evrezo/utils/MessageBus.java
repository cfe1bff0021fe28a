package com.oblera.scm.evrezo.utils;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * The older screens' event bus (Otto). Subscribers are screens, so every event reaches them on the
 * main thread, also when it is posted from a network or worker thread.
 */
public class MessageBus extends Bus {

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> super.post(event));
        }
    }

    /** The current screens' name for {@link #post}. */
    public void publish(Object event) {
        post(event);
    }
}
