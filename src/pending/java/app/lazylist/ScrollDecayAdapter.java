/*
 * Post-processes the wrapped decay's result. When the decay is zero or the offset is inside the
 * container, it returns the negated pending delta; otherwise it steps from that delta in getStep()
 * increments.
 */
package app.lazylist;

public final class ScrollDecayAdapter implements f0.d_2 {
    public final LazyListState state;
    public final f0.d_2 decay;

    public ScrollDecayAdapter(LazyListState lazyState, f0.d_2 decayFunction) {
        this.state = lazyState;
        this.decay = decayFunction;
    }

    @Override
    public final float a(float offset, float size, float containerSize) {
        float computeDecay = this.decay.a(offset, size, containerSize);
        // A positive offset is out of bounds when offset + size passes containerSize; a zero or
        // negative offset is out when offset + size is at or below 0.
        boolean outOfBounds = offset > 0.0f ? offset + size > containerSize : offset + size <= 0.0f;
        ScrollState lazyListState = this.state;
        if ((Math.abs(computeDecay) == 0.0f) || !outOfBounds) {
            // A pending delta under 1e-6 in magnitude counts as none and yields 0.
            if (Math.abs(lazyListState.pendingDelta) < 1.0E-6d) {
                return 0.0f;
            }
            float pending = lazyListState.pendingDelta * -1.0f;
            return ce.b_2.j(((Boolean) lazyListState.reverseDirection.getValue()).booleanValue() ? pending + lazyListState.getStep() : pending, -containerSize, containerSize);
        }
        // For example, pending 30, step 100 and decay 250 go -30, 70, 170, 270 and return 270;
        // getStep() must be positive, or these loops never end.
        float step;
        // Move by whole steps until the decayed distance is covered
        for (step = lazyListState.pendingDelta * -1.0f; computeDecay > 0.0f && step < computeDecay; step += lazyListState.getStep()) {
        }
        for (; computeDecay < 0.0f && step > computeDecay; step -= lazyListState.getStep()) {
        }
        return step;
    }
}
