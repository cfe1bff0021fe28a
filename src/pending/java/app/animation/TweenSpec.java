/*
 * Interpolates from the start value to the end value over a fixed duration after a fixed delay,
 * shaping the progress with an easing curve. The start velocity is used only while the clamped
 * play time is zero.
 */
package app.animation;

public final class TweenSpec implements AnimationSpec {

    public final int iterations;
    public final PhoneVerifyContract easing;
    public final long durationNanos;
    public final long delayNanos;

    public TweenSpec(int durationMillis, int delayMillis, PhoneVerifyContract easing) {
        // iterations holds the duration in milliseconds and is tested only for zero, in
        // getValueAt.
        this.iterations = durationMillis;
        this.easing = easing;
        // Multiplying by a long keeps large millisecond counts from overflowing int.
        this.durationNanos = durationMillis * 1_000_000L;
        this.delayNanos = delayMillis * 1_000_000L;
    }

    @Override
    public long getDurationNanos(float startValue, float endValue, float startVelocity) {
        return delayNanos + durationNanos;
    }

    @Override
    public float getValueAt(float startValue, float endValue, float startVelocity, long playtimeNanos) {
        long clampedPlayTime = playtimeNanos - delayNanos;
        if (clampedPlayTime < 0) clampedPlayTime = 0;
        if (clampedPlayTime > durationNanos) clampedPlayTime = durationNanos;

        // A zero duration would divide by zero, so progress jumps to 1 and the result is the end
        // value. Example: a 300 ms duration, a 100 ms delay and a 250 ms play time give a clamped
        // time of 150 ms and a fraction of 0.5.
        float timeFraction = iterations == 0 ? 1f : (float) clampedPlayTime / durationNanos;
        float easedProgress = easing.transform(timeFraction);
        return endValue * easedProgress + startValue * (1 - easedProgress);
    }

    @Override
    public float getVelocityAt(float startValue, float endValue, float startVelocity, long playtimeNanos) {
        long clampedPlayTime = playtimeNanos - delayNanos;
        if (clampedPlayTime < 0) clampedPlayTime = 0;
        if (clampedPlayTime > durationNanos) clampedPlayTime = durationNanos;

        // Until the delay has passed, the start velocity is reported unchanged.
        if (clampedPlayTime == 0) return startVelocity;

        // Calculate derivative by finite difference
        // getValueAt subtracts the delay itself, so it is added back to the clamped time.
        float previousValue = getValueAt(startValue, endValue, startVelocity, clampedPlayTime + delayNanos - 1_000_000L);
        // The 1 ms difference times 1000 gives value units per second.
        return (getValueAt(startValue, endValue, startVelocity, clampedPlayTime + delayNanos) - previousValue) * 1000.0f;
    }
}
