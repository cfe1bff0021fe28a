/*
 * Policy that always returns an ImmediateTransition, whatever result it is given.
 */
package app.cache.transition;

import app.chat.image.j_2;

import app.imageloader2.i_2;

public final class ImmediateCachePolicy implements CachePolicy {

    @Override
    public final Transition create(j_2 target, i_2 result) {
        return new ImmediateTransition(target, result);
    }

    @Override
    public final boolean equals(Object other) {

        boolean result;

        // Stateless, so every instance equals every other; the class-based hash below agrees with
        // this.
        if (other instanceof ImmediateCachePolicy) result = true;
        else result = false;

        return result;
    }

    @Override
    public final int hashCode() {
        return ImmediateCachePolicy.class.hashCode();
    }
}
