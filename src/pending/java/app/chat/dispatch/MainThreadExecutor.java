/*
 * Runs each command according to mode. Mode 0 posts to the owning MainDispatchers' main handler,
 * and mode 1 checks that a host's worker is ready, then queues the command on it. Mode 2 posts to
 * a LooperHandler, and any other mode wraps the command before passing it to another Executor.
 */
package app.chat.dispatch;

import looper.LooperHandler;

import android.os.Looper;

import java.util.concurrent.Executor;

import worker.HostRef;
import worker.Worker;
import worker.WorkerHost;

import wrappers.ConsumerWrapper;

public final class MainThreadExecutor implements Executor {

    /**
     * Fixed per instance. It decides which type execute casts target to, so a mismatched mode and
     * target throw ClassCastException on the first command.
     */
    public final int mode;
    public final Object target;

    public MainThreadExecutor(int side, Object handler) {
        this.mode = side;
        this.target = handler;
    }

    @Override
    public final void execute(Runnable command) {
        switch (this.mode) {
            case 0:
                ((MainDispatchers) this.target).mainHandler.post(command);
                return;
            case 1:
                Worker worker = ((WorkerHost) ((HostRef) this.target).host).worker;
                // The readiness check runs before enqueue, so the command is queued only once this
                // check passes.
                WorkerHost.checkReady(worker);
                worker.enqueue(command);
                return;
            case 2:
                ((LooperHandler) this.target).post(command);
                return;
            default:
                ((Executor) this.target).execute(new ConsumerWrapper(2, command));
                return;
        }
    }

    /**
     * The no-argument form always uses mode 2, with a LooperHandler on the main looper as target.
     */
    public MainThreadExecutor() {
        this.mode = 2;
        LooperHandler handler = new LooperHandler(Looper.getMainLooper(), 7, false);
        Looper mainLooper = Looper.getMainLooper();
        this.target = handler;
    }
}
