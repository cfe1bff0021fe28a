/*
 * Builds a main-thread executor that posts through a Handler on the main looper. It also wraps the
 * supplied ExecutorService in a serial executor and exposes that serial executor as a coroutine
 * dispatcher.
 */
package app.chat.dispatch;

import android.os.Handler;
import android.os.Looper;

import async.CoroutineDispatcher;
import async.CoroutineHelpers;

import executors.SerialExecutor;

import java.util.concurrent.ExecutorService;

public final class MainDispatchers implements DispatcherProvider {

    public final MainThreadExecutor mainExecutor;
    public final Handler mainHandler;
    public final CoroutineDispatcher scope;
    public final SerialExecutor serialExecutor;

    public MainDispatchers(ExecutorService executor) {
        Handler handler = new Handler(Looper.getMainLooper());
        this.mainHandler = handler;
        // mainHandler is assigned before this object is handed to the executor, which reads it on
        // each execute in mode 0.
        this.mainExecutor = new MainThreadExecutor(0, this);
        this.serialExecutor = new SerialExecutor(executor, 0);
        this.scope = CoroutineHelpers.asDispatcher(this.serialExecutor);
    }
}
