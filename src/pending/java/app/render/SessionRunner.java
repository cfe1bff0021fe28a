package app.render;

import cd0.i_2;

/**
 * Implementations may return COROUTINE_SUSPENDED instead of a finished result.
 */
public interface SessionRunner {
    Object perform(LayoutScope layoutScope, i_2 block);
}
