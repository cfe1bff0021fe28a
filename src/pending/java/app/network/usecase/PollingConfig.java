/*
 * Value object for a polling schedule: an initial delay and a delay between retries, both longs,
 * with a retry count fixed at 60 that is not stored. equals compares the two delays, and toString
 * prints both through Durations.format.
 */
package app.network.usecase;

import app.orders.HashUtils;

import time.Durations;

import strings.ObjectHasher;

public final class PollingConfig {

    public final long initialDelay;
    public final long delayBetweenRetries;

    public PollingConfig(long initialDelay, long delayBetweenRetries) {
        this.initialDelay = initialDelay;
        this.delayBetweenRetries = delayBetweenRetries;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PollingConfig)) {
            return false;
        }
        PollingConfig other = (PollingConfig) o;
        // Only the two delays decide equality; the constant retry count is the same for every
        // instance.
        return this.initialDelay == other.initialDelay && this.delayBetweenRetries == other.delayBetweenRetries;
    }

    // maxRetries is fixed at 60
    @Override
    public final int hashCode() {
        // Mixes the constant with the initial delay's hash first, then adds the other delay's
        // hash, so equal configs hash alike.
        int result = HashUtils.combine(60, Long.hashCode(initialDelay) * 31, 31);
        return Long.hashCode(this.delayBetweenRetries) + result;
    }

    @Override
    public final String toString() {
        return ObjectHasher.concat("PollingConfig(initialDelay=", Durations.format(initialDelay), ", maxRetries=60, delayBetweenRetries=",
                Durations.format(delayBetweenRetries), ")");
    }

}
