/*
 * Immutable scroll settings: a direction, a speed multiplier, a provider of the maximum scroll
 * distance and a suspend step run on scroll, with value-based equals, hashCode and toString.
 * DEFAULT points forward at zero speed, with a NoArgCall(28) provider and a ScrollSuspendFunction
 * that does nothing.
 */
package app.chat.handlers;

import app.braze.NoArgCall;
import app.orders.HashUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScrollInfo {
    public static final ScrollInfo DEFAULT = new ScrollInfo(PageState.FORWARD, 0.0F, new NoArgCall(28), new ScrollSuspendFunction(1, null));
    public final PageState direction;
    public final float speedMultiplier;
    public final Function0 maxScrollDistanceProvider;
    public final SuspendLambda onScroll;

    public ScrollInfo(PageState direction, float speedMultiplier, Function0 maxScrollDistanceProvider, Function1 onScroll) {
        this.direction = direction;
        this.speedMultiplier = speedMultiplier;
        this.maxScrollDistanceProvider = maxScrollDistanceProvider;
        // onScroll must be a SuspendLambda, or construction throws ClassCastException, even though
        // the parameter is declared as a plain Function1.
        this.onScroll = (SuspendLambda) onScroll;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if (this != other) {
            if (other instanceof ScrollInfo) {
                ScrollInfo that = (ScrollInfo) other;
                // direction is matched by reference and speed by Float.compare, so NaN equals NaN.
                // The two functions use their own equals. A null provider or onScroll on this
                // instance throws NullPointerException here and in hashCode.
                if (this.direction == that.direction
                        && Float.compare(this.speedMultiplier, that.speedMultiplier) == 0
                        && this.maxScrollDistanceProvider.equals(that.maxScrollDistanceProvider)
                        && this.onScroll.equals(that.onScroll)) {
                    return result;
                }
            }

            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return ((this.maxScrollDistanceProvider.hashCode() + HashUtils.hashFloat(this.direction.hashCode() * 31, this.speedMultiplier, 31)) * 31) + this.onScroll.hashCode();
    }

    @Override
    public final String toString() {
        // String concatenation prints null fields as "null" instead of throwing.
        return "ScrollInfo(direction=" + this.direction + ", speedMultiplier=" + this.speedMultiplier + ", maxScrollDistanceProvider=" + this.maxScrollDistanceProvider + ", onScroll=" + this.onScroll + ')';
    }
}
