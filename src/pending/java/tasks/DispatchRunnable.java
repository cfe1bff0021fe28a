/*
 * Wraps one callback call as a Runnable: run hands the stored result to the target's onResult, and
 * does so the same way for every kind value.
 */
package tasks;

import callbacks.Callback;

import results.Result;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Result argument;
    public final Callback target;

    public DispatchRunnable(Callback target, Result argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.target.onResult(this.argument);
                return;
            default:
                this.target.onResult(this.argument);
                return;
        }
    }
}
