package com.oblera.pulse.tracker.internal.threads;

import android.os.Handler;
import android.os.Looper;

/**
 * Thin wrapper around {@link Handler}. A <code>null</code> looper gives a wrapper
 * that runs everything immediately on the calling thread.
 */
public class HandlerWrapper {
    /**
     * A null looper yields the synchronous base class, so post and postDelayed run the runnable
     * before they return.
     */
    public static HandlerWrapper create(Looper looper) {
        return (looper == null) ? new HandlerWrapper() : new RealHandlerWrapper(looper);
    }

    /**
     * Defers every runnable to the looper's thread through a Handler; isSynchronous reports false
     * so callers know the work happens later.
     */
    public static class RealHandlerWrapper extends HandlerWrapper {
        private final Handler handler;

        public RealHandlerWrapper(Looper looper) {
            this.handler = new Handler(looper);
        }

        @Override
        public boolean isSynchronous() {
            return false;
        }

        @Override
        public void post(Runnable runnable) {
            handler.post(runnable);
        }

        @Override
        public void postDelayed(Runnable runnable, long delayMillis) {
            handler.postDelayed(runnable, delayMillis);
        }

        @Override
        public void removeCallbacks(Runnable runnable) {
            handler.removeCallbacks(runnable);
        }
    }

    // HandlerWrapper base class which just runs the given {@link Runnable}.
    public boolean isSynchronous() {
        return true;
    }

    public void post(Runnable runnable) {
        runnable.run();
    }

    /**
     * The delay is ignored: the runnable runs at once on the calling thread.
     */
    public void postDelayed(Runnable runnable, long delayMillis) {
        runnable.run();
    }

    public void removeCallbacks(Runnable runnable) {
        // Runnables are run immediately, so there is nothing to remove.
    }
}
