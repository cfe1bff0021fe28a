/*
 * Builds a TimedWindow that starts right after the source spec for a converter ends, using a fixed
 * sampler and length. Equality and hashing cover all three constructor values.
 */
package app.animation

class TimedWindowFactory(val source: ListingFragment, val sampler: Sampler, val windowSeconds: Long) : MapFunction {
    /**
     * With delay 100 and duration 200, startNanos is 300,000,000; windowSeconds 5 gives
     * lengthNanos 5,000,000.
     */
    override fun map(t: TwoWayConverter): AnimationWindow {
        val _adapter = source.specFor(t)
        val _w = TimedWindow()
        _w.source = _adapter
        _w.sampler = sampler
        val _start = _adapter.delayMillis()
        val _end = _start + _adapter.durationMillis()
        _w.startNanos = _end * 1_000_000L
        _w.lengthNanos = windowSeconds * 1_000_000L
        return _w
    }
    /**
     * The source is compared with equals but the sampler by identity; equal instances still hash
     * alike, because the same sampler gives the same hashCode.
     */
    override fun equals(other: Any?): Boolean = other is TimedWindowFactory && other.source == source && other.sampler === sampler && other.windowSeconds == windowSeconds
    override fun hashCode(): Int = (source.hashCode() * 31 + sampler.hashCode()) * 31 + windowSeconds.hashCode()
}
