/*
 * Describes a float animation through its value, velocity and duration, each given as a function
 * of start value, end value, start velocity and play time in nanoseconds. It converts to a vector
 * spec by wrapping itself in CategorySelectorBinding.
 */
package app.animation;

import app.dispatch3.CategorySelectorBinding;

public interface AnimationSpec extends MapFunction {

    @Override
    default VectorizedAnimationSpec convertToVector(TwoWayConverter converter) {
        return new CategorySelectorBinding(this);
    }

    float getVelocityAt(float startValue, float endValue, float startVelocity, long playtimeNanos);

    long getDurationNanos(float startValue, float endValue, float startVelocity);

    /**
     * By default the end value is the value sampled at the spec's own duration; specs that know
     * their exact target can override this.
     */
    default float getEndValue(float startValue, float endValue, float startVelocity) {
        return getValueAt(startValue, endValue, startVelocity,
                getDurationNanos(startValue, endValue, startVelocity));
    }

    float getValueAt(float startValue, float endValue, float startVelocity, long playtimeNanos);

}
