/*
 * Picks a Transition for a target and a load result; defaultPolicy shares one
 * ImmediateCachePolicy.
 */
package app.cache.transition;

import app.chat.image.j_2;

import app.imageloader2.i_2;

public interface CachePolicy {

    static final ImmediateCachePolicy defaultPolicy = new ImmediateCachePolicy();

    Transition create(j_2 target, i_2 result);
}
