package com.oblera.pulse.tracker.internal.network;

import java.util.Random;

/**
 * How long NetworkTaskManager waits before it runs its queue again (the first commit calls it and
 * lacks it; written from its callers, the form inferred from its name and arguments): no wait while
 * nothing has failed, then the base delay doubled for each failure in a row (at most 64 times the
 * base), plus a random part of up to one base delay.
 */
public abstract class BackoffStrategy {

    public abstract long getBackoffDelay(int failedAttemptCount);

    public static BackoffStrategy create(final long baseDelayMs, final Random random) {
        return new BackoffStrategy() {
            @Override
            public long getBackoffDelay(int failedAttemptCount) {
                if (failedAttemptCount <= 0) {
                    return 0;
                }
                long delay = baseDelayMs << Math.min(failedAttemptCount - 1, 6);
                return delay + (long) (random.nextDouble() * baseDelayMs);
            }
        };
    }
}
