/*
 * Policy that fades only o_2 results whose c is not MEMORY_CACHE; every other result gets an
 * ImmediateTransition.
 */
package app.cache.transition;

import app.chat.image.j_2;

import app.imageloader2.i_2;
import app.imageloader2.o_2;

public final class TimedCachePolicy implements CachePolicy {

    public final int durationMillis;

    public TimedCachePolicy(int durationMillis) {

        this.durationMillis = durationMillis;

        // Checked after the assignment, but the throw stops construction, so no instance holds
        // zero or less.
        if (durationMillis <= 0) throw new IllegalArgumentException("durationMillis must be > 0.");
    }

    @Override
    public final Transition create(j_2 target, i_2 result) {

        int duration = durationMillis;

        if (!(result instanceof o_2)) return new ImmediateTransition(target, result);
        // Results whose c is MEMORY_CACHE skip the fade as well.
        if (((o_2) result).c == p8.f_2.MEMORY_CACHE) return new ImmediateTransition(target, result);

        return new TimedFadeTransition(target, result, duration);
    }

    @Override
    public final boolean equals(Object other) {

        if (this == other) return true;

        boolean equals;

        if (other instanceof TimedCachePolicy) { equals = (durationMillis == ((TimedCachePolicy) other).durationMillis); }
        else equals = false;

        return equals;
    }

    @Override
    public final int hashCode() {
        int result = durationMillis;
        // Boolean.hashCode(false) is 1237, so a duration of 300 hashes to 300 * 31 + 1237 = 10537;
        // equal durations give equal hashes, matching equals.
        result = 31 * result + Boolean.hashCode(false);
        return result;
    }
}
