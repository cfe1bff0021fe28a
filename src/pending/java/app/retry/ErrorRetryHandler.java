/*
 * Two callbacks on one class, chosen by the type given at construction. Type 0 takes a Throwable
 * and backs off the owner's retryDelay. Any other type takes a SignalEvent, resets the delay and
 * logs or reports it. Both read and write the same owner's retryDelay field, so a successful event
 * resets the back-off that errors built up.
 */
package app.retry;

import androidx.fragment.app.i0_2;

import app.forms.ErrorLogger;

import java.net.UnknownHostException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import listeners.SwitchListener;

import logging.Logger;

import signal.SignalError;
import signal.SignalEvent;
import signal.SignalInfo;

public final class ErrorRetryHandler implements Function1 {
    /**
     * Selects the callback: 0 handles errors, and every other value falls to the event branch.
     */
    public final int type;
    /**
     * Owner whose retryDelay both branches mutate.
     */
    public final SignalSubscriber owner;

    public ErrorRetryHandler(SignalSubscriber signalSubscriber, int i) {
        this.type = i;
        this.owner = signalSubscriber;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                Throwable throwable = (Throwable) obj;
                SignalSubscriber signalSubscriber = this.owner;
                // From 3 the next delay is 5, then 10, then back to 3 because 10 matches neither
                // case; an untouched 0 also yields 3.
                long retryDelay = signalSubscriber.retryDelay;
                // steps the delay 3 -> 5 -> 10, any other value starts over at 3
                long nextDelay = 3L;
                if (retryDelay == 3L) {
                    nextDelay = 5L;
                } else if (retryDelay == 5L) {
                    nextDelay = 10L;
                }
                signalSubscriber.retryDelay = nextDelay;
                // Logging happens once per cycle, on the step that reaches 10, which is every
                // third consecutive error starting from 3.
                if (nextDelay == 10L) {
                    Logger.instance.tag(SignalSubscriber.class.getSimpleName());
                    SwitchListener.log();
                    // An UnknownHostException is only logged, while other failures are also
                    // reported as an Exception named after SignalError.
                    if (!(throwable instanceof UnknownHostException)) {
                        ErrorLogger.report(new Exception(SignalError.class.getSimpleName()));
                    }
                }
                return Unit.INSTANCE;
            // Any received event counts as success, so the next error restarts the cycle and steps
            // the delay from 3 to 5.
            default:
                SignalEvent event = (SignalEvent) obj;
                this.owner.retryDelay = 3L;
                // SignalInfo is only logged and SignalError is logged and reported; any other
                // SignalEvent subtype throws.
                if (event instanceof SignalInfo) {
                    Logger.instance.tag(SignalSubscriber.class.getSimpleName());
                    SwitchListener.log();
                } else {
                    if (!(event instanceof SignalError)) {
                        throw new i0_2(0, 0);
                    }
                    Logger.instance.tag(SignalSubscriber.class.getSimpleName());
                    SwitchListener.log();
                    ErrorLogger.report(new Exception(SignalError.class.getSimpleName()));
                }
                return Unit.INSTANCE;
        }
    }
}
